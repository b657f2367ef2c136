/*
 * Mutable 2D float vector with a dot product, length, squared length and in-place normalization.
 */
package de.lanlelix.ludum.dare.ld23.util;

public class Vector2D {

    public float x ;

    public float y;

    public Vector2D(float x, float y) {
	this.x = x;
	this.y = y;
    }

    public static double skalarproduct(Vector2D a, Vector2D b) {
	return a.x * b.x + a.y * b.y;
    }
    
    public float absolute(){
	return (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
    }
    
    public float sqrAbsolute(){
	return (this.x * this.x) + (this.y * this.y);
    }

    /**
     * Divides both components by the length, so a zero vector ends up with NaN components.
     */
    public void normalize() {
	float magnitude = absolute();
	x = x / magnitude;
	y = y / magnitude;
    }

}
