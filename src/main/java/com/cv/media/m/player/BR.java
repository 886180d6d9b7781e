/*
 * Data binding variable ids; the trailer binding's setVariable matches Trailer.
 */
package com.cv.media.m.player;

public class BR {
  public static final int _all = 0;

  public static final int Trailer = 1;
}
