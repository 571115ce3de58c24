package com.meltetia.zjzmgdyd;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
