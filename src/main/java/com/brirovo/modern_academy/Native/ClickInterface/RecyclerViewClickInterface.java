/*
 * Callback a list adapter uses to report a tapped row's position plus an extra integer.
 */
package com.brirovo.modern_academy.Native.ClickInterface;

public interface RecyclerViewClickInterface {
  public void clickInterface(int position,int getId);
}
