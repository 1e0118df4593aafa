package com.fenbevel.bolsadechistes;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
