package com.jalrolia.CelebratingSanta;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
