/*
 * Runs a task panel with two tabs, daily tasks and achievements, drawing one TaskInfo row per task
 * and passing touches to those rows. The constructor builds one TaskInfo per daily id and per
 * achievement. setInfo fills D_taskList from the ids in GdxFrame.D_taskInfoId and lays out every
 * row; resDailyTask only rewrites those ids, so setInfo (called by toShow) must run afterwards
 * before the new picks appear. draw and the touch handlers choose between the two tabs by state
 * and, on the achievement tab, by page. touchDown only reports hits, while touchUp switches tabs,
 * turns pages, closes the panel and saves the frame when a row reports a touch-up.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class TaskInterface {
	public static final int DAILY = 0;
	public static final int ACHIEVE = 1;
	private int state;// 0日常，1成就
	private int page;// 成就页
	/**
	 * The page switches in draw and the touch handlers only handle pages 0 to 2.
	 */
	private final int maxPage = 3;// 成就总页数
	private final int A_taskNum = TaskInfo.A_TaskMaxNum;// 成就总数
	GdxFrame frame;
	ImageButton b_close, b_left, b_right;
	private TaskInfo D_taskInfo[];
	private TaskInfo A_taskInfo[];
	private ArrayList<TaskInfo> D_taskList;

	public TaskInterface(GdxFrame frame) {
		this.frame = frame;
		b_close = new ImageButton(GdxFrame.TA_NEWOI, new String[] { "icon_close" });
		b_close.setPostion(665.0f, 167f);
		b_left = new ImageButton(GdxFrame.TA_NEWOI, new String[] { "icon_jt_a" });
		b_left.setPostion(330, 993);
		b_right = new ImageButton(GdxFrame.TA_NEWOI, new String[] { "icon_jt_a" });
		b_right.setPostion(488, 993);
		// The daily array is indexed by task id, so the ids in GdxFrame.D_taskInfoId index
		// straight into it.
		D_taskInfo = new TaskInfo[TaskInfo.D_TaskMaxNum];
		for (int i = 0; i < D_taskInfo.length; i++) {
			D_taskInfo[i] = new TaskInfo(TaskInterface.DAILY, i);
		}
		A_taskInfo = new TaskInfo[A_taskNum];
		for (int i = 0; i < A_taskInfo.length; i++) {
			A_taskInfo[i] = new TaskInfo(TaskInterface.ACHIEVE, i);
		}
		D_taskList = new ArrayList<TaskInfo>();
	}

	public void toShow() {
		state = DAILY;
		page = 0;
		setInfo();
	}

	/**
	 * Picks five daily ids, one from each bound pair passed to Assistant.getRandomInt: three
	 * groups of six starting at 0, 6 and 12, then two groups of five starting at 18 and 23.
	 * Because the groups don't overlap, the five slots never share an id; for example i = 1 asks
	 * for a number between 6 and 11. Only the chosen ids have their finished and collected flags
	 * cleared.
	 */
	public void resDailyTask() {
		for (int i = 0; i < 3; i++) {
			int id = Assistant.getRandomInt(i*6, (i+1)*6-1);
			GdxFrame.D_taskInfoId[i] = id;
			GdxFrame.D_taskFinished[id] = false;
			GdxFrame.D_taskHaveGet[id] = false;
		}
		for (int i = 0; i < 2; i++) {
			int id = Assistant.getRandomInt(18+i*5, 18+(i+1)*5-1);
			GdxFrame.D_taskInfoId[3+i] = id;
			GdxFrame.D_taskFinished[id] = false;
			GdxFrame.D_taskHaveGet[id] = false;
		}
	}

	/**
	 * Rows stack 135 apart from y = 350, so daily slot 3 sits at 755. Achievements wrap every
	 * five, so achievement 7 gets 350 + 2 * 135 = 620, the same place as achievement 2; only one
	 * page is drawn at a time.
	 */
	public void setInfo() {
		D_taskList.clear();
		int sx = 405, sy;
		for (int i = 0; i < GdxFrame.D_taskInfoId.length; i++) {
			D_taskList.add(D_taskInfo[GdxFrame.D_taskInfoId[i]]);
			sy = 350 + i * 135;
			D_taskInfo[GdxFrame.D_taskInfoId[i]].setInfo();
			D_taskInfo[GdxFrame.D_taskInfoId[i]].setPosition(sx, sy);
		}

		for (int i = 0; i < A_taskNum; i++) {
			sy = 350 + i % 5 * 135;
			A_taskInfo[i].setInfo();
			A_taskInfo[i].setPosition(sx, sy);
		}
	}

	public void draw(SpriteBatch batch) {
		GdxFrame.drawTexture(batch, GdxFrame.mask, 0, 0);
		GdxFrame.drawTextureRegionTL(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "wy"), 0, 0);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "zs_xx"), 360, 75);

		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "kuang_di"), 360, 640);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "title_rww"), 360, 155);
		b_close.drawImageButton(batch);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "kuang_di03"), 432, 640);

		if (state == DAILY) {
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "icon_bq_a"), 45, 405);
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "icon_mrrw_a"), 45, 405);
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "icon_bq_b"), 45, 660);
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "icon_cjrw_b"), 45, 660);

			for (int i = 0; i < D_taskList.size(); i++) {
				D_taskList.get(i).draw(batch);
			}
		} else {
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "icon_bq_b"), 45, 405);
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "icon_mrrw_b"), 45, 405);
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "icon_bq_a"), 45, 660);
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "icon_cjrw_a"), 45, 660);

			// Draws indices page * 5 up to the smaller of (page + 1) * 5 and A_taskNum, so a last
			// page can hold fewer than five rows.
			for (int i = page * 5; i < ((page + 1) * 5 < A_taskNum ? (page + 1) * 5 : A_taskNum); i++) {
				A_taskInfo[i].draw(batch);
			}
			// Shows the page as "current/total", e.g. "2/3" on page 1.
			GdxFrame.drawPngStringCenter(batch, "" + (page + 1) + "/" + maxPage, 1, -1, 408, 965, 1);
			switch (page) {
			case 0:
				b_right.drawImageButton(batch);
				// On the first page an icon_jt_b arrow is drawn flipped at the left arrow's spot
				// in place of b_left; the last page does the same at the right spot.
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "icon_jt_b"), 330, 993, 1, true, false);
				break;
			case 1:
				b_left.drawImageButton(batch, true, false);
				b_right.drawImageButton(batch);
				break;
			case 2:
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "icon_jt_b"), 488, 993, 1);
				b_left.drawImageButton(batch, true, false);
				break;
			}
		}
	}

	/**
	 * Returns true for the close button or either tab rectangle. Rows get touchDown too, but they
	 * never change the returned value.
	 */
	public boolean touchDown(int x, int y) {
		if (b_close.touchDown(x, y)) {
			return true;
		} else if (Assistant.insideRect(x, y, 0, 295, 70, 235)) {
			return true;
		} else if (Assistant.insideRect(x, y, 0, 550, 70, 235)) {
			return true;
		}
		if (state != DAILY) {
			for (int i = page * 5; i < ((page + 1) * 5 < A_taskNum ? (page + 1) * 5 : A_taskNum); i++) {
				A_taskInfo[i].touchDown(x, y);
			}
			switch (page) {
			case 0:
				if (b_right.touchDown(x, y)) {
					return true;
				}
				break;
			case 1:
				if (b_left.touchDown(x, y)) {
					return true;
				}
				if (b_right.touchDown(x, y)) {
					return true;
				}
				break;
			case 2:
				if (b_left.touchDown(x, y)) {
					return true;
				}
				if (b_right.touchDown(x, y)) {
					return true;
				}
				break;
			}
		} else {
			for (int i = 0; i < D_taskList.size(); i++) {
				D_taskList.get(i).touchDown(x, y);
			}
		}
		return false;
	}

	public boolean touchUp(int x, int y) {
		if (b_close.touchUp(x, y)) {
			// Closing clears the frame's haveTaskCanLq flag, hides the panel and calls start on
			// GdxFrame.u_mode_time.
			frame.haveTaskCanLq = false;
			GdxFrame.showTaskInterface = false;
			GdxFrame.u_mode_time.start();
			return true;
		} else if (Assistant.insideRect(x, y, 0, 295, 70, 235)) {
			state = DAILY;
			return true;
		} else if (Assistant.insideRect(x, y, 0, 550, 70, 235)) {
			state = ACHIEVE;
			// Entering the achievement tab always resets to page 0; the daily tab leaves page as
			// it was.
			page = 0;
			return true;
		}
		if (state != DAILY) {
			for (int i = page * 5; i < ((page + 1) * 5 < A_taskNum ? (page + 1) * 5 : A_taskNum); i++) {
				// Every visible row receives the touch-up, and the frame is saved once per row
				// that returns true.
				if (A_taskInfo[i].touchUp(x, y)) {
					frame.save();
				}
			}
			switch (page) {
			case 0:
				if (b_right.touchUp(x, y)) {
					// Right only moves up from pages 0 and 1 and left only moves down from pages 1
					// and 2, so page stays within 0 to 2.
					page++;
					return true;
				}
				break;
			case 1:
				if (b_left.touchUp(x, y)) {
					page--;
					return true;
				}
				if (b_right.touchUp(x, y)) {
					page++;
					return true;
				}
				break;
			case 2:
				if (b_left.touchUp(x, y)) {
					page--;
					return true;
				}
				break;
			}
		} else {
			for (int i = 0; i < D_taskList.size(); i++) {
				if (D_taskList.get(i).touchUp(x, y)) {
					frame.save();
				}
			}
		}
		return false;
	}

}
