package com.obvifen.dota.dravovo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
