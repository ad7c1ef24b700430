/*
 * Represents one row of the daily or achievement task list, where type selects which static tables
 * and which GdxFrame flag arrays id indexes. setInfo copies the finished and claimed flags from
 * GdxFrame into the row, and setPosition lays out the row and its claim button. draw renders the
 * frame, title, description, award amount and either a status badge or the button. touchDown arms
 * the button; touchUp, on release over the button of a finished and unclaimed task, marks it
 * claimed in GdxFrame, adds the award to GdxFrame.star and reloads the flags.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TaskInfo {
	public static final int DAILY = 0;
	public static final int ACHIEVE = 1;

	/**
	 * Row count shared by D_TaskInfo and D_TaskAward, so daily ids run 0 to 27 and index both
	 * arrays in step.
	 */
	public static final int D_TaskMaxNum = 28;
	static final private String[][] D_TaskInfo = {
			{ "雕刻家", "使用一次粉碎锤。" },
			{ "洗牌", "使用一次重洗。" },
			{ "我爱外挂", "使用一次宠物技。" },
			{ "坚持下去", "使用一次复活药。" },
			{ "一起努力", "经历冒险，为宠物增加100点经验。" },
			{ "闯关达人", "闯关模式中，连闯10关。" },
			{ "饲育宠物", "使用香蕉进行一次喂食。" },
			{ "饲育宠物", "使用包菜进行一次喂食。" },
			{ "饲育宠物", "使用葡萄进行一次喂食。" },
			{ "饲育宠物", "使用火腿进行一次喂食。" },
			{ "饲育宠物", "使用蛋糕进行一次喂食。" },
			{ "训练宠物", "在无尽模式中，释放5次技能。" },
			{ "剩余奖励", "获得一次1500及以上的剩余奖励。" },
			{ "神算子", "获得一次1800及以上的剩余奖励。" },
			{ "获得夸奖", "获得5次“好”及以上称赞。" },
			{ "我最棒~", "获得10次“好”及以上称赞。" },
			{ "无尽的分", "在无尽模式中，累计获得10000分。" },
			{ "无尽的分 ", "在无尽模式中，累计获得100000分。" },
			{ "购物", "消耗10颗钻石。" },
			{ "购物", "消耗30颗钻石。" },
			{ "补给", "通过购买，为背包补充一件道具。" },
			{ "买买买！", "消耗100颗钻石。" },
			{ "进化", "完成一次进化。" },
			{ "逼不得已", "花费钻石释放一次技能。" },
			{ "为了胜利", "闯关模式，花费钻石使用一次道具。" },
			{ "一劳永逸", "无尽模式，花费钻石使用一次道具。" },
			{ "再接再厉", "使用3次复活药。" },
			{ "坚持不懈", "使用10次复活药 。" } };
	static final private int[] D_TaskAward = {10, 10, 10, 10, 10, 30, 10, 10,
			10, 10, 10, 5, 5, 20, 5, 15, 5, 15, 5, 15, 5, 50, 50, 5, 5, 10, 10,
			50 };
	/**
	 * Row count shared by A_TaskInfo and A_TaskAward, so achievement ids run 0 to 11.
	 */
	public static final int A_TaskMaxNum = 12;
	static final private String[][] A_TaskInfo = {
			{ "起始之风", "闯关模式下闯到20\n关。" },
			{ "我是大师", "闯关模式下闯到100\n关。" },
			{ "还有谁?", "闯关模式下闯到500\n关。" },
			{ "世界之巅", "闯关模式下闯到\n1000关。" },
			{ "步步为营", "无尽模式获得\n50000分。" },
			{ "挑战极限", "无尽模式获得\n300000分。" },
			{ "超越自我", "无尽模式获得\n1000000分。" },
			{ "我爱宠物", "拥有五只宠物。" },
			{ "茁壮成长", "拥有五星宠物。" },
			{ "天下无敌", "拥有五只五星宠物。" },
			{ "为了胜利 ", "累计花费1000颗钻\n石。" },
			{ "壕做友?", "累计花费5000颗钻\n石。" } };
	static final private int[] A_TaskAward = { 20, 100, 300, 1000, 50, 300,
			500, 100, 300, 700, 200, 1000 };
	private int type;
	private int id;

	ImageButton b_lingqu;

	int x, y;
	boolean isFinished;
	boolean haveGet;

	/**
	 * id is stored unchecked and is first used as an index by setInfo, draw or touchUp.
	 */
	public TaskInfo(int type, int id) {
		this.type = type;
		this.id = id;
		b_lingqu = new ImageButton(GdxFrame.TA_NEWOI, "icon_di_orang1",
				GdxFrame.TA_NEWTASK, new String[] { "icon_word_klq1" });
	}

	/**
	 * Call this before draw or touch handling, because isFinished and haveGet start false and
	 * change only here; an unknown type leaves them unchanged.
	 */
	public void setInfo() {
		switch (type) {
		case DAILY:
			haveGet = GdxFrame.D_taskHaveGet[id];
			isFinished = GdxFrame.D_taskFinished[id];
			break;
		case ACHIEVE:
			haveGet = GdxFrame.A_taskHaveGet[id];
			isFinished = GdxFrame.A_taskFinished[id];
			break;
		default:
			break;
		}
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		// The button is offset by (180, 25) from the row centre, the same spot where draw puts the
		// claimed and unfinished badges, so exactly one of the three occupies it.
		b_lingqu.setPostion(x + 180, y + 25);
	}

	public void draw(SpriteBatch batch) {
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "kuang_di02"),
				x, y, 1f);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "kuang_dijl"),
				x - 215, y, 1f);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "zs"), x - 215, y,
				1.1f);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "kuang08"),
				x - 35, y + 30, 1f);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "word_jlzs"),
				x - 35, y + 30, 1f);
		// Unfinished shows tb_wdc, finished and claimed shows tb_ylq, and finished but unclaimed
		// shows the live claim button.
		if (isFinished) {
			if (haveGet) {
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame
						.getTextureRegion(GdxFrame.TA_NEWTASK, "tb_ylq"),
						x + 180, y + 25, 1f);
			} else {
				b_lingqu.drawImageButton(batch);
			}
		} else {
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "tb_wdc"),
					x + 180, y + 25, 1f);
		}
		switch (type) {
		case DAILY:
			GdxFrame.drawPngStringTL(batch, D_TaskInfo[id][0], 1.1f,
					0x00ff00ff, x - 160, y - 45, 0);
			GdxFrame.drawPngStringTL(batch, D_TaskInfo[id][1], 0.72f,
					0xfdca00ff, x + 15, y - 50, 0, 10, 24);
			// The award is drawn as its number, so daily id 5 shows "30".
			GdxFrame.drawPngStringCenter(batch, "" + D_TaskAward[id], 1.09f,
					0xfdca00ff, x - 35, y, 0);
			break;
		case ACHIEVE:
			GdxFrame.drawPngStringTL(batch, A_TaskInfo[id][0], 1.1f,
					0x00ff00ff, x - 160, y - 45, 0);
			GdxFrame.drawPngStringML(batch, A_TaskInfo[id][1], 0.72f,
					0xfdca00ff, x + 15, y - 50, 0);
			GdxFrame.drawPngStringCenter(batch, "" + A_TaskAward[id], 1.09f,
					0xfdca00ff, x - 35, y, 0);
			break;
		default:
			break;
		}
	}

	public boolean touchDown(int x, int y) {
		// Only a finished, unclaimed task arms the button; the method returns false in every case.
		if (isFinished && !haveGet) {
			b_lingqu.touchDown(x, y);
		}
		return false;
	}

	public boolean touchUp(int x, int y) {
		// Pays out once: after the award is added, setInfo reloads haveGet as true, so later
		// releases fail this guard. For example, releasing on achievement id 3 adds 1000 to star.
		if (isFinished && !haveGet && b_lingqu.touchUp(x, y)) {
			switch (type) {
			case DAILY:
				GdxFrame.D_taskHaveGet[id] = true;
				GdxFrame.star += D_TaskAward[id];
				break;
			case ACHIEVE:
				GdxFrame.A_taskHaveGet[id] = true;
				GdxFrame.star += A_TaskAward[id];
				break;
			default:
				break;
			}
			setInfo();
			return true;
		}
		return false;
	}
}
