// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

/** The skeleton data whose animations an AnimationState plays (no mixing). */
public class AnimationStateData {
	final SkeletonData skeletonData;

	public AnimationStateData(SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
	}
}
