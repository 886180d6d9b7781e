/*
 * Integer ids 0 to 9 for the names that this module's data-binding layouts bind;
 * DataBinderMapperImpl maps the same numbers back to these names.
 */
package com.cv.media.m.profile;

public class BR {
  public static final int _all = 0;

  public static final int album = 1;

  public static final int cacheItem = 2;

  public static final int deleteMode = 3;

  public static final int history = 4;

  public static final int isLoading = 5;

  public static final int showDeleteIcon = 6;

  public static final int showNoData = 7;

  public static final int totalCount = 8;

  public static final int viewModel = 9;
}
