/*
 * Callback for a tap on a view's drawable, naming which side, top, bottom, left or right, was
 * tapped.
 */
package com.brirovo.modern_academy.Native.Classwork;

public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);
}
