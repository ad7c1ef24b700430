package com.valberel.sqbbxmx.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.valberel.sqbbxmx.core.GdxFrame;

public class AndroidLauncher extends AndroidApplication {

	// GdxFrame posts pay and exit requests to this handler on the main thread.
	public static Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is set before initialize starts GdxFrame, so it exists before GdxFrame can
		// post to it; each new activity replaces it.
		mHandler = new Handler(Looper.getMainLooper());
		initialize(new GdxFrame(this), new AndroidApplicationConfiguration());
	}
}
