package com.valrilor.seller;

public final class BuildConfig {

    public final static boolean DEBUG = true;
}
