/*
 * Models one food or tool icon in the game. It picks its texture from type and state, draws itself
 * each frame, can glide and rescale toward a target or drive a particle trail, and reads and
 * writes itself as three ints. Food has a state from 0 to 2, which indexes GETEXP and foodName;
 * tools and the star use state -1. A move is started with setToPostion or setLiziToPostion and
 * then advanced only by draw, which reads the shared timer, so draw must run every frame for the
 * motion to progress. Both paths share rate, millis, lastx, lasty and the target fields.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Item {

	public static final byte TYPE_RED = 0;
	public static final byte TYPE_BLUE = 1;
	public static final byte TYPE_GREEN = 2;
	public static final byte TYPE_YELLOW = 3;
	public static final byte TYPE_PURPLE = 4;
	public static final byte TYPE_ITEM0 = 5;
	public static final byte TYPE_ITEM1 = 6;
	public static final byte TYPE_ITEM2 = 7;
	public static final byte TYPE_ITEM3 = 8;
	public static final byte TYPE_ITEM4 = 9;
	public static final byte TYPE_ITEM5 = 10;
	public static final byte TYPE_ITEM6 = 11;
	public static final byte TYPE_STAR = 12;

	public static final byte ST_0 = 0;
	public static final byte ST_1 = 1;
	public static final byte ST_2 = 2;

	/**
	 * Indexed as foodName[type][state]: five rows for TYPE_RED to TYPE_PURPLE, three columns for
	 * ST_0 to ST_2.
	 */
	public static String[][] foodName = {
			{ "小火腿", "普通火腿", "豪华火腿" },
			{ "小蛋糕", "普通蛋糕", "美味蛋糕" },
			{ "小包菜", "普通包菜", "豪华包菜" },
			{ "小香蕉", "普通香蕉", "滑嫩香蕉" },
			{ "小葡萄", "普通葡萄", "鲜美葡萄" }, };

	/**
	 * Indexed by type - TYPE_ITEM0, so entry 0 matches TYPE_ITEM0 and entry 6 matches TYPE_ITEM6.
	 */
	public static String[] itemName = { "进化石", "复活药", "粉碎锤", "重洗", "宠物技",
			"爆裂丸", "幸运草" };

	/**
	 * Indexed like itemName, by type - TYPE_ITEM0; drawInfo reads it only when state is -1.
	 */
	public static String[] itemInfo = {
			"宠物升级所需的必要材料,十分珍贵！",
			"可以重新挑战当前关卡,挑战极限高分必备之物。",
			"指定敲碎单一方块,有时会有奇效哦!",
			"重新排列颜色方块,可以更好的提高消除效率",
			" 释放当前宠物的强力技能,炫酷爆炸拽!",
			"在本局游戏中,技能点数获得几率增加30%无尽专属。",
			"在本局游戏中,技能点数获得几率增加30%无尽专属。" };

	/**
	 * Experience for each food state: ST_0 gives 1, ST_1 gives 5 and ST_2 gives 25. getExp and
	 * drawInfo triple this for a matching pet.
	 */
	public static final int[] GETEXP = { 1, 5, 25 };

	int type;
	int num;

	/**
	 * Food grade from 0 to 2, or -1 for tools and the star; load, drawInfo and drawName branch on
	 * -1.
	 */
	int state;
	TextureRegion img;

	float x, y;
	float scale;

	String name;
	String info;

	int exp;

	boolean isMoving;
	boolean isSelect;

	/**
	 * When 1, draw shrinks the scale to 1 - rate, so it reaches 0 as the move finishes.
	 */
	int moveSt;
	float tox, toy;
	long millis;

	float toscale;
	float lastx, lasty;
	float lastscale;

	private BasicTimer timer;

	ParticleEffect particleEffect;

	/**
	 * Progress of the current move, from 0 to 1, shared by the plain and particle paths.
	 */
	float rate;
	boolean isShowBg;

	boolean liziIsMoving;
	int liziX, liziY;
	boolean liziStop = false;
	boolean beEat;

	/**
	 * Builds a food. The texture key joins type and state, so type 2 with state 1 gives "food21".
	 * state must be 0 to 2, or the GETEXP lookup throws.
	 */
	public Item(int type, int state) {
		super();
		this.type = type;
		this.state = state;
		img = GdxFrame.getTextureRegion(GdxFrame.TA_NEWITEMS, "food" + type
				+ state);
		this.scale = 1;
		exp = GETEXP[state];
		timer = new BasicTimer();
	}

	/**
	 * Builds a tool or the star, with state -1 and exp left at 0. A tool's key is "item" plus its
	 * offset from TYPE_ITEM0, so type 7 gives "item2".
	 */
	public Item(int type) {
		super();
		this.type = type;
		this.state = -1;

		if (type != TYPE_STAR) {
			img = GdxFrame.getTextureRegion(GdxFrame.TA_NEWITEMS, "item"
					+ (type - TYPE_ITEM0));
		} else
			img = GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "zs");
		this.scale = 1;
		timer = new BasicTimer();
	}

	public void setPostion(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void addLiZi() {

	}

	/**
	 * Each call loads a fresh particle effect, starts it and registers it in
	 * GdxFrame.particleList. The target, start point and timer are only taken while no trail is in
	 * flight.
	 */
	public void setLiziToPostion(float tox, float toy, long millis) {
		particleEffect = new ParticleEffect(GdxFrame.assetManager.get(
				"lizi.p", ParticleEffect.class));
		particleEffect.start();
		GdxFrame.particleList.add(particleEffect);
		if (!liziIsMoving) {
			this.tox = tox;
			this.toy = toy;
			this.lastx = x;
			this.lasty = y;
			this.millis = millis;
			timer.setMillis(0);
			timer.reset();
			timer.start();
			this.rate = 0;
			liziIsMoving = true;
		}
	}

	/**
	 * Ignored while a move is running. Otherwise it captures the current position and scale as the
	 * start and restarts the timer from zero.
	 */
	public void setToPostion(float tox, float toy, long millis, float toscale) {
		if (!isMoving) {
			this.tox = tox;
			this.toy = toy;
			this.toscale = toscale;
			this.lastx = x;
			this.lasty = y;
			this.lastscale = scale;
			this.millis = millis;
			timer.setMillis(0);
			timer.reset();
			timer.start();
			this.rate = 0;
			isMoving = true;
		}
	}

	public boolean liziIsStop() {
		return liziIsMoving && rate == 1;
	}

	/**
	 * rate reaches exactly 1 because draw clamps it with Math.min, so this turns true on the first
	 * frame at or after millis has elapsed.
	 */
	public boolean isStop() {
		return isMoving && rate == 1;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void draw(SpriteBatch batch) {
		if (isMoving) {

			// Example: with millis 400 and 100 ms elapsed, rate is 0.25, so a move from lastx 100
			// to tox 300 gives x = 150. millis 0 jumps straight to the end.
			rate = millis == 0 ? 1 : Math.min(1,
					(float) ((double) timer.getMillis() / millis));
			// Position is truncated to whole pixels; scale is not.
			x = (int) (lastx + (tox - lastx) * rate);
			y = (int) (lasty + (toy - lasty) * rate);
			scale = (lastscale + (toscale - lastscale) * rate);
			GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
			switch (moveSt) {
			case 1:
				setScale(1 - rate);
				break;

			}
		}
		if (liziIsMoving) {

			rate = millis == 0 ? 1 : Math.min(1,
					(float) ((double) timer.getMillis() / millis));
			liziX = (int) (lastx + (tox - lastx) * rate);
			liziY = (int) (lasty + (toy - lasty) * rate);
			// particle coordinates have the y axis flipped
			particleEffect.setPosition(liziX, 1280 - liziY);
			// The icon is only drawn once the trail has arrived, and it is snapped to the target.
			if (liziIsStop()) {
				x = tox;
				y = toy;
				GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
			}
			switch (moveSt) {
			case 1:
				setScale(1 - rate);
				break;

			}
		} else {
			// Reached whenever no trail is running, including during a plain move, in which case
			// the item is drawn a second time here. The selection frame is drawn first so the icon
			// sits on top of it.
			if (isSelect)
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame
						.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_gx"), x, y,
						scale);
			GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
			// The count is drawn as "x" plus num, offset 30 right and 20 down from the centre;
			// load turns this on.
			if (isShowBg)
				GdxFrame.drawPngStringCenter(batch, "x" + num, scale, -1,
						(int) x + 30, (int) y + 20, 3);
		}
	}

	/**
	 * Triples the state's experience when the selected pet's type equals this food's type, for
	 * types 0 to 4. A type 2 pet eating type 2 at state 2 gets 75 instead of 25. Expects food,
	 * since state -1 would throw.
	 */
	public int getExp() {
		int getExp;
		if (GdxFrame.selectCard.petType == 0 && type == 0)
			getExp = GETEXP[state] * 3;
		else if (GdxFrame.selectCard.petType == 1 && type == 1)
			getExp = GETEXP[state] * 3;
		else if (GdxFrame.selectCard.petType == 2 && type == 2)
			getExp = GETEXP[state] * 3;
		else if (GdxFrame.selectCard.petType == 3 && type == 3)
			getExp = GETEXP[state] * 3;
		else if (GdxFrame.selectCard.petType == 4 && type == 4)
			getExp = GETEXP[state] * 3;
		else
			getExp = GETEXP[state];
		return getExp;
	}

	public void drawIcon(SpriteBatch batch, float x, float y) {
		GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
	}

	String[] petName = { "火系", "水系", "草系", "电系", "幽灵系" };

	/**
	 * Hit test on a 100 by 100 square centred on the item. At x 200, y 300 it spans 150 to 250
	 * across and 250 to 350 down.
	 */
	public boolean isSelect(int px, int py) {
		return Assistant.insideRect(px, py, (int) (x - 50), (int) (y - 50),
				100, 100);
	}

	/**
	 * Reads type, state and count in the same order save writes them; state -1 chooses the tool
	 * constructor. Loaded items show their count.
	 */
	public static Item load(DataInputStream in) throws IOException {
		Item item;
		int type = in.readInt();
		int state = in.readInt();
		int num = in.readInt();
		if (state == -1) {
			item = new Item(type);
			System.out.println("type===" + type);
			System.out.println("state===" + state);
			System.out.println("加载道具！！！！！");
		} else {
			item = new Item(type, state);
			System.out.println("type===" + type);
			System.out.println("state===" + state);
			System.out.println("加载食物！！！！！");
		}
		item.num = num;
		item.isShowBg = true;

		return item;
	}

	public void save(DataOutputStream out) throws IOException {
		out.writeInt(type);
		// Only logs; the stored fields do not depend on this branch.
		if (type >= TYPE_ITEM0)
			System.out.println("存储的是道具!!");
		else
			System.out.println("存储的是食物!!");
		out.writeInt(state);
		out.writeInt(num);
	}

	public void drawInfo(SpriteBatch batch, int x, int y, float scale, int color) {
		// Tools index itemInfo by type - TYPE_ITEM0, so type must be from 5 to 11.
		if (state == -1)
			GdxFrame.drawPngStringTL(batch, itemInfo[type - TYPE_ITEM0], scale, color, x,
					y, 1, 13, 29);
		else {
			// The two numbers match getExp: state 1 shows 5 and 15. petName[type] needs a food
			// type from 0 to 4.
			GdxFrame.drawPngStringML(batch, "喂食获得" + GETEXP[state]
					+ "点经验值\n喂食" + petName[type] + "获得" + GETEXP[state] * 3
					+ "点经验值", scale, color, x, y, 1);
		}

	}

	public void drawName(SpriteBatch batch, int x, int y, float scale, int color) {
		// Stores the chosen text in the name field as a side effect before drawing.
		if (state == -1)
			name = itemName[type - TYPE_ITEM0];
		else
			name = foodName[type][state];
		GdxFrame.drawPngStringTL(batch, name, scale, color, x, y, 1);
	}

}
