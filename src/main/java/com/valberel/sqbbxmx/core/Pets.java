/*
 * Drives one animated pet: it loads a Spine skeleton picked by type and shape and keeps a state
 * code st that selects which animation plays. render advances that state machine once per frame.
 * Move states walk x toward tox, then either start eating (when food was set) or stand still.
 * Eating adds experience to the shared GdxFrame.petExp slot for this type, capped at maxExp. The
 * animation listener records the last started and ended track entries as text, which update polls
 * to notice when one-shot animations finish, while show and fight states follow GdxFrame flags.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

public class Pets {

	/**
	 * Behaviour codes held in st; setSt maps each one to an animation and a horizontal flip.
	 */
	public static final int ST_STILL = 0, ST_MOVEL = 1, ST_MOVER = 2,
			ST_SKILL = 3, ST_BACKL = 4, ST_BACKR = 5, ST_SHOW = 6,
			ST_TOFIGHT = 7, ST_EAT1 = 8, ST_EAT2 = 9, ST_POSE = 10;
	public static final int TYPE_RED = 0, TYPE_BLUE = 1, TYPE_GREEN = 2,
			TYPE_YELLOW = 3, TYPE_PURPLE = 4;
	public static final int SHAPE_0 = 0, SHAPE_1 = 1, SHAPE_2 = 2;
	/**
	 * Experience cap indexed by shape, so shape must be 0 to 2 or the constructor throws.
	 */
	public static final int[] MAXEXPNUM = { 150, 1600, 18000 };
	public static final String[][] PETNAMES = { { "奈奈", "火焰奈奈", "烈焰奈奈" },
			{ "莲童子", "蛮力莲童", "莲童勇士" }, { "莉芙", "叶莉芙", "翠叶莉芙" },
			{ "巴尔", "闪电巴尔", "雷光巴尔" }, { "塔斯", "暗影塔斯", "追魂塔斯" }, };
	public static final int SKILLNUM = 20;
	float x, y;
	float tox, toy;
	int type;
	public int shape;
	int exp;
	boolean isTouchDown = false;
	/**
	 * Text of the last started and ended track entry, compared by isAniStart and isAniEnd against
	 * animation names.
	 */
	String aniStartMark, aniEndMark;
	BasicTimer poseTimer = new BasicTimer();
	BasicTimer skillTimer = new BasicTimer();

	Item food;
	float speed;

	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;
	Skeleton skeleton;// 动画骨骼
	private SkeletonBounds bounds;
	AnimationState state;// 动画状态

	int probability;
	public static final int[][] MAX_PROBABILITY = { { 26, 26, 16, 14, 12, 10 },
			{ 25, 23, 16, 14, 12, 10 }, { 22, 20, 16, 14, 12, 10 },
			{ 26, 22, 16, 14, 12, 10 }, { 24, 22, 16, 14, 12, 10 }, };
	public static boolean addWeishiTX = false;
	private int st;
	int maxExp;
	String name;
	/**
	 * Position saved by toShow and restored by backGame.
	 */
	float lastx;
	float lasty;

	public Pets(int type, int shape) {
		this.type = type;
		this.shape = shape;
		speed = 3;

		renderer = new SkeletonRenderer();

		debugRenderer = new SkeletonRendererDebug();
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);

		// The skeleton must already be loaded in the asset manager; for example, type 2 and shape
		// 1 read "pets/pet2_1/skeleton.json".
		SkeletonData skeletonData = GdxFrame.assetManager.get("pets/pet"
				+ type + "_" + shape + "/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		setPostion(360, 370);
		bounds = new SkeletonBounds();

		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1f);
		state.addListener(new AnimationState.AnimationStateListener() {

			@Override
			public void start(int trackIndex) {
				System.out.println(trackIndex + " start: "
						+ state.getCurrent(trackIndex));
				aniStartMark = "" + state.getCurrent(trackIndex);
			}

			@Override
			public void event(int trackIndex, Event event) {
			}

			@Override
			public void end(int trackIndex) {
				System.out.println(trackIndex + " end: "
						+ state.getCurrent(trackIndex));
				aniEndMark = "" + state.getCurrent(trackIndex);

				System.out.println("aniEndMark===" + aniEndMark);
			}

			@Override
			public void complete(int trackIndex, int loopCount) {
			}
		});
		// Starting in STILL also starts poseTimer.
		setSt(Pets.ST_STILL);

		maxExp = MAXEXPNUM[shape];
		name = PETNAMES[type][shape];
	}

	public boolean isAniEnd(String st) {
		return aniEndMark != null && aniEndMark.equals(st);
	}

	public boolean isAniStart(String st) {
		return aniStartMark != null && aniStartMark.equals(st);
	}

	/**
	 * Plays st once on track 0 and queues next_loopst to loop after it; with null nothing is
	 * queued, so update must change state when the end mark matches.
	 */
	public void setPetAniSt(String st, String next_loopst) {
		state.setAnimation(0, st, false);
		if (next_loopst != null) {
			state.addAnimation(0, next_loopst, true, 0);
		}
	}

	public void setPetAniSt(String st, boolean loop) {
		state.setAnimation(0, st, loop);
	}

	/**
	 * STILL and SHOW restart poseTimer from zero; update compares it with 5000 ms to trigger the
	 * pose.
	 */
	public void setSt(int st) {
		this.st = st;
		switch (st) {
		case ST_STILL:
		case ST_SHOW:
			setPetAniSt("still", true);
			poseTimer.setMillis(0);
			poseTimer.reset();
			poseTimer.start();
			break;

		case ST_MOVEL:
		case ST_BACKL:
			// Left-moving states draw unflipped and right-moving states draw flipped.
			skeleton.setFlipX(false);
			setPetAniSt("move", true);
			break;
		case ST_MOVER:
		case ST_BACKR:
			skeleton.setFlipX(true);
			setPetAniSt("move", true);
			break;
		case ST_SKILL:
		case ST_TOFIGHT:
			setPetAniSt("skill", null);
			break;
		case ST_EAT1:
			setPetAniSt("eat_1", null);
			break;
		case ST_EAT2:
			setPetAniSt("eat_2", null);
			break;
		case ST_POSE:
			setPetAniSt("pose", null);
			break;
		}
	}

	public void setX(float mx) {
		x = mx;
	}

	public void setY(float my) {
		y = my;
	}

	/**
	 * Skeleton y is 1280 minus y, so y = 370 places the skeleton at 910.
	 */
	public void setPostion(float mx, float my) {
		x = mx;
		y = my;
		skeleton.setPosition(x, 1280 - y);
	}

	/**
	 * When x already equals tox the state is left unchanged, so no move state and no eating
	 * begins.
	 */
	public void setToPostion(float mx) {
		tox = mx;
		if (x > tox) {
			setSt(Pets.ST_MOVEL);
		} else if (x < tox) {
			setSt(Pets.ST_MOVER);
		}
	}

	public void toEatFood(Item item) {
		food = item;
		setToPostion(food.x);
	}

	/**
	 * Stores the current position before jumping so backGame can return to it.
	 */
	public void toShow(float mx, float my) {
		lastx=x;
		lasty=y;
		setSt(Pets.ST_SHOW);
		setPostion(mx, my);
	}
	public void backGame() {
		setSt(Pets.ST_STILL);
		setPostion(lastx, lasty);
	}
	public boolean isStop() {
		return st == Pets.ST_STILL;
	}

	public void toBack() {
		tox = 360;
		if (x > tox) {
			setSt(Pets.ST_BACKL);
		} else if (x < tox) {
			setSt(Pets.ST_BACKR);
		}
	}

	/**
	 * Advances the animation by frame time, applies it, computes world transforms and draws before
	 * update runs, so state changes show from the next frame.
	 */
	public void render(PolygonSpriteBatch batch) {
		state.update(Gdx.graphics.getDeltaTime());// 刷新动画
		state.apply(skeleton);
		skeleton.updateWorldTransform();// 刷新状态
		renderer.draw(batch, skeleton);
		update();
	}

	/**
	 * True only when the food type code equals this pet's type code; a match triples the
	 * experience gained.
	 */
	public boolean isAdditionFood(int petFoodType) {
		switch (type) {
		case TYPE_RED:
			if (petFoodType == 0)
				return true;
			break;
		case TYPE_BLUE:
			if (petFoodType == 1)
				return true;
			break;
		case TYPE_GREEN:
			if (petFoodType == 2)
				return true;
			break;
		case TYPE_YELLOW:
			if (petFoodType == 3)
				return true;
			break;
		case TYPE_PURPLE:
			if (petFoodType == 4)
				return true;
			break;
		}
		return false;
	}

	void update() {
		// Opening the pet interface forces the show state at (170, 375) unless a fight is flagged.
		if (GdxFrame.showPetInterface && st != ST_SHOW && !GdxFrame.petIsFight) {
			System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			toShow(170, 375);
		}
		exp = GdxFrame.petExp[type];
		switch (st) {
		case ST_STILL:
			if (poseTimer.getMillis() >= 5000) {
				setSt(ST_POSE);
			}
			break;
		case ST_MOVEL:
		case ST_MOVER:
			moveToX();
			// moveToX clamps its step, so x lands exactly on tox and this equality can hold.
			if (x == tox&&food!=null) {
				setSt(Pets.ST_EAT1);
			}
			break;
		case ST_BACKL:
		case ST_BACKR:
			moveToX();
			if (x == tox) {
				setSt(Pets.ST_STILL);
			}
			break;
		case ST_EAT1:
			// Runs once, because setSt leaves EAT1 at once; for example, food exp 10 of the
			// matching type adds 30. The task counter receives the uncapped amount.
			if (isAniEnd("eat_1")) {
				setSt(Pets.ST_EAT2);

				int add = 0;
				if (isAdditionFood(food.type)) {
					add = food.exp * 3;
				} else {
					add = food.exp;
				}
				GdxFrame.petExp[type] += add;
                GdxFrame.D_task_petExp+=add;
				if (GdxFrame.petExp[type] > maxExp) {
					GdxFrame.petExp[type] = maxExp;
				}
				//经验满时显示升级教学
				if (!GdxFrame.showTeachUpPet&&GdxFrame.TUPindex==0) {
					if (GdxFrame.petExp[type] == maxExp) {
						GdxFrame.showTeachUpPet=true;
						GdxFrame.u_mode_time.pause();
					}
				}
			}

			break;
		case ST_EAT2:
			if (isAniEnd("eat_2")) {
				setSt(Pets.ST_STILL);
			}
			break;
		case ST_SHOW:
			// Leaving the interface restores the position saved by toShow.
			if (!GdxFrame.showPetInterface) {
				backGame();
				break;
			}
			if (!GdxFrame.petIsFight) {
				setPostion(170, 375);
				// When the pose ends, setSt(ST_SHOW) loops still again and restarts poseTimer.
				if (isAniEnd("pose")) {
					setSt(ST_SHOW);
				}
				// In show, pose is played directly so st stays SHOW.
				if (isAniStart("still") && poseTimer.getMillis() >= 5000) {
					setPetAniSt("pose", null);
				}
			} else {
				// Starting a fight restarts skillTimer and switches to TOFIGHT, which plays skill
				// once.
				setPostion(360, 640);
				skillTimer.setMillis(0);
				skillTimer.reset();
				skillTimer.start();
				setSt(ST_TOFIGHT);
			}
			break;
		case ST_TOFIGHT:
			System.out.println(skillTimer.getMillis());
			// After 2000 ms the fight flag is cleared and the pet returns to show.
			if (skillTimer.getMillis() > 2000) {
				GdxFrame.petIsFight = false;
				setSt(ST_SHOW);
			}
			break;
		case ST_POSE:
			if (isAniEnd("pose")) {
				setSt(Pets.ST_STILL);
			}
			break;

		}
	}

	/**
	 * Eats on contact when the item is within 10 units of x and its particle has stopped;
	 * experience is added and capped as in EAT1, but not to the task counter.
	 */
	boolean isCanEatFood(Item item) {
		boolean can = false;
		if (Math.abs(item.x - x) < 10 && item.liziIsStop()) {
			int add = 0;
			if (isAdditionFood(item.type)) {
				add = item.exp * 3;
			} else {
				add = item.exp;
			}
			can = true;
			GdxFrame.petExp[type] += add;
			if (GdxFrame.petExp[type] > maxExp) {
				GdxFrame.petExp[type] = maxExp;
			}
		}
		return can;
	}

	void moveToX() {
		// The step is the smaller of speed and the remaining distance; x = 100, tox = 101.5 and
		// speed 3 gives a step of 1.5 landing on tox.
		float sp = Math.min(speed, Math.abs(x - tox));
		if (x > tox) {
			x-=sp;
		} else if (x < tox) {
			x+=sp;
		}
		skeleton.setX(x);
	}

	/**
	 * Flips y as setPostion does; only a box named "pet" sets the flag, and another box leaves it
	 * unchanged.
	 */
	public boolean touchDown(int x, int y) {
		bounds.update(skeleton, true);
		BoundingBoxAttachment box = bounds.containsPoint(x, 1280 - y);
		System.out.println("box===" + box);
		if (box != null) {
			if (box.getName().equals("pet")) {
				isTouchDown = true;
			}

		} else {
			isTouchDown = false;
		}
		return isTouchDown;
	}

	/**
	 * Reports a tap only if the press began on the pet and the release also hits the "pet" box.
	 */
	public boolean touchUp(int x, int y) {
		bounds.update(skeleton, true);
		BoundingBoxAttachment box = bounds.containsPoint(x, 1280 - y);
		System.out.println("box===" + box);
		if (box != null&&isTouchDown) {
			if (box.getName().equals("pet")) {
				return true;

			}
		}
		
		return false;
	}

}
