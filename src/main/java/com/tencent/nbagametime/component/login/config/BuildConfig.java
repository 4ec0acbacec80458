package com.tencent.nbagametime.component.login.config;

public final class BuildConfig {
  public static final boolean DEBUG = true;

  public static final String APPLICATION_ID = "com.aliqin.mytel";

  // 以下为value，请填入您的密钥
  public static final String AUTH_SECRET = "请填入您的密钥";

  // Build Type
  public static final String BUILD_TYPE = "debug";

  // Flavor
  public static final String FLAVOR = "";

  // Version Name
  public static final String VERSION_NAME = "1.0";
  // Version Code
  public static final int VERSION_CODE = 1;

  public static final boolean NeedLogger = true;

}
