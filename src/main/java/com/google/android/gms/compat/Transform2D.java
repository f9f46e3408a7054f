/*
 * Holds a 2D transform as scale, skew and translation per axis. Both scale fields start at 0 by
 * default.
 */
package com.google.android.gms.compat;

public final class Transform2D extends BaseAttributes implements Cloneable {
    public float scaleX;
    public float skewX = 0.0f;
    public float translateX = 0.0f;
    public float skewY = 0.0f;
    public float scaleY;
    public float translateY = 0.0f;

	protected Transform2D() {
		super(0);
	}
}
