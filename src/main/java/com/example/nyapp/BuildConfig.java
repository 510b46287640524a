package com.example.nyapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
