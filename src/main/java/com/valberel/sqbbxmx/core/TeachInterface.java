/*
 * Runs a tutorial overlay built from a Spine skeleton. The constructor loads the skeleton, and its
 * listener stores the string form of each started or ended track entry, which isAniEnd compares
 * against an animation name. Two flows share the skeleton: the main tutorial, stepped by st
 * through Show and touchUp until teachEnd0 is set, and one-off hints chosen by index through
 * toShow, each recorded in teachEnd1. render advances the animation every frame and calls update,
 * which closes steps whose animation has ended. Touches are hit-tested against skeleton bounding
 * boxes: touchDown plays a press animation and touchUp acts only when the finger lifts on the same
 * box it went down on.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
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

public class TeachInterface extends Interface {
	private boolean show = false;
	String u_box_name, d_box_name;
	String aniStartMark;
	String aniEndMark;
	TextureAtlas atlas;
	float x, y;
	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;
	SkeletonBounds bounds;
	Skeleton skeleton;
	AnimationState state;
	GdxFrame frame;
	/**
	 * Main tutorial step. Show changes it only when the caller's step equals it, while touchUp and
	 * update advance it from other steps.
	 */
	int st = 0;
	/**
	 * Current hint. 5 matches no case in update or touchUp, so it means no hint is running.
	 */
	int index;

	public TeachInterface(final GdxFrame frame) {
		this.frame = frame;
		renderer = new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);
		bounds = new SkeletonBounds();

		SkeletonData skeletonData = GdxFrame.assetManager.get("lead/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(0, 0f);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1f);

		state.addListener(new AnimationState.AnimationStateListener() {
			@Override
			public void event(int trackIndex, Event event) {
				System.out.println(trackIndex + " event: " + state.getCurrent(trackIndex) + ", " + event.getData().getName() + ", " + event.getInt());
			}

			@Override
			public void complete(int trackIndex, int loopCount) {
			}

			@Override
			public void start(int trackIndex) {
				System.out.println(trackIndex + " start: " + state.getCurrent(trackIndex));
				aniStartMark = state.getCurrent(trackIndex) + "";
			}

			@Override
			public void end(int trackIndex) {
				System.out.println(trackIndex + " end: " + state.getCurrent(trackIndex));
				aniEndMark = state.getCurrent(trackIndex) + "";
				System.out.println("aniEndMark===" + aniEndMark);
			}
		});
	}

	/**
	 * Ignored while the overlay is showing, and skipped for hints already finished. Hints 1 and 4
	 * queue a looping hold animation and wait for a tap in touchUp; hints 0, 2 and 3 play once and
	 * are closed by update.
	 */
	public void toShow(int index) {
		if (!show) {
			this.index = index;
			if (!GdxFrame.teachEnd1[index]) {
				switch (index) {
				case 0:
					setAniSt("cf_ddyx", null);
					break;
				case 1:
					setAniSt("cf_jh_jingzhi", "cf_jh_jingzhi");
					break;
				case 2:
					setAniSt("cf_jineng", null);
					break;
				case 3:
					setAniSt("cf_qh", null);
					break;
				case 4:
					setAniSt("cf_wj_jingzhi", "cf_wj_jingzhi");
					break;
				}
				show = true;
			}
		}
	}

	/**
	 * Steps 0, 1, 4, 8 and 11 move st forward. Steps 6 and 7 leave st unchanged: touchUp sets 6
	 * itself, and update moves 7 to 8 once "07_jingzhi" ends.
	 */
	public void Show(int step) {
		if (!GdxFrame.teachEnd0) {
			if (step == st) {
				switch (st) {
				case 0:
					st = 1;
					show = false;
					break;
				case 1:
					setAniSt("02_jingzhi", "02_jingzhi");
					st = 2;
					show = true;
					break;
				case 4:
					setAniSt("05_jingzhi", "05_jingzhi");
					st = 5;
					show = true;
					break;
				case 6:
					setAniSt("06_jingzhi", "06_jingzhi");
					show = true;
					break;
				case 7:
					setAniSt("07_jingzhi", null);
					show = true;
					break;
				case 8:
					setAniSt("10_jingzhi", "10_jingzhi");
					st = 10;
					show = true;
					break;
				case 11:
					setAniSt("12_jingzhi", "12_jingzhi");
					st = 12;
					show = true;
					break;
				}
			}
		}
	}

	public boolean isShow() {
		return show;
	}

	public boolean isAniEnd(String animName) {
		return aniEndMark != null && aniEndMark.equals(animName);
	}

	/**
	 * Replaces track 0 with animName played once. If next_loopst is not null, it is queued to loop
	 * right after with no delay.
	 */
	public void setAniSt(String animName, String next_loopst) {
		state.setAnimation(0, animName, false);
		if (next_loopst != null) {
			state.addAnimation(0, next_loopst, true, 0);
		}
	}

	/**
	 * Expects batch to be begun. Draws the mask with batch, then ends it so the skeleton can draw
	 * through p_batch with matrix4, then begins batch again for the caller.
	 */
	public void render(PolygonSpriteBatch p_batch, Matrix4 matrix4, SpriteBatch batch) {
		System.out.println();
		GdxFrame.drawTexture(batch, GdxFrame.mask, 0, 0);
		batch.end();
		p_batch.begin();
		p_batch.setTransformMatrix(matrix4);
		// The order matters: advance by frame time, apply to the skeleton, compute world
		// transforms, check for ended animations, then draw.
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		update();
		renderer.draw(p_batch, skeleton);
		p_batch.end();
		batch.begin();
	}

	void update() {
		switch (st) {
		case 7:
			if (isAniEnd("07_jingzhi")) {
				show = false;
				st = 8;
			}
			break;
		}

		// After hint 0, show is cleared first so that toShow(3) passes its !show check; toShow
		// then sets index to 3, overwriting the 5.
		switch (index) {
		case 0:
			if (isAniEnd("cf_ddyx")) {
				show = false;
				GdxFrame.teachEnd1[0] = true;
				index = 5;
				toShow(3);
			}
			break;
		case 2:
			if (isAniEnd("cf_jineng")) {
				show = false;
				GdxFrame.teachEnd1[2] = true;
				index = 5;
			}
			break;
		case 3:
			if (isAniEnd("cf_qh")) {
				show = false;
				GdxFrame.teachEnd1[3] = true;
				index = 5;
			}
			break;
		}
	}

	public String touchUpBox(int tx, int ty) {
		bounds.update(skeleton, true);
		// Flips y because touches count from the top of a 1280-high screen and the skeleton counts
		// from the bottom; ty = 1000 tests at y = 280.
		BoundingBoxAttachment box = bounds.containsPoint(tx, 1280 - ty);
		System.out.println("box============" + box);
		if (box != null) {
			u_box_name = box.getName();
			System.out.println("u_box_name============" + u_box_name);
			// A name is returned only when it matches the box stored by touchDownBox.
			if (d_box_name != null && u_box_name.equals(d_box_name)) {
				return u_box_name;
			}
		}
		return null;
	}

	public String touchDownBox(int tx, int ty) {
		bounds.update(skeleton, true);
		BoundingBoxAttachment box = bounds.containsPoint(tx, 1280 - ty);
		System.out.println("box===" + box);
		if (box != null) {
			d_box_name = box.getName();
			System.out.println("d_box_name===" + d_box_name);
			return d_box_name;
		}
		// Cleared so that a touch-up after a press outside every box matches nothing.
		d_box_name = null;
		return null;
	}

	@Override
	public boolean touchDown(int x, int y) {
		String boxName = this.touchDownBox(x, y);
		if (boxName != null) {
			System.out.println("touchDownstate===========" + st);
			// Matches names like "05_button_lxw", where characters 3 to 8 are "button". That box
			// plays, then "05_jingzhi" loops. Step-03 boxes map to fixed hold animations instead.
			if (boxName.length() > 8 && boxName.substring(3, 9).equalsIgnoreCase("button")) {
				if (boxName.substring(0, 2).equalsIgnoreCase("03")) {
					if (boxName.equals("03_button_jng")) {
						setAniSt(boxName, "03_jingzhi");
					} else if (boxName.equals("03_button_mwzz")) {
						setAniSt(boxName, "03_jingzhi");
					} else if (boxName.equals("03_button_xhl")) {
						setAniSt(boxName, "03_jingzhi");
					} else if (boxName.equals("03_button_jng_qd")) {
						setAniSt(boxName, "03_jingzhi_jng");
					} else if (boxName.equals("03_button_mwzz_qd")) {
						setAniSt(boxName, "03_jingzhi_mwzz");
					} else if (boxName.equals("03_button_xhl_qd")) {
						setAniSt(boxName, "03_jingzhi_xhl");
					}
				} else {
					setAniSt(boxName, boxName.substring(0, 2) + "_jingzhi");
				}
			}

			if (boxName.equals("cf_jh")) {
				setAniSt(boxName, "cf_jh_jingzhi");
			}

		}

		// Always returns false, whatever was hit.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y) {
		String boxName = this.touchUpBox(x, y);
		if (boxName != null) {
			// Each step reacts only to its expected box; other boxes fall through with no effect.
			switch (st) {
			case 2:
				if (boxName.equals("02_button_cww")) {
					frame.openPet();
					setAniSt("03_jingzhi", "03_jingzhi");
					st = 3;
				}
				break;
			case 3:
				if (boxName.equals("03_button_jng")) {
					setAniSt("03_jingzhi_jng", "03_jingzhi_jng");
				}
				if (boxName.equals("03_button_mwzz")) {
					setAniSt("03_jingzhi_mwzz", "03_jingzhi_mwzz");
				}
				if (boxName.equals("03_button_xhl")) {
					setAniSt("03_jingzhi_xhl", "03_jingzhi_xhl");
				}
				// The three confirm boxes pick pet 1, 2 or 0. Each sets that pet as owned and
				// fighting, selects it, refreshes the pet info and moves to step 4.
				if (boxName.equals("03_button_jng_qd")) {
					setAniSt("04_jingzhi", "04_jingzhi");
					st = 4;
					GdxFrame.petHave[1] = true;
					GdxFrame.petFight[1] = true;
					GdxFrame.selectPetType = 1;
					GdxFrame.TPChoice = 1;
					frame.petInterface.setPetInfo();
				}
				if (boxName.equals("03_button_mwzz_qd")) {
					GdxFrame.petHave[2] = true;
					GdxFrame.petFight[2] = true;
					GdxFrame.selectPetType = 2;
					GdxFrame.TPChoice = 2;
					frame.petInterface.setPetInfo();
					setAniSt("04_jingzhi", "04_jingzhi");
					st = 4;
				}
				if (boxName.equals("03_button_xhl_qd")) {
					GdxFrame.petHave[0] = true;
					GdxFrame.petFight[0] = true;
					GdxFrame.selectPetType = 0;
					GdxFrame.TPChoice = 0;
					frame.petInterface.setPetInfo();
					setAniSt("04_jingzhi", "04_jingzhi");
					st = 4;
				}
				break;
			case 4:
				if (boxName.equals("04_button_ckxq")) {
					frame.petInterface.show_detail = true;
					show = false;
				}
				break;
			case 5:
				if (boxName.equals("05_button_lxw")) {
					st = 6;
					// Opens the mode panel and hides the overlay until Show(6) shows it again.
					frame.AniFace_Mode.setAniSt("open", "jingzhi");
					frame.AniFace_Mode.setSkin("2");
					GdxFrame.showPlayMode = true;
					show = false;
				}
				break;
			case 6:
				if (boxName.equals("06_button_xyx")) {
					frame.AniFace_Mode.setAniSt("close", null);
					GdxFrame.showPlayMode_info = false;
					GdxFrame.showPlayMode = false;
					st = 7;
					frame.openGame(GdxFrame.STATE_GAME);
					show = false;
				}
				break;
			case 10:
				if (boxName.equals("10_button_cww")) {
					frame.openPet();
					setAniSt("11_jingzhi", "11_jingzhi");
					st = 11;
				}
				break;
			case 11:
				if (boxName.equals("11_button_wy")) {
					GdxFrame.showFoodChoice = true;
					show = false;
				}
				break;
			case 12:
				if (boxName.equals("12_button_rww")) {
					frame.openTaskInterface();
					setAniSt("13_djjx", null);
					st = 13;
				}
				break;
			case 13:
				if (boxName.equals("13_djjx")) {
					show = false;
					// Marks the main tutorial finished and saves, after which Show does nothing.
					GdxFrame.teachEnd0 = true;
					frame.save();
				}
				break;
			}

			// Hints 1 and 4 end on a tap of their box rather than on the end of an animation.
			switch (index) {
			case 1:
				if (boxName.equals("cf_jh")) {
					frame.openPet();
					show = false;
					GdxFrame.teachEnd1[1] = true;
					index = 5;
				}
				break;
			case 4:
				if (boxName.equals("cf_wj")) {
					show = false;
					GdxFrame.teachEnd1[4] = true;
					index = 5;
				}
				break;
			}
		}
		return false;
	}

}
