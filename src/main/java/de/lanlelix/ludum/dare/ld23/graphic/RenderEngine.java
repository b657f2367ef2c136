/*
 * Declares an empty RenderEngine class with no fields or behaviour.
 */
package de.lanlelix.ludum.dare.ld23.graphic;

public class RenderEngine {
}
