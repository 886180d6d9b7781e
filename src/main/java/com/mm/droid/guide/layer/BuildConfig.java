package com.mm.droid.guide.layer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.mm.droid.guide.layer";
  public static final String BUILD_TYPE = "debug";
}
