package com.draneren.smart_ring;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.draneren.smart_ring";
  public static final String BUILD_TYPE = "debug";
}
