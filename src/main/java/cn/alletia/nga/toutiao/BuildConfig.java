package cn.alletia.nga.toutiao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "cn.alletia.nga.toutiao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1605777;
  public static final String VERSION_NAME = "3.4.1.2-SNAPSHOT";
  public static final String NGA_SDK_VERSION = "2.12.0";
  public static final String NGA_SHELL_VERSION = "2.0.0.16";
  public static final String LIBRARY_PACKAGE_NAME = "cn.alletia.nga.toutiao";
}
