package com.valberel.sqbbxmx.core;

/**
 * 记录单条动画信息
 */
public class AnimationTask {
	/**
	 * Holds one step for Animation. The four factories fill only the fields their type uses and
	 * leave the rest zero; Animation reads them by type.
	 */
	static final int TASK_MOVE = 0, TASK_SCALE = 1, TASK_MOVE_SCALE = 2, TASK_DELAY = 3;
	final float targetX, targetY, targetScale, alpha;
	/**
	 * millis is the length of the step. interval is set only by delay and sets the blink period.
	 */
	final long millis, interval;
	final int type;
	final int tag;
	final boolean hide;

	private AnimationTask(float targetX, float targetY, float targetScale, float alpha, long millis, long interval,
			boolean hide, int type,int tag) {
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetScale = targetScale;
		this.alpha = alpha;
		this.millis = millis;
		this.interval = interval;
		this.hide = hide;
		this.type = type;
		this.tag = tag;
	}

	public static AnimationTask move(float targetX, float targetY, float alpha, long millis,int tag) {
		return new AnimationTask(targetX, targetY, 0, alpha, millis, 0, false, TASK_MOVE, tag);
	}

	public static AnimationTask scale(float targetScale, float alpha, long millis,int tag) {
		return new AnimationTask(0, 0, targetScale, alpha, millis, 0, false, TASK_SCALE, tag);
	}

	public static AnimationTask moveAndScale(float targetX, float targetY, float targetScale, float alpha, long millis,int tag) {
		return new AnimationTask(targetX, targetY, targetScale, alpha, millis, 0, false, TASK_MOVE_SCALE, tag);
	}

	/**
	 * A delay leaves position and scale alone and fades alpha toward its target. With hide true,
	 * nothing is drawn for the whole step.
	 */
	public static AnimationTask delay(long millis, float alpha, long interval, boolean hide,int tag) {
		return new AnimationTask(0, 0, 0, alpha, millis, interval, hide, TASK_DELAY, tag);
	}
}
