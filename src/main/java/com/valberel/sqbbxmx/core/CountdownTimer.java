/*
 * Counts a duration of milliseconds down against the wall clock: remaining = startTime +
 * millisecond - now. Paused stretches are dropped by shifting startTime forward on resume. Two
 * independent flags, the caller's pause and the app's pause, share one pauseTime. The clock stops
 * when the first flag is set and resumes only once both are clear. reset leaves it paused until
 * start.
 */
package com.valberel.sqbbxmx.core;

/**
 * 计时器组件
 *
 */

public class CountdownTimer {

	private long millisecond;

	private long startTime;

	private boolean paused, appPaused;

	private long pauseTime;

	public CountdownTimer(long millisecond) {
		this.setMillis(millisecond);
		this.reset();
	}

	public void reset() {
		paused = true;
		pauseTime = startTime = System.currentTimeMillis();
	}

	/**
	 * Zeroing startTime makes getSurplusMillis come out 0 for any current clock time.
	 */
	public void timeout() {
		startTime = 0;
	}

	public void setMillis(long millisecond) {
		this.millisecond = millisecond;
	}

	public long getMillis() {
		return millisecond;
	}

	/**
	 * pauseTime is set to now, so while paused the remaining time reads exactly the given amount.
	 */
	public void setSurplusMillis(long millisecond) {
		pauseTime = System.currentTimeMillis();
		startTime = pauseTime + millisecond - this.millisecond;
	}

	/**
	 * Running example: millisecond 60000, startTime 1000, now 11000 gives 50000. While paused, now
	 * - pauseTime is added back, freezing the value. Negative results clamp to 0.
	 */
	public long getSurplusMillis() {
		long now = System.currentTimeMillis();
		long result = startTime
				+ millisecond
				- now
				+ (paused || appPaused ? now - pauseTime : 0);
		return result > 0 ? result : 0;
	}

	public void start() {
		if (paused) {
			paused = false;
			if (!appPaused)
				startTime += System.currentTimeMillis() - pauseTime;
		}
	}

	public void pause() {
		if (!paused) {
			paused = true;
			if (!appPaused)
				pauseTime = System.currentTimeMillis();
		}
	}

	public boolean paused() {
		return paused;
	}

	public void notifyStarted() {
		if (appPaused) {
			appPaused = false;
			if (!paused)
				startTime += System.currentTimeMillis() - pauseTime;
		}
	}

	public void notifyPaused() {
		if (!appPaused) {
			appPaused = true;
			if (!paused)
				pauseTime = System.currentTimeMillis();
		}
	}
}
