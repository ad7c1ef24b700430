package com.valberel.sqbbxmx.core;

/**
 * Notified by AniInterface when a track ends on its last recorded animation.
 */
public interface AniInterfaceStateListener {
	public void end(AniInterface ani);
}
