package com.briravio.REDcity.redcity;

/** Build metadata. */
public final class BuildConfig {
  public static final String BUILD_TIME = "2025-09-26 16:51:37";
  public static final String GIT_INFO = "HEAD (3ba9ca25)";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.briravio.REDcity.redcity";
  public static final String VERSION_NAME = "2.5.0";
  public static final int VERSION_CODE = 2050500;
}
