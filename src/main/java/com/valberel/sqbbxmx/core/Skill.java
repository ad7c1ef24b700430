/*
 * Draws one skill icon and can glide it in a straight line to a target over a set time. setPostion
 * places it and setToPostion starts a move from the current spot. Each renderItems call draws the
 * icon, then advances x, y (and the scale when moveSt is 1) from the timer's elapsed time. isStop
 * reports when the move has reached its end.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Skill {
	public static final int TYPE_SKILL0 = 0;
	public static final int TYPE_SKILL1 = 1;
	public static final int TYPE_SKILL2 = 2;
	public static final int TYPE_SKILL3 = 3;
	public static final int TYPE_SKILL4 = 4;
	int type;
	float x, y;
	TextureRegion img;
	float scale;
	int num;

	boolean isMoving;

	private BasicTimer timer;
	float lastx;
	float lasty;
	float tox;
	float toy;
	long millis;
	float rate;
	int moveSt;

	/**
	 * type indexes skillIconName, so it must be 0 to 4, matching the TYPE_SKILL constants; any
	 * other value throws ArrayIndexOutOfBoundsException.
	 */
	public Skill(int type) {
		this.type = type;
		String skillIconName[] = { "skillicon0", "skillicon1", "skillicon2",
				"skillicon3", "skillicon4" };
		img = GdxFrame.getTextureRegion(GdxFrame.TA_NEWITEMS,
				skillIconName[type]);
		timer = new BasicTimer();
		scale = 1f;
	}

	public void setPostion(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setToPostion(float tox, float toy, long millis) {
		// A call made while a move is under way is ignored; lastx and lasty keep the start point
		// that the interpolation runs from.
		if (!isMoving) {
			this.tox = tox;
			this.toy = toy;
			this.lastx = x;
			this.lasty = y;
			this.millis = millis;
			timer.setMillis(0);
			timer.reset();
			timer.start();
			rate = 0f;
			isMoving = true;
		}
	}

	/**
	 * True only after a move has begun and renderItems has driven rate to 1.
	 */
	public boolean isStop() {
		return isMoving && rate == 1;
	}

	public void setScale(float s) {
		scale = s;
		// The floor of 0.5 also stops the moveSt 1 shrink at half size.
		if (scale < 0.5f)
			scale = 0.5f;
	}

	public void renderItems(SpriteBatch batch) {
		GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
		if (isMoving) {
			// Progress fraction, capped at 1. Example: 250 ms elapsed of millis 1000 gives rate
			// 0.25; millis 0 gives 1 at once.
			rate = millis == 0 ? 1 : Math.min(1, (float) (timer.getMillis() / (double) millis));
			// Linear interpolation truncated to int: lastx 100, tox 300 and rate 0.25 give x 150.
			// The new position shows on the next call, because the draw above runs first.
			x = (int) (lastx + (tox - lastx) * rate);
			y = (int) (lasty + (toy - lasty) * rate);
			switch (moveSt) {
			case 1:
				// At rate 0.8 this asks for 0.2, which setScale raises to 0.5.
				setScale(1 - rate);
				break;
			default:
				break;
			}
		}
	}
}
