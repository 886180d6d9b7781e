/*
 * Holds one string constant for each @ViewCallback method of WaterFallPageView, and each value
 * equals that method's name. This lets code refer to a callback by name instead of by a typed
 * reference.
 */
package com.cv.media.m.home.homesub.waterfall;

public final class WaterFallPageView_ViewCallBack {
  public static final String notifyClickPlayTrailer = "notifyClickPlayTrailer";

  public static final String notifyClickWatchVideo = "notifyClickWatchVideo";

  public static final String notifyClickItem = "notifyClickItem";

  public static final String notifyClickMore = "notifyClickMore";

  public static final String notifyUserSawColumnEntirely = "notifyUserSawColumnEntirely";

  public static final String notifyUserSawAdEntirely = "notifyUserSawAdEntirely";

  public static final String notifyUserBrowseContentsOneTime = "notifyUserBrowseContentsOneTime";
  public static final String notifyUserFocusColumn = "notifyUserFocusColumn";
}
