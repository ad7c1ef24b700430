// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

/** The game creates it and switches its outlines off but never draws with it, so the switches do nothing. */
public class SkeletonRendererDebug {
	/**
	 * Spine keeps these flags for its draw; this stub has no draw.
	 */
	public void setRegionAttachments(boolean regionAttachments) {
	}

	public void setBoundingBoxes(boolean boundingBoxes) {
	}
}
