package com.briroren.kxtgbb.egame;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
