package com.melvanix.yoyoSimulator;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
