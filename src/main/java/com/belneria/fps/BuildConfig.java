package com.belneria.fps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tq.tech.Fps";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "40";
  public static final int VERSION_CODE = 40;
}
