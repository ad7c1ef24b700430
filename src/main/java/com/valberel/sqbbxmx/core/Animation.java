package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * Plays a queue of AnimationTask steps for one drawn item. When no task is running, each render
 * call takes the next task and snapshots the current values. It then interpolates position, scale
 * and alpha linearly toward the task's targets by elapsed time, and hands the results to the
 * listener to draw. Once the queue is empty, listener.end is called and render returns true.
 */
public class Animation {
	public final int id;
	private int x, y, x0, y0;
	private float alpha, scale, alpha0, scale0;
	public boolean blocked;
	private boolean twinkle;
	public int index;
	public void setIndex(int index) {
		this.index = index;
	}

	private AnimationListener listener;
	AnimationTask currentTask;
	private ArrayList<AnimationTask> taskList;
	private CountdownTimer interval;
	private BasicTimer timer;

	public Animation(int id, int x, int y, float scale, float alpha, boolean block, AnimationListener listener) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.scale = scale;
		this.alpha = alpha;
		this.blocked = block;
		this.listener = listener;

		interval = new CountdownTimer(50L);
		timer = new BasicTimer();
		taskList = new ArrayList<AnimationTask>();
	}

	public void addTask(AnimationTask task) {
		taskList.add(task);
	}

	public boolean render(SpriteBatch g) {

		if (currentTask == null) {
			if (taskList.size() > 0) {
				currentTask = taskList.get(0);
				taskList.remove(0);
				// Start values are snapshotted so that each task interpolates from where the
				// previous task left off.
				x0 = x;
				y0 = y;
				alpha0 = alpha;
				scale0 = scale;
				twinkle = false;

				interval.setMillis(currentTask.interval);
				interval.reset();
				interval.start();
				timer.setMillis(0);
				timer.reset();
				timer.start();
			} else {
				listener.end(this);
				return true;
			}
		}

		// Progress is clamped at 1. For example, a 400 ms task at 100 ms gives 0.25, so with x0 0
		// and targetX 200, x becomes 50.
		float rate = Math.min(1.0f, (float) (timer.getMillis() / (double) currentTask.millis));

		switch (currentTask.type) {
		case AnimationTask.TASK_MOVE:
			x = (int) (x0 + (currentTask.targetX - x0) * rate);
			y = (int) (y0 + (currentTask.targetY - y0) * rate);
			alpha = alpha0 + (currentTask.alpha - alpha0) * rate;

			break;
		case AnimationTask.TASK_SCALE:
			scale = scale0 + (currentTask.targetScale - scale0) * rate;
			alpha = alpha0 + (currentTask.alpha - alpha0) * rate;
			break;
		case AnimationTask.TASK_MOVE_SCALE:
			x = (int) (x0 + (currentTask.targetX - x0) * rate);
			y = (int) (y0 + (currentTask.targetY - y0) * rate);
			scale = scale0 + (currentTask.targetScale - scale0) * rate;
			alpha = alpha0 + (currentTask.alpha - alpha0) * rate;
			break;
		case AnimationTask.TASK_DELAY:
			alpha = alpha0 + (currentTask.alpha - alpha0) * rate;

			// When the interval timer reports a set length with nothing left, it restarts and
			// twinkle flips, giving the blink during a delay.
			if (interval.getMillis() > 0 && interval.getSurplusMillis() == 0) {
				interval.reset();
				interval.start();
				twinkle = !twinkle;
			}
			break;
		}
		if(!currentTask.hide)
		listener.renderAnimation(this, x, y, scale, alpha, twinkle, currentTask.tag, g);
		// The task is cleared only after a frame has been drawn at full progress, so the final
		// values are shown before the next task starts.
		if (rate == 1.0f) {
			currentTask = null;
		}
		return false;
	}
}
