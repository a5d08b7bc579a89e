package jp.co.velsavex.Detective5;

public final class BuildConfig {
	public final static boolean DEBUG = false;

}
