package com.draneren.coaster;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.draneren.coaster";
  public static final String BUILD_TYPE = "debug";
}
