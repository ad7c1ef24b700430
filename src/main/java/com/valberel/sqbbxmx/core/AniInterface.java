/*
 * Wraps one Spine skeleton, loaded from "<name>/skeleton.json" through GdxFrame's asset manager,
 * together with its animation state, renderer and bounding boxes. Callers queue named animations
 * on track 0, move the skeleton, and hit-test touches against its bounding-box attachments. A
 * touch-down on a box plays the animation with that box's name. touchUpBox reports a box only when
 * it matches the one pressed. When a track ends while its current entry's text equals the last
 * recorded animation name, the listener's end is called.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

public class AniInterface implements AnimationState.AnimationStateListener {
	String name,d_box_name,u_box_name,st;
	AniInterfaceStateListener listener;
	int x, y;
	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;
	SkeletonData skeletonData;
	Skeleton skeleton;
	private SkeletonBounds bounds;
	AnimationState state;
	boolean debug;
	int trackIndex;
	public AniInterface(String name, int x,int y,AniInterfaceStateListener listener,boolean isDesktop) {
		this.name = name;
		this.listener = listener;
		this.x = x;
		this.y = y;
		
		renderer = new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();

		// The skeleton JSON must already be loaded in the asset manager, or this lookup fails.
		skeletonData = GdxFrame.assetManager.get(name + "/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(this.x, this.y);
		bounds = new SkeletonBounds();
		// Passing true also computes the overall bounding rectangle, which containsPoint relies
		// on.
		bounds.update(skeleton, true);

		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1.0f);
		
		state.addListener(this);
	}
	
	public void setSkin(String skinName) {
		skeleton.setSkin(skinName);
	}
	
	/**
	 * Replaces track 0 with a one-shot run of st. A non-null next_loopst is queued to loop once it
	 * finishes. st is recorded so that isEnd and isType can match it later.
	 */
	public void setAniSt(String st,String next_loopst) {
		this.st = st;
		state.setAnimation(0, st, false);
		if(next_loopst!=null)state.addAnimation(0, next_loopst, true, 0);
	}
	
	public void addAniSt(String st,boolean loop) {
		this.st = st;
		state.addAnimation(0, st, loop, 0);
	}
	
	public void setPostion(int x, int y) {
		this.x = x;
		this.y = y;
		skeleton.setPosition(this.x, this.y);
	}
	public String touchUpBox(int tx,int ty){
		bounds.update(skeleton, true);
		// The touch y is flipped against a 1280-pixel height to match the skeleton's bottom-up
		// axis; for example, ty 1000 becomes 280.
		BoundingBoxAttachment box = bounds.containsPoint(tx, 1280 - ty);
		if (box != null) {
			this.u_box_name = box.getName();
			// A box name is returned only when it equals the box pressed on touch-down; otherwise
			// the result is null, although u_box_name is still updated.
			if(d_box_name!=null&&u_box_name.equals(d_box_name))return u_box_name;
		}
		return null;
	}
	public String touchDownBox(int tx,int ty,String st_loopst){
		bounds.update(skeleton, true);
		BoundingBoxAttachment box = bounds.containsPoint(tx, 1280 - ty);
		System.out.println("ani"+name+"box==="+box);
		if(skeleton.getSkin()!=null){
			System.out.println("skin"+skeleton.getSkin().getName());
		}
		
		if (box != null) {
			this.d_box_name = box.getName();
			this.st = box.getName();
			this.setAniSt(this.st, st_loopst);
			System.out.println("ani"+name+"boxname===" + box.getName());
			return d_box_name;			
		}
		this.d_box_name = null;
		return null;
	}
	
	/**
	 * The caller's SpriteBatch must be between begin and end, because this method ends it, draws
	 * through the polygon batch with the given transform, and then begins it again.
	 */
	public void render(PolygonSpriteBatch p_batch,Matrix4 matrix4,SpriteBatch batch){
		batch.end();
		p_batch.begin();
		p_batch.setTransformMatrix(matrix4);
		state.update(Gdx.graphics.getDeltaTime()); // Update the animation time.
		state.apply(skeleton); // Poses skeleton using current animations. This
								// sets the bones' local SRT.
		skeleton.updateWorldTransform(); // Uses the bones' local SRT to compute
											// their world SRT.

		renderer.draw(p_batch, skeleton); // Draw the skeleton images.
		p_batch.end();
		batch.begin();
	}

	@Override
	public void complete(int trackIndex, int loopCount) {
	}

	@Override
	public void event(int trackIndex, Event event) {
		System.out.println(trackIndex + " event: " + state.getCurrent(trackIndex) + ", " + event.getData().getName()
				+ ", " + event.getInt());
	}

	@Override
	public void start(int trackIndex) {
		System.out.println(trackIndex + " start: " + state.getCurrent(trackIndex));
	}

	@Override
	public void end(int trackIndex) {
		System.out.println(trackIndex+ " end: "+state.getCurrent(trackIndex));
		this.trackIndex = trackIndex;
		if(isEnd(this.trackIndex)&&listener!=null)listener.end(this);
	}
	
	public boolean isTouchRect(int tx, int ty,int rx,int ry,int rw,int rh){		
		if(Assistant.insideRect(tx, ty, rx, ry, rw, rh)){
			return true;
		}
		return false;
	}
	
	public boolean isEnd(int trackIndex){
		// Concatenating with "" turns a null entry into "null" and otherwise uses the entry's
		// text, so the match depends on that text equalling the recorded name.
		String endst=state.getCurrent(trackIndex)+"";
		System.out.println("endst=="+endst);
		if(st!=null&&endst.equals(st))return true;
		return false;
	}
	public boolean isType(String name,String st){
		// this.st must already have been set by setAniSt, addAniSt or touchDownBox, because equals
		// is called on it.
		if (this.name.equals(name)&&this.st.equals(st)) return true;
		return false;
	}
}
