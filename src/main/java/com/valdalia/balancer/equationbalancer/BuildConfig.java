package com.valdalia.balancer.equationbalancer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valdalia.balancer.equationbalancer";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_VARIANT = "prod";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "3.3.5";
}
