// Stand-in for Android's native EGL context (com.google.android.gles_jni.EGLContextImpl in android-all):
// placed first on the test class path so the JVM never needs the native GL library.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		// Null here; Android's returns the context's GL object.
		return null;
	}
}
