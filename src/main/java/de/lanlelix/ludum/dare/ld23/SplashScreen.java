/*
 * Empty class with no fields or methods.
 */
package de.lanlelix.ludum.dare.ld23;

public class SplashScreen {

}
