/*
 * Robolectric tests of pets, the bag and the board tools: each test walks the app to the map
 * through Game, then rewrites the static pet and bag state with onlyPet and bag before tapping
 * through screens or calling GdxFrame and PetInfoCard methods directly. The static fields outlive
 * a test, so most tests set the pet and bag state they rely on after reaching the map. Private
 * play fields are read and written by reflection through Game.get and Game.set. Checks are on
 * stars, itemNum, pet levels, shapes and exp.
 */
package com.valberel.sqbbxmx.core;

import static com.valberel.sqbbxmx.core.Game.get;
import static com.valberel.sqbbxmx.core.Game.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valberel.sqbbxmx.device.Device;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetsTest {
	/** Only pet t is owned and fights, at level 0, shape 0, no exp. */
	static void onlyPet(int t) {
		// Every per-pet array is cleared so pets owned, fighting or levelled by an earlier test
		// cannot change costs or scores here.
		Arrays.fill(GdxFrame.petHave, false);
		Arrays.fill(GdxFrame.petFight, false);
		Arrays.fill(GdxFrame.petLv, 0);
		Arrays.fill(GdxFrame.petShape, 0);
		Arrays.fill(GdxFrame.petExp, 0);
		GdxFrame.petHave[t] = GdxFrame.petFight[t] = true;
		GdxFrame.selectPetType = t;
	}

	/** Empties the bag, then adds the given items (type, state or -1, num). */
	static void bag(int... tsn) {
		GdxFrame.allbaglist.clear();
		GdxFrame.allfoodlist.clear();
		for (int i = 0; i < tsn.length; i += 3) {
			// A negative state picks the one-argument constructor, as for the board tools; a state
			// of 0 or more builds a food of that type and state.
			Item it = tsn[i + 1] < 0 ? new Item(tsn[i]) : new Item(tsn[i], tsn[i + 1]);
			it.num = tsn[i + 2];
			GdxFrame.addObjToList(it);
		}
		// One frame is run after filling, as itemCountsFromBagAndUse also does after useItem,
		// before tests read counts such as itemNum.
		Device.frame();
	}

	static int[] ids(Block[][] map) {
		// Counts blocks per id 0 to 4; a shuffle must leave these five counts unchanged.
		int[] n = new int[5];
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				if (map[r][c] != null)
					n[map[r][c].getId()]++;
		return n;
	}

	/**
	 * Waits for falling blocks to settle, checks a tool is armed (itemIndex 1), taps the centre of
	 * its marked cell (+36 on a 72-pixel cell) and checks the tap spends it.
	 */
	static void smashMarked(GdxFrame g) {
		Game.until(() -> !g.isMoving(), 3000);
		assertEquals(1, (int) get("itemIndex"));
		Block b = ((Block[][]) get("map"))[(Integer) get("itemRow")][(Integer) get("itemCol")];
		Device.tap(b.getX() + 36, b.getY() + 36);
		assertEquals(0, (int) get("itemIndex"));
	}

	@Test
	public void hammerAndShuffleInLevels() {
		GdxFrame g = Game.toMap();
		onlyPet(0);
		bag(7, -1, 1);
		Game.toGame(6);
		GdxFrame.star = 100;
		Block[][] map = get("map");
		int n = g.getBlockCount();
		Device.tap(555, 140); // hammer, held: the item pays
		smashMarked(g);
		assertEquals(n - 1, g.getBlockCount());
		assertEquals(100, GdxFrame.star);
		// Tool types map to itemNum by type minus 5: the one hammer of type 7 takes itemNum[2]
		// from 1 to 0, and no stars are paid.
		assertEquals(0, GdxFrame.itemNum[2]);
		Device.tap(555, 140); // none held: 10 stars
		smashMarked(g);
		assertEquals(n - 2, g.getBlockCount());
		// With no hammer held, the second smash costs 10 stars: 100 to 90.
		assertEquals(90, GdxFrame.star);
		Game.until(() -> !g.isMoving(), 3000);
		int[] before = ids(map);
		Device.tap(655, 140); // shuffle
		// The shuffle costs another 10 (90 to 80); the id counts stay equal and every block's row
		// and column match its new cell.
		assertEquals(80, GdxFrame.star);
		assertTrue(Arrays.equals(before, ids(map)));
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				if (map[r][c] != null)
					assertTrue(map[r][c].getRow() == r && map[r][c].getCol() == c);
	}

	@Test
	public void bombAndLuckyInEndless() {
		Game.toMap();
		onlyPet(0);
		bag(10, -1, 1);
		Game.toGame(8);
		GdxFrame.star = 100;
		Device.tap(555, 140); // bomb, held
		assertEquals(true, get("bombUsed"));
		assertEquals(100, GdxFrame.star);
		// Bomb type 10 is itemNum[5]; holding one makes it free, while lucky, not held, costs 50
		// stars (100 to 50).
		assertEquals(0, GdxFrame.itemNum[5]);
		Device.tap(655, 140); // lucky, not held: 50 stars
		assertEquals(true, get("luckyUsed"));
		assertEquals(50, GdxFrame.star);
	}

	@Test
	public void petSkillCastAndPayment() {
		GdxFrame g = Game.toMap();
		onlyPet(1);
		GdxFrame.petLv[1] = 1; // blue skill adds 100..300
		bag();
		Game.toGame(6);
		GdxFrame.star = 25;
		int score = (Integer) get("tmpScore") + (Integer) get("addScore");
		g.skillExp = 100;
		// A gauge of 100 casts for free and resets it to 0; a gauge of 50 is not full, so the next
		// cast costs 20 stars (25 to 5) and keeps the gauge.
		Device.tap(672, 402); // full gauge: free, gauge reset
		assertTrue(g.isCastSkill);
		assertEquals(0, g.skillExp);
		assertEquals(25, GdxFrame.star);
		Game.until(() -> !g.isCastSkill, 10000);
		int gained = (Integer) get("tmpScore") + (Integer) get("addScore") - score;
		assertTrue("blue skill score " + gained, gained >= 100 && gained <= 300);
		g.skillExp = 50;
		Device.tap(672, 402); // no full gauge, no item: 20 stars
		assertTrue(g.isCastSkill);
		assertEquals(5, GdxFrame.star);
		assertEquals(50, g.skillExp);
		Game.until(() -> !g.isCastSkill, 10000);
		// 5 stars are below the 20-star price, so the tap casts nothing and the clock is left
		// running.
		Device.tap(672, 402); // 5 stars: nothing is cast, the clock runs on
		assertFalse(g.isCastSkill || GdxFrame.u_mode_time.paused());
		assertEquals(5, GdxFrame.star);
	}

	@Test
	public void petsScreenBuyFightFeedLevelUp() {
		Game.toMap();
		onlyPet(0);
		GdxFrame.TUPindex = 5; // upgrade mini-tutorial already done
		GdxFrame.star = 200;
		// Each green food gives 5 exp times 3 for a matching pet, so eating both gives 30.
		bag(2, 1, 2); // two green foods of state 1 (5 exp, x3 for the green pet)
		Device.tap(480, 850);
		assertTrue(GdxFrame.showPetInterface);
		// Pet cards sit 128 pixels apart from y 562, so index 2 is the green pet.
		Device.tap(358, 562 + 128 * 2); // green pet's card
		assertSame(PetInterface.cards[2], GdxFrame.selectCard);
		Device.tap(540, 1208); // buy
		assertTrue(GdxFrame.petHave[2]);
		// Buying costs 150 stars: 200 to 50.
		assertEquals(50, GdxFrame.star);
		Device.tap(540, 1208); // fight
		Game.until(() -> !GdxFrame.petIsFight, 5000);
		assertTrue(GdxFrame.petFight[2]);
		assertFalse(GdxFrame.petFight[0]);
		assertEquals(2, GdxFrame.selectPetType);
		Device.tap(180, 1208); // feed
		assertTrue(GdxFrame.showFoodChoice);
		Device.tap(200, 850); // eat both
		assertEquals(30, GdxFrame.petExp[2]);
		assertTrue(GdxFrame.allfoodlist.isEmpty());
		Device.tap(670, 390);
		assertFalse(GdxFrame.showFoodChoice);
		// 150 is the shape-0 maximum, so the pet is full and one stone of type 5 (itemNum[0])
		// lifts level 0 to 1 and clears the exp.
		GdxFrame.petExp[2] = 150;
		bag(5, -1, 1);
		Device.tap(180, 1208); // level up with 1 stone
		assertEquals(1, GdxFrame.petLv[2]);
		assertEquals(0, GdxFrame.petExp[2]);
		assertEquals(0, GdxFrame.itemNum[0]);
		Device.tap(680, 40);
		assertFalse(GdxFrame.showPetInterface);
	}

	@Test
	public void petUpgradeMiniTutorial() {
		Game.toMap();
		onlyPet(0);
		GdxFrame.petExp[0] = 140;
		GdxFrame.TUPindex = 0;
		GdxFrame.libaoPermit[5] = GdxFrame.libaoPermit[6] = true;
		bag(0, 2, 1);
		Device.tap(480, 850);
		Device.tap(180, 1208);
		// Food 0 of state 2 gives 25 times 3, 75 exp, for pet 0; 140 + 75 is capped at 150, and a
		// full bar starts the mini-tutorial.
		Device.tap(200, 850); // the exp bar fills: the mini-tutorial starts
		assertEquals(150, GdxFrame.petExp[0]);
		assertTrue(GdxFrame.showTeachUpPet);
		Device.tap(670, 390); // step 0: close the food choice
		assertEquals(1, GdxFrame.TUPindex);
		Device.tap(360, 640); // step 1: free stone
		// Step 2 passes on its own; the wait ends once the free stone lands and step 3 begins.
		Game.until(() -> GdxFrame.TUPindex == 3, 15000);
		assertEquals(1, GdxFrame.itemNum[0]);
		Device.tap(180, 1208); // step 3: level up
		assertEquals(1, GdxFrame.petLv[0]);
		assertEquals(4, GdxFrame.TUPindex);
		Device.tap(360, 640); // step 4: two more stones
		assertFalse(GdxFrame.showTeachUpPet);
		Game.until(() -> !GdxFrame.awardAni.show, 15000);
		Device.frame();
		assertEquals(2, GdxFrame.itemNum[0]);
	}

	@Test
	public void bagPages() {
		GdxFrame g = Game.toMap();
		int[] tsn = new int[17 * 3];
		// Entries i below 15 give food type i/3 of state i%3, every type and state once; i = 15
		// and 16 give tools 5 and 6, so entry 16 is the first slot of page 2.
		for (int i = 0; i < 17; i++) { // 15 foods, then items 5 and 6: the 17th is on page 2
			tsn[i * 3] = i < 15 ? i / 3 : i - 10;
			tsn[i * 3 + 1] = i < 15 ? i % 3 : -1;
			tsn[i * 3 + 2] = 1;
		}
		bag(tsn);
		Device.tap(240, 850);
		assertTrue(GdxFrame.showBag);
		assertFalse(GdxFrame.show_next);
		assertSame(GdxFrame.allbaglist.get(0), g.selectedObj);
		Device.tap(640, 573);
		assertTrue(GdxFrame.show_next);
		// The page slide ends once bag_shop_aniX reaches -720; taps before then would hit page 1.
		Game.until(() -> GdxFrame.bag_shop_aniX == -720, 2000);
		Device.tap(172, 385); // first slot of page 2
		assertSame(GdxFrame.allbaglist.get(16), g.selectedObj);
		assertTrue(g.selectedObj.isSelect);
		Device.tap(80, 573);
		assertFalse(GdxFrame.show_next);
		Game.until(() -> GdxFrame.bag_shop_aniX == 0, 2000);
		Device.tap(297, 385); // second slot of page 1
		assertSame(GdxFrame.allbaglist.get(1), g.selectedObj);
		assertFalse(GdxFrame.allbaglist.get(16).isSelect);
		Device.tap(670, 220);
		assertFalse(GdxFrame.showBag);
	}

	@Test
	public void foodExpTableAndCap() {
		Game.toMap();
		GdxFrame.TUPindex = 5;
		onlyPet(3);
		PetInfoCard card = new PetInfoCard();
		GdxFrame.selectCard = card;
		// Exp per food is 1, 5 or 25 by state, tripled when the food type equals the pet type.
		int[] base = { 1, 5, 25 };
		for (int t = 0; t < 5; t++) {
			card.setInfo(t);
			for (int f = 0; f < 5; f++)
				for (int s = 0; s < 3; s++)
					assertEquals("pet " + t + " food " + f + "/" + s, base[s] * (f == t ? 3 : 1), new Item(f, s).getExp());
		}
		card.setInfo(3);
		card.toEat(100);
		assertEquals(100, GdxFrame.petExp[3]);
		card.toEat(75); // capped at the shape-0 maximum, 150
		assertEquals(150, GdxFrame.petExp[3]);
	}

	@Test
	public void levelUpStonesAndEvolution() {
		Game.toMap();
		onlyPet(4);
		PetInfoCard card = new PetInfoCard();
		card.setInfo(4);
		// Per level: stones needed, the shape after the level-up and maxExp per shape; for example
		// level 3 to 4 takes 7 stones and gives shape 2 with a maximum of 18000.
		int[] need = { 1, 3, 5, 7, 9 }, shape = { 0, 1, 1, 2, 2 }, maxExp = { 150, 1600, 18000 };
		for (int lv = 0; lv < 5; lv++) {
			// Exp is set to its maximum so only the stone count decides whether the level-up
			// succeeds.
			GdxFrame.petExp[4] = card.exp = card.maxExp;
			bag(5, -1, need[lv] - 1);
			// One stone short fails and leaves the level and stones untouched.
			assertFalse(card.toLvUp());
			assertEquals(lv, GdxFrame.petLv[4]);
			assertEquals(need[lv] - 1, GdxFrame.itemNum[0]);
			bag(5, -1, need[lv]);
			assertTrue(card.toLvUp());
			assertEquals(lv + 1, GdxFrame.petLv[4]);
			assertEquals("shape after lv " + (lv + 1), shape[lv], GdxFrame.petShape[4]);
			assertEquals(maxExp[shape[lv]], card.maxExp);
			assertEquals(0, GdxFrame.petExp[4]);
			// Exactly enough stones are all used, leaving the bag empty.
			assertTrue(GdxFrame.allbaglist.isEmpty());
		}
		assertEquals(Pets.PETNAMES[4][2], card.name);
	}

	@Test
	public void skillPickupChanceAndCap() {
		GdxFrame g = Game.toMap();
		((Random) get(Assistant.class, "ran")).setSeed(7);
		onlyPet(0);
		ArrayList<?> skills = get("skillList");
		int[][] cases = { { 0, 0, 200, 320 }, { 5, 0, 60, 140 }, { 5, 1, 60, 140 }, { 5, 2, 330, 470 } };
		for (int[] c : cases) { // level, lucky (1 on the map, 2 in endless), range of pickups in 1000
			GdxFrame.petLv[0] = c[0];
			set("luckyUsed", c[1] > 0);
			set("state", c[1] == 2 ? 8 : 4);
			skills.clear();
			for (int i = 0; i < 1000; i++) {
				// The index is reset before each call so the 1000 draws measure the chance, not
				// the cap.
				g.skillExpIndex = 0;
				g.addPetSkill(0, 0);
			}
			set("state", 4);
			assertTrue("lv " + c[0] + " lucky " + c[1] + ": " + skills.size(), skills.size() >= c[2] && skills.size() <= c[3]);
		}
		set("luckyUsed", false);
		skills.clear();
		g.skillExpIndex = 0;
		for (int i = 0; i < 1000; i++)
			g.addPetSkill(0, 0);
		// Without resets, 1000 calls stop at 10 pickups.
		assertEquals(10, skills.size());
		skills.clear();
	}

	@Test
	public void itemCountsFromBagAndUse() {
		GdxFrame g = Game.toMap();
		int star = GdxFrame.star;
		// Type 12 adds its 4 as stars, not a bag entry; types 5 to 11 fill itemNum[0] to [6], and
		// the food counts 3.
		bag(0, 1, 3, 5, -1, 1, 6, -1, 2, 7, -1, 3, 8, -1, 4, 9, -1, 5, 10, -1, 6, 11, -1, 7, 12, -1, 4);
		assertEquals("[1, 2, 3, 4, 5, 6, 7]", Arrays.toString(GdxFrame.itemNum));
		assertEquals(star + 4, GdxFrame.star);
		GdxFrame.useItem(2, 3); // all hammers
		GdxFrame.useItem(6, 1);
		Device.frame();
		assertEquals("[1, 2, 0, 4, 5, 6, 6]", Arrays.toString(GdxFrame.itemNum));
		assertEquals(3, GdxFrame.allfoodlist.get(0).num);
		// Eight entries (one food and seven tools) lose the emptied hammer, leaving 7.
		assertEquals(7, GdxFrame.allbaglist.size()); // the emptied hammer entry is gone
		bag();
		// 49 is one star below the 50 that bomb and lucky each cost.
		GdxFrame.star = 49; // too few stars for bomb or lucky: nothing
		g.useBomb();
		g.useLucky();
		assertEquals(false, get("bombUsed"));
		assertEquals(false, get("luckyUsed"));
		assertEquals(49, GdxFrame.star);
	}
}
