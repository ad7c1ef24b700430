/*
 * Plays the main menu Spine animation. It builds a skeleton and an animation state from skeleton
 * data already loaded in the asset manager, and render then advances, poses and draws them each
 * frame.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class MainMenu {
	TextureAtlas atlas;
	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;

	Skeleton skeleton;
	AnimationState state;
	public MainMenu() {
		renderer = new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();

		SkeletonData skeletonData = GdxFrame.assetManager.get("mainmenu/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(0, 0);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1);
		startFrames=0;
	}
	int startFrames;
	/**
	 * Counts the first calls. On the sixth, startFrames exceeds 5, so it sets animation1 once on
	 * track 0, queues animation2 looping on track 1, and sets the count to -1 to stop it. Until
	 * then the skeleton draws without an animation.
	 */
	public void render(PolygonSpriteBatch batch) {
		if(startFrames!=-1){
			startFrames++;
			if(startFrames>5){
				state.setAnimation(0, "animation1", false);
				state.addAnimation(1,"animation2",true,0);
				startFrames=-1;
			}
		}
		// Advance the state, pose the bones, then recompute world transforms before drawing;
		// drawing without updateWorldTransform would not show the new pose.
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);

	}
}
