package com.valberel.sqbbxmx.core;

/**
 * 能处理App暂停以及计时器暂停的计时器
 */
public class BasicTimer {
	/**
	 * Measures elapsed milliseconds, leaving out time paused by the caller through pause and start
	 * or by the app through notifyPaused and notifyStarted. Each pause records pauseTime, and
	 * resuming shifts startTime forward by the gap. A new or reset timer is paused, so start must
	 * be called before it counts.
	 */
	private boolean paused, appPaused;
	private long startTime, pauseTime;

	public BasicTimer() {
		reset();
	}


	public void reset() {
		paused = true;
		startTime = pauseTime = System.currentTimeMillis();
	}


	public void setMillis(long millis) {
		// Followed by start, setMillis(0) counts from zero. A positive value delays counting,
		// because getMillis is clamped at 0.
		startTime = (pauseTime = System.currentTimeMillis()) + millis;
	}


	public long getMillis() {
		long currentTime, elapsedTime;
		// While either kind of pause is active, the time since pauseTime is excluded.
		elapsedTime = (currentTime = System.currentTimeMillis()) - startTime - (paused || appPaused ? currentTime - pauseTime : 0);
		if (elapsedTime <= 0) {
			elapsedTime = 0;
		}
		return elapsedTime;
	}


	public void start() {
		if (paused) {
			paused = false;
			if (!appPaused) {
				// If the app is still paused, the shift is left for notifyStarted to apply.
				startTime += System.currentTimeMillis() - pauseTime;
			}
		}
	}


	public void pause() {
		if (!paused) {
			paused = true;
			if (!appPaused) {
				pauseTime = System.currentTimeMillis();
			}
		}
	}


	public boolean paused() {
		return paused;
	}
	public void notifyStarted() {
		if (appPaused) {
			appPaused = false;
			if (!paused) {
				startTime += System.currentTimeMillis() - pauseTime;
			}
		}
	}


	public void notifyPaused() {
		if (!appPaused) {
			appPaused = true;
			if (!paused) {
				pauseTime = System.currentTimeMillis();
			}
		}
	}
}
