package com.valberel.sqbbxmx.core;

import static com.valberel.sqbbxmx.core.Game.get;
import static com.valberel.sqbbxmx.core.Game.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valberel.sqbbxmx.device.Device;
import cn.egame.terminal.paysdk.EgamePay;
import android.os.SystemClock;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/** Leaves no pets, tutorial step or sign-in day behind for the next test. */
	@After
	public void after() {
		reset();
	}

	/**
	 * These static arrays outlive a test. SaveTest.after calls this too.
	 */
	static void reset() {
		Arrays.fill(GdxFrame.petHave, false);
		Arrays.fill(GdxFrame.petFight, false);
		Arrays.fill(GdxFrame.petLv, 0);
		Arrays.fill(GdxFrame.petExp, 0);
		Arrays.fill(GdxFrame.petShape, 0);
		GdxFrame.selectPetType = GdxFrame.TUPindex = 0;
		GdxFrame.day = 1;
	}

	/** Count of bag entries of this type and state (state -1 for non-food). */
	static int bag(int type, int state) {
		// Returns the first match only, and 0 when there is none.
		for (Item i : GdxFrame.allbaglist)
			if (i.type == type && i.state == state)
				return i.num;
		return 0;
	}

	static GdxFrame shop() {
		GdxFrame g = Game.toMap();
		Device.tap(559, 177);
		Game.until(() -> GdxFrame.showShop, 2000);
		Device.waitMs(800);
		return g;
	}

	/** A shop tab or box, then the page's animation. */
	static void tapShop(int x, int y) {
		Device.tap(x, y);
		Device.waitMs(700);
	}

	@Test
	public void itemsBoughtForStarsGoToTheBag() {
		GdxFrame g = shop();
		GdxFrame.star = 115;
		tapShop(360, 180); // items tab
		assertEquals(ShopInterface.ST_DAOJU1, g.shopInterface.getState());
		tapShop(360, 330); // stone, 100 stars
		assertEquals(15, GdxFrame.star);
		assertEquals(1, bag(5, -1));
		GdxFrame.star = 115; // a press outside every box, released on the stone: no buy
		g.touchDown(20, 640, 0, 0);
		g.touchUp(360, 330, 0, 0);
		assertEquals(115, GdxFrame.star);
		GdxFrame.star = 15;
		tapShop(360, 850); // second items page
		assertEquals(ShopInterface.ST_DAOJU2, g.shopInterface.getState());
		tapShop(360, 460); // bomb, 30 stars: too few
		assertEquals(15, GdxFrame.star);
		assertEquals(0, bag(10, -1));
		assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
		tapShop(360, 330); // revive, 10 stars
		assertEquals(5, GdxFrame.star);
		assertEquals(1, bag(6, -1));
		tapShop(570, 180); // food tab; food 1 costs 10: too few
		assertEquals(ShopInterface.ST_SHIWU, g.shopInterface.getState());
		tapShop(360, 330);
		assertEquals(5, GdxFrame.star);
		assertEquals(0, bag(1, 2));
		tapShop(360, 1030); // close
		Game.until(() -> !GdxFrame.showShop, 2000);
	}

	@Test
	public void rechargeIsPaidOnlyWhenTheStoreSaysPaid() {
		GdxFrame g = shop();
		GdxFrame.star = 0;
		tapShop(150, 180); // recharge tab
		assertEquals(ShopInterface.ST_CHONGZHI, g.shopInterface.getState());
		tapShop(360, 460); // 62 stars, answered unpaid
		assertEquals(0, GdxFrame.star);
		assertFalse(g.isPaying);
		EgamePay.answerPaidOnce = true;
		tapShop(360, 460);
		assertEquals(62, GdxFrame.star);
		assertFalse(g.isPaying);
	}

	@Test
	public void giftPackPaidArrivesThroughTheAward() {
		GdxFrame g = shop();
		// Stars are compared against whatever the map start left.
		int star = GdxFrame.star;
		assertTrue(GdxFrame.libaoPermit[3]);
		Device.tap(650, 1190); // the pack's button over the shop
		Device.waitMs(1000);
		EgamePay.answerPaidOnce = true;
		Device.tap(360, 830); // lingqu
		Game.until(() -> GdxFrame.awardAni.show, 1000);
		// Only the 20 s bound is asserted; the printed duration is informational.
		long t = System.currentTimeMillis();
		Game.until(() -> !GdxFrame.awardAni.show, 20000);
		System.out.println("AWARD " + (System.currentTimeMillis() - t));
		// This matches pack 3 in giftPackContents: 30 stars (12/-1/30) and 4 of each food 0-4.
		assertEquals(star + 30, GdxFrame.star);
		for (int f = 0; f < 5; f++)
			assertEquals(4, bag(f, 2));
		assertFalse(GdxFrame.libaoPermit[3]);
	}

	@Test
	public void signInDayOneThenTheNextDay() {
		GdxFrame.day = 1;
		GdxFrame g = Game.toMap(); // the day's panel opened by itself and was closed unclaimed
		GdxFrame.star = 0;
		Device.tap(100, 1140); // sign-in button on the map
		Device.waitMs(1000);
		Device.tap(360, 720); // claim
		Game.until(() -> !GdxFrame.awardAni.show, 6000);
		assertEquals(20, GdxFrame.star);
		assertFalse(g.qianDaoPermit[0]);
		// the app is started again a day later: day 2's panel opens by itself
		GdxFrame h = Game.start();
		// The clock moves before the map is entered, because signInDayAdvances shows the day
		// advancing on entering state 4.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + DAY);
		Device.tap(360, 580);
		Game.until(() -> h.getState() == 4, 20000);
		Device.waitMs(500);
		assertEquals(2, GdxFrame.day);
		assertFalse(h.qianDaoPermit[0]);
		assertTrue((boolean) get("showQianDao"));
		assertEquals("1", h.AniFace_QianDao.skeleton.getSkin().getName());
	}

	@Test
	public void taskPanelClaimsDailyTaskAndAchievement() throws Exception {
		GdxFrame g = Game.toMap();
		GdxFrame.D_taskInfoId[0] = 5; // ten levels in a row: 30 stars
		GdxFrame.D_task_level = 10;
		GdxFrame.D_taskFinished[5] = GdxFrame.D_taskHaveGet[5] = false;
		GdxFrame.A_task_star = 1000; // achievement 10, third page: 200 stars
		GdxFrame.A_taskFinished[10] = GdxFrame.A_taskHaveGet[10] = false;
		GdxFrame.star = 0;
		Device.tap(161, 177);
		assertTrue(GdxFrame.showTaskInterface);
		Device.tap(585, 375); // first daily row's claim
		assertEquals(30, GdxFrame.star);
		assertTrue(GdxFrame.D_taskHaveGet[5]);
		Device.tap(585, 375); // claimed once only
		assertEquals(30, GdxFrame.star);
		Device.tap(35, 660); // achievements tab
		// Two taps turn from page one to page three, where achievement 10 is.
		Device.tap(488, 993);
		Device.tap(488, 993);
		Device.tap(585, 375);
		assertEquals(230, GdxFrame.star);
		assertTrue(GdxFrame.A_taskHaveGet[10]);
		// Offset 30 is two one-byte booleans plus seven ints (2 + 7 * 4), which puts star at bytes
		// 30-33 in SaveTest.fill's order.
		assertEquals(230, java.nio.ByteBuffer.wrap(SaveTest.saved()).getInt(30)); // saved at once, as daily claims are
		Device.tap(665, 167);
		assertFalse(GdxFrame.showTaskInterface);
	}

	@Test
	public void pauseMenuTogglesAndLeaves() throws Exception {
		GdxFrame g = Game.toMap();
		Game.toGame(8);
		Device.tap(36, 36);
		Device.waitMs(800);
		assertTrue(GdxFrame.u_mode_time.paused());
		assertEquals("3_sy_1_qh_2", g.AniFace_Stop.skeleton.getSkin().getName());
		Device.tap(360, 650); // control mode: double tap
		assertEquals("1_sy_1_qh_1", g.AniFace_Stop.skeleton.getSkin().getName());
		assertTrue((boolean) get("isDoubleControl"));
		Device.tap(360, 520); // sound off, saved
		assertEquals("2_sy_2_qh_1", g.AniFace_Stop.skeleton.getSkin().getName());
		// A boolean is one byte, so 0 means the sound is off.
		assertEquals(0, SaveTest.saved()[0]); // the file's first field
		Device.tap(545, 390); // close: the timer runs again
		Device.waitMs(800);
		assertFalse(GdxFrame.u_mode_time.paused());
		assertFalse((boolean) get("showPopMenu"));
		Device.back(); // Back opens and closes it too
		Device.waitMs(800);
		assertTrue((boolean) get("showPopMenu"));
		assertTrue(GdxFrame.u_mode_time.paused());
		Device.back();
		Device.waitMs(800);
		assertFalse((boolean) get("showPopMenu"));
		assertFalse(GdxFrame.u_mode_time.paused());
		// Both flags are set so that the tap below opens showChaoZhi.
		GdxFrame.libaoPermit[4] = GdxFrame.teachEnd1[4] = true;
		Device.tap(70, 1235); // the ChaoZhi gift panel swallows Back: no pause menu under it
		Device.waitMs(500);
		Device.back();
		Device.waitMs(800);
		assertTrue((boolean) get("showChaoZhi"));
		assertFalse((boolean) get("showPopMenu"));
		Device.tap(570, 375); // its close
		Game.until(() -> !(boolean) get("showChaoZhi"), 2000);
		GdxFrame.libaoPermit[4] = false;
		Device.tap(36, 36);
		Device.waitMs(800);
		Device.tap(360, 780); // to the map
		Game.until(() -> g.getState() == 4, 10000);
	}

	// ---- rules

	@Test
	public void signInRewardsByDay() {
		GdxFrame g = Game.toMap();
		// Each award is written as type/state/num. Type 12 is stars: day 1 pays 20, as
		// signInDayOneThenTheNextDay asserts.
		String[] want = { "12/-1/20 ", "6/-1/1 7/-1/1 8/-1/1 9/-1/1 ", "12/-1/30 ",
				"0/2/1 1/2/1 2/2/1 3/2/1 4/2/1 ", "12/-1/50 ", "10/-1/1 11/-1/1 ", "12/-1/100 " };
		for (int d = 1; d <= 7; d++) {
			GdxFrame.day = d;
			// Claiming clears the permit, so it is set again every day.
			g.qianDaoPermit[d - 1] = true;
			Device.tap(100, 1140);
			Device.waitMs(500);
			Device.tap(360, 720);
			assertEquals(want[d - 1], items(GdxFrame.awardAni.addlist));
			assertFalse(g.qianDaoPermit[d - 1]);
			GdxFrame.awardAni.addlist.clear(); // the award's own flight is in signInDayOneThenTheNextDay
			GdxFrame.awardAni.show = false;
			Game.until(() -> !(boolean) get("showQianDao"), 2000);
		}
	}

	@Test
	public void signInDayAdvances() {
		GdxFrame g = Game.toMap(); // today is entered
		long now = System.currentTimeMillis();
		GdxFrame.day = 2;
		g.qianDaoPermit[1] = false;
		g.setState(4); // same date: no advance
		assertEquals(2, GdxFrame.day);
		g.qianDaoPermit[1] = true;
		SystemClock.setCurrentTimeMillis(now + DAY);
		g.setState(4); // new date, day 2 not claimed: stays
		assertEquals(2, GdxFrame.day);
		assertTrue(GdxFrame.qd_permission);
		g.qianDaoPermit[1] = false;
		SystemClock.setCurrentTimeMillis(now + 2 * DAY);
		g.setState(4); // new date after a claim
		assertEquals(3, GdxFrame.day);
		GdxFrame.day = 7;
		g.qianDaoPermit[6] = false;
		SystemClock.setCurrentTimeMillis(now + 3 * DAY);
		g.setState(4); // never past 7
		assertEquals(7, GdxFrame.day);
	}

	@Test
	public void giftPackContents() {
		GdxFrame g = Game.toMap();
		String[] want = { "0/2/20 ", "5/-1/2 ", "6/-1/1 11/-1/1 0/1/1 1/1/1 2/1/1 12/-1/20 ",
				"0/2/4 1/2/4 2/2/4 3/2/4 4/2/4 12/-1/30 ", "5/-1/1 6/-1/1 12/-1/100 ", "5/-1/1 ", "5/-1/2 " };
		// Cleared so the final assert proves that one of the seven packs grants pet 3.
		GdxFrame.petHave[3] = false;
		for (int t = 0; t < 7; t++) {
			// The permit is set after create() and still yields the pack. getList reads the permit
			// and clears it.
			g.libao.create();
			GdxFrame.libaoPermit[t] = true;
			assertEquals(want[t], items(g.libao.getList(t)));
			assertFalse(GdxFrame.libaoPermit[t]);
			g.libao.create(); // once only, but the in-game pack (4)
			assertEquals(t == 4 ? want[4] : "", items(g.libao.getList(t)));
		}
		assertTrue(GdxFrame.petHave[3]);
	}

	@Test
	public void dailyTasks() {
		GdxFrame g = Game.toMap();
		boolean[] seen = new boolean[28];
		// 300 rounds are run so every id 0-27 is seen at least once.
		for (int n = 0; n < 300; n++) {
			// Every task is flagged done and claimed, so the assert shows that the picked ones
			// come back cleared.
			Arrays.fill(GdxFrame.D_taskFinished, true);
			Arrays.fill(GdxFrame.D_taskHaveGet, true);
			g.taskInterface.resDailyTask(); // one from each band 0-5, 6-11, 12-17, 18-22, 23-27
			for (int i = 0; i < 5; i++) {
				int id = GdxFrame.D_taskInfoId[i];
				assertTrue(id + " in band " + i, id >= (i < 3 ? 6 * i : 18 + 5 * (i - 3)) && id < (i < 3 ? 6 * i + 6 : 23 + 5 * (i - 3)));
				assertFalse(GdxFrame.D_taskFinished[id] || GdxFrame.D_taskHaveGet[id]);
				seen[id] = true;
			}
		}
		for (int id = 0; id < 28; id++)
			assertTrue("task " + id + " picked", seen[id]);
		// tasks done by a counter: one below each threshold, then at it
		int[] ids = { 4, 5, 11, 14, 15, 16, 17, 18, 19, 21, 26, 27 };
		counters(99, 9, 4, 9, 23999, 99, 9);
		assertEquals("00010101101000", daily(g, ids)); // 14, 16, 18, 19, 26 done; 0 and 4 not today's
		counters(100, 10, 5, 10, 24000, 100, 10);
		assertEquals("11111111111100", daily(g, ids));
	}

	@Test
	public void achievements() {
		GdxFrame g = Game.toMap();
		// Levels at m count as the top level; b is one short of it.
		int m = GdxFrame.MAX_PETLEVEL - 1, b = m - 1;
		// have is a bitmask with bit i for pet i, so 0b01111 lacks pet 4.
		assertEquals("000000000000", ach(g, 18, 49999, 999, 0b01111, b, b, b, b, m)); // pet 4 not owned
		assertEquals("100010011010", ach(g, 19, 50000, 1000, 0b11111, m, b, b, b, b));
		assertEquals("111010011010", ach(g, 499, 299999, 4999, 0b11111, m, m, m, m, b));
		assertEquals("111011001000", ach(g, 998, 999999, 0, 0b11110, m, m, m, m, m));
		assertEquals("111111111111", ach(g, 999, 1000000, 5000, 0b11111, m, m, m, m, m));
	}

	static final long DAY = 86400000L;

	/**
	 * Each item is written as type/state/num followed by a space, the format of the want strings.
	 */
	static String items(java.util.List<Item> list) {
		StringBuilder s = new StringBuilder();
		for (Item i : list)
			s.append(i.type + "/" + i.state + "/" + i.num + " ");
		return s.toString();
	}

	static void counters(int petExp, int level, int item4, int praise, int score, int star, int item1) {
		GdxFrame.D_task_petExp = petExp;
		GdxFrame.D_task_level = level;
		GdxFrame.D_task_item4Num = item4;
		GdxFrame.D_task_praise = praise;
		GdxFrame.D_task_Score = score;
		GdxFrame.D_task_star = star;
		GdxFrame.D_task_item1Num = item1;
	}

	/** Finished flags of ids, then of 0 and 4 when they are not among today's tasks. */
	static String daily(GdxFrame g, int[] ids) {
		StringBuilder s = new StringBuilder();
		Arrays.fill(GdxFrame.D_taskFinished, false);
		// updatetask checks only today's five ids, so the 12 ids go in five at a time. For k = 10
		// the batch is padded to 26, 27, 27, 27, 27.
		for (int k = 0; k < ids.length; k += 5) {
			for (int i = 0; i < 5; i++)
				GdxFrame.D_taskInfoId[i] = ids[Math.min(k + i, ids.length - 1)];
			g.updatetask();
		}
		for (int id : ids)
			s.append(GdxFrame.D_taskFinished[id] ? 1 : 0);
		// Task 4 was set above, so it is cleared first. With no slot holding 4, it must stay 0.
		GdxFrame.D_taskFinished[4] = false;
		Arrays.fill(GdxFrame.D_taskInfoId, 0);
		g.updatetask();
		return s.append(GdxFrame.D_taskFinished[0] ? 1 : 0).append(GdxFrame.D_taskFinished[4] ? 1 : 0).toString();
	}

	/**
	 * Sets the achievement inputs, reruns updatetask and returns the 12 finished flags as 0s and
	 * 1s.
	 */
	static String ach(GdxFrame g, int best, int endless, int spent, int have, int... lv) {
		set("maxMode1Level", best);
		set("maxMode2Score", endless);
		GdxFrame.A_task_star = spent;
		for (int i = 0; i < 5; i++) {
			GdxFrame.petHave[i] = (have >> i & 1) == 1;
			GdxFrame.petLv[i] = lv[i];
		}
		Arrays.fill(GdxFrame.A_taskFinished, false);
		g.updatetask();
		StringBuilder s = new StringBuilder();
		for (boolean f : GdxFrame.A_taskFinished)
			s.append(f ? 1 : 0);
		return s.toString();
	}
}
