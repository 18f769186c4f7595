package com.telnonor.soundboard.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
