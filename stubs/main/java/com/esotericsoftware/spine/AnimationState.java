// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData.Animation;

/** Plays animations on tracks, each with a current entry and a queue behind it, and tells listeners. */
public class AnimationState {
	final AnimationStateData data;
	final Array<TrackEntry> tracks = new Array<TrackEntry>();
	final Array<AnimationStateListener> listeners = new Array<AnimationStateListener>();
	float timeScale = 1;

	public AnimationState(AnimationStateData data) {
		this.data = data;
	}

	public void setTimeScale(float timeScale) {
		this.timeScale = timeScale;
	}

	public void addListener(AnimationStateListener listener) {
		listeners.add(listener);
	}

	public TrackEntry getCurrent(int track) {
		return track < tracks.size ? tracks.get(track) : null;
	}

	private TrackEntry entry(String name, boolean loop, float delay) {
		Animation animation = data.skeletonData.animations.get(name);
		if (animation == null) throw new IllegalArgumentException("Animation not found: " + name);
		return new TrackEntry(animation, loop, delay);
	}

	/** Fires end for the current entry (still current), then makes entry current and fires start. */
	private void setCurrent(int track, TrackEntry entry) {
		TrackEntry old = getCurrent(track);
		if (old != null) {
			for (AnimationStateListener l : listeners)
				l.end(track);
			if (getCurrent(track) != old) return; // a listener set another animation
		}
		while (tracks.size <= track)
			tracks.add(null);
		tracks.set(track, entry);
		if (entry != null) for (AnimationStateListener l : listeners)
			l.start(track);
	}

	/** Replaces the track's entry and its queue. */
	public void setAnimation(int track, String name, boolean loop) {
		setCurrent(track, entry(name, loop, 0));
	}

	/** Queues behind the track's last entry, to start delay seconds after that one's end; starts at once on an empty track. */
	public void addAnimation(int track, String name, boolean loop, float delay) {
		// Here the delay always counts from the previous entry's end. Spine 2.x counts a positive
		// delay from that entry's start, and counts from its end only for a delay of zero or less.
		TrackEntry entry = entry(name, loop, delay), last = getCurrent(track);
		if (last == null) {
			setCurrent(track, entry);
			return;
		}
		while (last.next != null)
			last = last.next;
		last.next = entry;
	}

	public void update(float delta) {
		delta *= timeScale;
		for (int i = 0; i < tracks.size; i++) {
			TrackEntry e = tracks.get(i);
			if (e == null) continue;
			float last = e.last, time = e.time + delta, duration = e.animation.duration;
			e.time = time;
			e.last = time;
			if (e.loop && duration > 0) {
				int lastCount = (int)(Math.max(last, 0) / duration), count = (int)(time / duration);
				float from = last < 0 ? -1 : last % duration;
				if (count > lastCount) {
					fireEvents(i, e, from, duration);
					fireEvents(i, e, -1, time % duration);
					for (AnimationStateListener l : listeners)
						l.complete(i, count);
				} else
					fireEvents(i, e, from, time % duration);
			} else {
				fireEvents(i, e, last, time);
				if (last < duration && time >= duration) for (AnimationStateListener l : listeners)
					l.complete(i, 1);
			}
			if (getCurrent(i) != e) continue;
			if (e.next != null) {
				if (time >= duration + e.next.delay) setCurrent(i, e.next);
			} else if (!e.loop && last >= duration) setCurrent(i, null); // the end pose was applied once
		}
	}

	/** Fires the events keyed after from, up to and including to. */
	private void fireEvents(int track, TrackEntry e, float from, float to) {
		Animation a = e.animation;
		for (int k = 0; k < a.events.size; k++) {
			float t = a.eventTimes.get(k);
			if (t > from && t <= to) for (AnimationStateListener l : listeners)
				l.event(track, a.events.get(k));
		}
	}

	/** Poses the skeleton from each track's current entry; looping entries wrap, others hold their end. */
	public void apply(Skeleton skeleton) {
		for (TrackEntry e : tracks) {
			if (e == null) continue;
			float duration = e.animation.duration;
			float time = e.loop && duration > 0 ? e.time % duration : Math.min(e.time, duration);
			e.animation.apply(skeleton, time);
		}
	}

	static public class TrackEntry {
		final Animation animation;
		final boolean loop;
		final float delay;
		float time, last = -1; // last: the time at the previous update, -1 before the first
		TrackEntry next;

		TrackEntry(Animation animation, boolean loop, float delay) {
			this.animation = animation;
			this.loop = loop;
			this.delay = delay;
		}

		@Override
		public String toString() {
			return animation.name;
		}
	}

	static public interface AnimationStateListener {
		public void start(int trackIndex);

		public void end(int trackIndex);

		public void complete(int trackIndex, int loopCount);

		public void event(int trackIndex, Event event);
	}
}
