// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

/** An event key of an animation. */
public class Event {
	final EventData data;
	final int intValue;

	Event(EventData data, int intValue) {
		this.data = data;
		this.intValue = intValue;
	}

	public EventData getData() {
		return data;
	}

	public int getInt() {
		return intValue;
	}

	/** An event declared in the skeleton's "events". */
	static public class EventData {
		final String name;
		final int intValue;

		EventData(String name, int intValue) {
			this.name = name;
			this.intValue = intValue;
		}

		public String getName() {
			return name;
		}
	}
}
