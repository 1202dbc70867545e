package com.midero.goodtv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.player.example";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "env_prod_global";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "6.2.4";
  public static final boolean IS_LEGACY_MODE = false;
  public static final boolean IS_INSTRUMENTED = true;
}
