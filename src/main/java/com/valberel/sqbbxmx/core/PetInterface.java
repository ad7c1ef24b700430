/*
 * Runs the pet screen: five PetInfoCard entries in a list panel, a detail panel that slides in
 * beside it, and buttons to feed, level up, send to fight or buy the selected pet. draw is called
 * each frame and also advances the slide offset ani_x and the displayed experience aniExp, so both
 * animations run only while the screen is drawn. touchDown only forwards presses to buttons and
 * cards. touchUp carries out the action, usually saves through frame.save(), and returns false
 * once it has acted. Pet state lives in GdxFrame's static arrays and in cards, which is static and
 * shared by every instance.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PetInterface extends Interface {
	/**
	 * Count of type-0 items needed to level up, indexed by the pet's current level: a pet at level
	 * 2 needs 5.
	 */
	public static final int[] item0_needNum = new int[] { 1, 3, 5, 7, 9 };
	/**
	 * Stars charged by the buy button.
	 */
	public static final int PETCONSUME = 150;
	boolean show_detail = false;
	/**
	 * Static, so every PetInterface shares one array, and each new instance replaces it with five
	 * fresh cards.
	 */
	static PetInfoCard[] cards;
	float alpha = 1.0f;
	/**
	 * Displayed experience. It trails selectCard.exp by at most 5 per frame, so the bar fills
	 * smoothly.
	 */
	float aniExp;
	/**
	 * Horizontal slide offset: 0 shows the list and -1440 shows the detail panel. It moves only in
	 * steps of 60.
	 */
	int ani_x;
	PetInfoCard selectCard;
	GdxFrame frame;
	ImageButton b_toeat;
	ImageButton b_lvup;
	ImageButton b_fight;
	ImageButton b_buy;
	ImageButton b_close;
	ImageButton b_showDetail;
	ImageButton b_closeDetail;
	SimpleAnimation detailAni;

	public PetInterface(GdxFrame frame) {
		this.frame = frame;

		cards = new PetInfoCard[5];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = new PetInfoCard();
		}
		// Buttons that never show together share a position: feed and level-up at (180, 1208),
		// fight and buy at (540, 1208), and show and hide detail at (508, 330).
		b_toeat = new ImageButton(GdxFrame.TA_NEWOI, new String[] {
				"icon_di_green2", "word_ws" });
		b_toeat.setPostion(180, 1208);

		b_lvup = new ImageButton(GdxFrame.TA_NEWOI, new String[] {
				"icon_di_green2", "icon_word_sj" });
		b_lvup.setPostion(180, 1208);

		b_fight = new ImageButton(GdxFrame.TA_NEWOI, new String[] {
				"icon_di_blue", "icon_word_cz" });
		b_fight.setPostion(540, 1208);

		b_buy = new ImageButton(GdxFrame.TA_NEWOI, new String[] {
				"icon_di_blue", "word_gm2" });
		b_buy.setPostion(540, 1208);

		b_close = new ImageButton(GdxFrame.TA_NEWOI,
				new String[] { "icon_close" });
		b_close.setPostion(680, 40);

		b_showDetail = new ImageButton(GdxFrame.TA_NEWOI, new String[] {
				"icon_di_orang_a", "icon_word_ckxq" });
		b_showDetail.setPostion(508, 330);

		b_closeDetail = new ImageButton(GdxFrame.TA_NEWOI, new String[] {
				"icon_di_orang_b", "icon_word_sqxq" });
		b_closeDetail.setPostion(508, 330);

		// Shine effect drawn over the show-detail button while the selected card asks for it.
		detailAni = new SimpleAnimation(GdxFrame.TA_NEWUI, "guang_icon", 508,
				330);
		detailAni.addAni(SimpleAnimation.ANI_SHINE, 15);
		detailAni.setInfo(1.0f, 1.0f);

	}

	public void setPetInfo() {

		// Card i always shows pet type i, so GdxFrame.selectPetType also serves as a card index
		// and must be 0 to 4.
		int[] petType = { 0, 1, 2, 3, 4 };
		for (int i = 0; i < cards.length; i++) {
			cards[i].setInfo(petType[i]);
			cards[i].resSelect();
		}
		System.out.println("selectPetType==========" + GdxFrame.selectPetType);
		selectCard = cards[GdxFrame.selectPetType];
		GdxFrame.selectCard = selectCard;
		// aniExp jumps straight to the real value here, so opening the screen shows no fill
		// animation.
		aniExp = selectCard.exp;
		cards[GdxFrame.selectPetType].isSelect = true;
	}

	public void updateAniExp(int exp) {
		// Moves aniExp toward exp by at most 5. Starting at 12 with a target of 30, it goes 17,
		// 22, 27, then 30, because the last gap of 3 is under the cap.
		float sp = Math.min(Math.abs(aniExp - exp), 5);
		if (aniExp > exp) {
			aniExp -= sp;
		} else {
			aniExp += sp;
		}

	}

	public void reset() {
		show_detail = false;
		ani_x = 0;
		setPetInfo();
	}

	public void updateAniX() {
		if (show_detail) {
			// 1440 is 24 steps of 60, so ani_x lands exactly on -1440 or 0; isMoving depends on
			// that exact equality.
			if (ani_x > -1440) {
				System.out.println("ani_x---------------------");
				ani_x -= 60;
			}
		} else {
			if (ani_x < 0) {
				System.out.println("ani_x+++++++++++++++++++++");
				ani_x += 60;
			}
		}

	}

	public boolean isMoving() {
		// True mid-slide. The touch handlers then return false, so nothing is pressed while the
		// panels move.
		return ani_x != -1440 && ani_x != 0;
	}

	public void draw_detail(SpriteBatch batch) {
		// This local x shadows the inherited x. The detail panel sits 1440 to the right of the
		// list: off screen at ani_x 0, and in the list's former place at ani_x -1440.
		int x = ani_x + 1440;
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "kuang03"),
				x + 360, y + 820, 1);
		if (selectCard == null)
			return;
		GdxFrame.drawTextureRegionCenter(batch, selectCard.head, x + 105,
				y + 553, 1);
		GdxFrame.drawPngStringTL(batch, selectCard.describe, 1.0f, 0xfd4600ff,
				x + 210, y + 520, 1, 12, 40);

		GdxFrame.drawPngStringTL(batch, selectCard.character, 0.8f,
				0x5a3006ff, x + 160, y + 660, 1, 8, 32);

		GdxFrame.drawPngStringTL(batch, selectCard.skill_name, 1f, 0xfdca00ff,
				x + 160, y + 815, 0);

		GdxFrame.drawPngStringTL(batch, selectCard.skill_describe, 0.8f,
				0x5a3006ff, x + 160, y + 860, 1, 8, 32);
		GdxFrame.drawPngStringTL(batch, selectCard.pskill_describe, 0.8f,
				0x5a3006ff, x + 160, y + 1015, 1, 8, 32);

		if (selectCard.shadow != null)
			GdxFrame.drawTextureRegionCenter(batch, selectCard.shadow,
					x + 555, y + 1030, 1);
	}

	@Override
	public void draw(SpriteBatch batch) {
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "di_cw"),
				x + 360, y + 640, 1);
		// Advanced before drawing, so the slide moves one step per rendered frame.
		updateAniX();
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "kuang02"),
				x + 360 + ani_x, y + 820, 1);

		for (int i = 0; i < cards.length; i++) {
			// Cards move with the list panel: as ani_x falls they move left and off screen.
			cards[i].setPostion(360 + ani_x - 2, 34 + 528 + i * 128);
			cards[i].draw(batch);

		}

		draw_detail(batch);

		// Six empty star slots; the filled stars drawn below cover the first lv + 1 of them.
		for (int i = 0; i < 6; i++) {
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "xingxing_di"),
					x + 373 + i * 54, y + 150, 0.9f);
		}

		if (selectCard != null) {
			GdxFrame.drawPngStringTL(batch, "技能:" + selectCard.skill_name,
					0.9f, 0x5a3006ff, x + 400, y + 205, 1);
			GdxFrame.drawPngStringTL(batch, "战斗力:" + selectCard.fight_power,
					0.9f, 0x5a3006ff, x + 400, y + 240, 1);

			if (selectCard.isHaved) {
				for (int i = 0; i < selectCard.lv + 1; i++) {
					GdxFrame.drawTextureRegionCenter(batch,
							GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI,
									"xingxing"), x + 373 + i * 54, y + 150,
							0.9f);
				}

				// Level and experience are copied from GdxFrame's arrays every frame, so changes
				// made elsewhere show up on the next draw.
				selectCard.exp = GdxFrame.petExp[selectCard.petType];

				selectCard.lv = GdxFrame.petLv[selectCard.petType];

				updateAniExp(selectCard.exp);

				int maxExp = selectCard.maxExp;
				// The bar width scales aniExp to 297 pixels: aniExp 50 of maxExp 200 gives 74.
				GdxFrame.drawTexture(batch, GdxFrame.getTexturePng("jdt01"),
						this.x + 364, this.y + 426, 0, 0,
						(int) (aniExp * 1.0f / maxExp * 297), 19);
				GdxFrame.drawPngStringCenter(batch, (int) aniExp + "/"
						+ maxExp, 0.8f, 0xffffffff, x + 515, y + 415, 0);
				// A full bar below the top level shows level-up, and a bar not yet full shows
				// feed; a full bar at the top level shows neither.
				if (isCanLvUp()) {
					// The count text is white when any type-0 item is held and orange-red when
					// none is, followed by the amount needed at this level.
					int color = GdxFrame.itemNum[0] > 0 ? 0xffffffff : 0xfd4600ff;
					b_lvup.setText(GdxFrame.itemNum[0] + "/"
							+ item0_needNum[selectCard.lv], color, -55, -5);
					b_lvup.drawImageButton(batch);
				} else if (selectCard.exp != selectCard.maxExp) {
					b_toeat.drawImageButton(batch);
				}
			}
			if (selectCard.isHaved && selectCard.isFight == false) {
				b_fight.drawImageButton(batch);
			} else if (selectCard.isHaved == false) {
				b_buy.drawImageButton(batch);
			}
			GdxFrame.drawPngStringCenter(batch, selectCard.name, 1.2f,
					0xffffffff, x + 435, y + 45, 0);

			// The shine starts when the card requests it and is drawn only while the detail panel
			// is closed.
			if (selectCard.showDetailAni && !detailAni.isShow()) {
				detailAni.toShow();
			}
			if (show_detail) {
				b_closeDetail.drawImageButton(batch);
			} else {
				b_showDetail.drawImageButton(batch);
				detailAni.render(batch);
				System.out.println("renderDetaileAni");
			}
		}
		b_close.drawImageButton(batch);

	}

	boolean isCanTouchCard(int tx, int ty) {
		return Assistant.insideRect(tx, ty, 0, 555, 720, 600);
	}

	boolean isCanLvUp() {
		// Level-up needs a full bar and a level below MAX_PETLEVEL - 1, the last level.
		return selectCard != null && selectCard.exp == selectCard.maxExp
				&& selectCard.lv != GdxFrame.MAX_PETLEVEL - 1;
	}

	boolean isCanEat() {
		return selectCard != null && selectCard.exp < selectCard.maxExp;
	}

	@Override
	public boolean touchDown(int tx, int ty) {
		if (isMoving())
			return false;
		b_close.touchDown(tx, ty);
		// Cards take presses only while the list is in view.
		if (!show_detail) {
			for (int i = 0; i < cards.length; i++) {
				cards[i].touchDown(tx, ty);
			}
		}
		if (selectCard != null) {
			if (selectCard.isHaved) {
				if (isCanLvUp()) {
					b_lvup.touchDown(tx, ty);
				} else if (isCanEat()) {
					b_toeat.touchDown(tx, ty);
				}

			}
			if (selectCard.isHaved) {
				b_fight.touchDown(tx, ty);
			} else if (selectCard.isHaved == false) {
				b_buy.touchDown(tx, ty);
			}
			if (show_detail) {
				b_closeDetail.touchDown(tx, ty);
			} else {
				b_showDetail.touchDown(tx, ty);
			}

		}
		return super.touchDown(tx, ty);
	}

	int toEatExp;
	boolean isShowAddExpFX;

	/**
	 * Records the gained experience and raises the add-experience effect at full alpha, then
	 * passes exp on to the card.
	 */
	public void toEat(int exp) {
		if (selectCard != null) {
			toEatExp = exp;
			alpha = 1.0f;
			isShowAddExpFX = true;
			selectCard.toEat(exp);
		}
	}

	// Closing (the close button or Back) refreshes the pet icon, restarts the mode timer and
	// resumes the tutorial if it waits at step 4 or 11.
	public void close() {
		frame.updateHavePetIcon();
		GdxFrame.showPetInterface = false;
		GdxFrame.u_mode_time.start();
		switch (frame.teachInterface.st) {
		case 4:
			frame.teachInterface.Show(4);
			break;
		case 11:
			frame.teachInterface.Show(11);
			break;
		}
	}

	@Override
	public boolean touchUp(int tx, int ty) {
		if (isMoving())
			return false;
		if (b_close.touchUp(tx, ty)) {
			close();
			return false;
		}
		if (selectCard != null) {
			if (selectCard.isHaved) {
				if (isCanLvUp()) {
					if (b_lvup.touchUp(tx, ty)) {
						System.out.println("进化通道！！！！！！");
						// When toLvUp returns false, the shop opens instead; the game is saved
						// either way.
						if (!selectCard.toLvUp()) {
							frame.openShop();

						}
						frame.save();
						return false;
					}
				} else if (isCanEat()) {
					if (b_toeat.touchUp(tx, ty)) {
						GdxFrame.showFoodChoice = true;
						frame.petfood_aniExp = selectCard.exp;
						GdxFrame.reset_bs_AniX();
						System.out.println("allfoodlist.size========="
								+ GdxFrame.allfoodlist.size());
						// Preselects the first food in the list and copies its type, state and
						// count into the icon shown in the food picker. An empty list leaves
						// selectedFood as it was.
						if (GdxFrame.allfoodlist.size() > 0) {
							Item food = GdxFrame.allfoodlist.get(0);
							food.isSelect = true;
							GdxFrame.showObjIcon = new Item(food.type, food.state);
							GdxFrame.showObjIcon.num = food.num;
							GdxFrame.selectedFood = food;
						}
						frame.save();
						return false;
					}
				}
			}

			if (selectCard.isHaved) {
				if (b_fight.touchUp(tx, ty)) {
					// A pet that is already fighting does nothing here and falls through to the
					// detail buttons and cards.
					if (selectCard.isFight) {

					} else {
						GdxFrame.petIsFight = true;
						selectCard.toFight();
						setPetInfo();
						frame.save();
						return false;
					}
				}
			} else {
				if (b_buy.touchUp(tx, ty)) {
					// Buying needs at least PETCONSUME stars, so exactly 150 is enough; with
					// fewer, frame.openTuiSong() is called and no save happens.
					if (GdxFrame.star >= PETCONSUME) {
						selectCard.isHaved = true;
						GdxFrame.petHave[selectCard.petType] = true;
						GdxFrame.consumeStar(PETCONSUME);
						// Reloads the card for its own type after ownership is set.
						selectCard.setInfo(selectCard.petType);
						frame.save();
						return false;
					} else {
						frame.openTuiSong();
					}
				}
			}
			if (show_detail) {
				if (b_closeDetail.touchUp(tx, ty)) {
					show_detail = false;
				}
			} else {
				if (b_showDetail.touchUp(tx, ty)) {
					show_detail = true;
					// Opening the detail panel clears the card's request, so the shine does not
					// start again.
					if (selectCard.showDetailAni) {
						selectCard.showDetailAni = false;
						detailAni.toHide();
					}
				}
			}
		}
		if (!show_detail) {
			for (int i = 0; i < cards.length; i++) {
				// A tapped card becomes the only selected one, aniExp snaps to its experience, and
				// the shine is hidden.
				if (cards[i].touchUp(tx, ty)) {
					for (int j = 0; j < cards.length; j++) {
						cards[j].resSelect();
					}
					cards[i].isSelect = true;
					selectCard = cards[i];
					GdxFrame.selectCard = cards[i];
					aniExp = selectCard.exp;
					detailAni.toHide();
				}
			}
		}

		return super.touchUp(tx, ty);
	}
}
