// Stand-in for the phone: its GPU (a GL20/GL10 proxy that draws nothing), the GL thread (surface size 720 x 1280 and
// a frame every 16 ms), the touch screen and the back key, for AndroidLauncher run by Robolectric.
package com.valberel.sqbbxmx.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.valberel.sqbbxmx.main.AndroidLauncher;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.locks.LockSupport;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
	static int ids;
	static long last;
	/** Runs after every frame (the start keeps the app's files with it). */
	public static Runnable afterFrame = () -> {};

	public static final GL20 gl = (GL20) Proxy.newProxyInstance(Device.class.getClassLoader(),
			new Class<?>[] { GL20.class, GL10.class }, (p, m, a) -> {
				String n = m.getName();
				Class<?> r = m.getReturnType();
				// Compile and link status always read as success here, whatever the source; a real
				// driver reports its own result and log.
				if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) {
					int s = (Integer) a[1];
					((IntBuffer) a[2]).put(0, s == GL20.GL_COMPILE_STATUS || s == GL20.GL_LINK_STATUS ? 1 : 0);
				} else if ((n.startsWith("glGen") || n.startsWith("glCreate")) && r == int.class) {
					return ++ids;
				} else if (n.startsWith("glGen") && a.length > 1 && a[1] instanceof IntBuffer) {
					for (int i = 0; i < (Integer) a[0]; i++)
						((IntBuffer) a[1]).put(i, ++ids);
				} else if (n.startsWith("glGen") && a.length > 1 && a[1] instanceof int[]) {
					for (int i = 0; i < (Integer) a[0]; i++)
						((int[]) a[1])[(Integer) a[2] + i] = ++ids;
				} else if (n.equals("glGetString")) {
					return "OpenGL ES 2.0";
				} else if (n.equals("glCheckFramebufferStatus")) {
					return GL20.GL_FRAMEBUFFER_COMPLETE;
				} else if (n.equals("hashCode")) {
					return System.identityHashCode(p);
				} else if (n.equals("equals")) {
					return p == a[0];
				} else if (r == String.class) {
					return "";
				}
				// Every other call draws nothing and returns zero, false or null, so pixel reads
				// and queries give no real values.
				return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
			});

	static AndroidGraphics graphics() {
		return (AndroidGraphics) Gdx.graphics;
	}

	public static AndroidLauncher start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the phone's date is today
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		Gdx.gl = Gdx.gl20 = gl;
		graphics().setGL20(gl);
		last = System.nanoTime();
		graphics().onSurfaceChanged((GL10) gl, 720, 1280);
		return launcher;
	}

	/** One frame, 16 ms after the previous one. */
	public static void frame() {
		LockSupport.parkNanos(last + 16000000L - System.nanoTime());
		last = System.nanoTime();
		graphics().onDrawFrame((GL10) gl);
		shadowOf(Looper.getMainLooper()).idle();
		afterFrame.run();
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	public static void waitMs(long ms) {
		long end = System.nanoTime() + ms * 1000000L;
		while (System.nanoTime() < end)
			frame();
	}

	/** A finger on screen pixel (x, y), y down, for 5 frames. */
	public static void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(5);
		touch(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		frames(5);
	}

	static void touch(MotionEvent e) {
		graphics().getView().dispatchTouchEvent(e);
		e.recycle();
	}

	public static void back() {
		graphics().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		graphics().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(5);
	}

	/** Presses yes (positive) or no (negative) on the AlertDialog on screen; false if none is showing. */
	public static boolean dialog(boolean yes) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing())
			return false;
		d.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		frames(5);
		return true;
	}
}
