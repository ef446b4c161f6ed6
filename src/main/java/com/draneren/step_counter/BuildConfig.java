package com.draneren.step_counter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.draneren.step_counter";
  public static final String BUILD_TYPE = "debug";
}
