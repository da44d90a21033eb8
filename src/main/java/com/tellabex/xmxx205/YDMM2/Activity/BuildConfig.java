package com.tellabex.xmxx205.YDMM2.Activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
