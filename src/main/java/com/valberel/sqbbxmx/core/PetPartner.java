/*
 * Holds a pet's head image and draws it as a small framed icon only while the pet is not fighting.
 * Also computes the pet's score bonus for a block, with a percentage that grows with the pet's
 * level in GdxFrame.petLv.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PetPartner {
	TextureRegion img;
	boolean isFight;
	private int type;
	/**
	 * Bonus percent by pet level, levels 0 to 5; any other level throws an index error.
	 */
	public static int[] PASSIVEPROBABILITY = { 20, 30, 40, 50, 60, 80 };
	int x, y;

	public PetPartner(int type, int shape) {
		img = GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON, "head" + type
				+ shape);
		this.type = type;

	}

	public void setInfo(boolean isFight) {
		this.isFight = isFight;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void draw(SpriteBatch batch) {
		if (!isFight) {
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_di1a"),
					x, y, 0.6f);
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_gx"),
					x, y, 0.6f);
			GdxFrame.drawTextureRegionCenter(batch, img, x, y, 0.6f);
		}
	}

	public int addPetScore(int blockID, int score) {
		int addScore = 0;
		// A bonus applies only when blockID equals this pet's type. A type-2 pet at level 3 adds
		// 50% of the score, so 250 gives 125. Integer division drops fractions, so 5 at 30% gives
		// 1.
		switch (blockID) {
		case 0:
			if (type == 0) {
				addScore = PASSIVEPROBABILITY[GdxFrame.petLv[type]] * score / 100;
			}
			break;
		case 1:
			if (type == 1) {
				addScore = PASSIVEPROBABILITY[GdxFrame.petLv[type]] * score / 100;
			}
			break;
		case 2:
			if (type == 2) {
				addScore = PASSIVEPROBABILITY[GdxFrame.petLv[type]] * score / 100;
			}
			break;
		case 3:
			if (type == 3) {
				addScore = PASSIVEPROBABILITY[GdxFrame.petLv[type]] * score / 100;
			}
			break;
		case 4:
			if (type == 4) {
				addScore = PASSIVEPROBABILITY[GdxFrame.petLv[type]] * score / 100;
			}
			break;
		}
		System.out.println("addScore=====================" + addScore);
		return addScore;
	}
}
