/*
 * Assigns the ids by which the meta module's layouts refer to their data-binding variables; _all
 * stands for every property.
 */
package com.cv.media.m.meta;

public class BR {
  public static final int _all = 0;

  public static final int cacheMeta = 1;

  public static final int detailMeta = 2;

  public static final int episodeMeta = 3;

  public static final int specialTopicMeta = 4;

  public static final int starsModel = 5;
}
