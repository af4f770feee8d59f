package com.elsavia.h5game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cwh5.papajuntuan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "YXKXZXZ";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String APP_GAME_URL = "http://g.gameportal.example/23/84";
  public static final String UMENG_APPKEY = "";
}
