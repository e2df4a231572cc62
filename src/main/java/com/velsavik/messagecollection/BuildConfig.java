package com.velsavik.messagecollection;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
