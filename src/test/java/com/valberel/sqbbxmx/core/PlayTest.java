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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mode choice, levels and endless play, continue, lose/revive/give up (jobs A4-A8) and the board rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	GdxFrame g;

	// GdxFrame keeps most of the play state in private fields
	int num(String f) {
		return (Integer) get(f);
	}

	boolean is(String f) {
		return (Boolean) get(f);
	}

	Block[][] map() {
		return (Block[][]) get("map");
	}

	/** The map with no pets owned (so no partner adds to a score) and no stars. */
	void toMap() {
		Arrays.fill(GdxFrame.petHave, false);
		Arrays.fill(GdxFrame.petFight, false);
		GdxFrame.star = 0;
		g = Game.toMap();
	}

	void game(int mode) {
		toMap();
		Game.toGame(mode);
	}

	/** Row r of a full board of ids 1-4 in which no two blocks side by side are alike. */
	static String row(int r) {
		char[] c = new char[10];
		for (int i = 0; i < 10; i++)
			c[i] = (char) ('1' + (i + 2 * r) % 4);
		return new String(c);
	}

	static String[] full() {
		String[] rows = new String[10];
		for (int r = 0; r < 10; r++)
			rows[r] = row(r);
		return rows;
	}

	/** A full board with a group of six 0s on the bottom left and a pair of 0s top right. */
	static String[] six() {
		String[] rows = full();
		rows[9] = "000000" + rows[9].substring(6);
		rows[0] = rows[0].substring(0, 8) + "00";
		return rows;
	}

	/** Sets the bottom rows of the board (digit = block id, '.' = none); the rows above are empty. */
	Block[][] board(String... rows) {
		Block[][] m = map();
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++) {
				// rows fill the bottom: with one string only r = 9 reads it, at i = 0.
				int i = r - 10 + rows.length;
				char ch = i < 0 ? '.' : rows[i].charAt(c);
				// The blocks are written into the live map array, so the game plays this board.
				m[r][c] = ch == '.' ? null : new Block(ch - '0', c, r, 467);
			}
		return m;
	}

	static String ids(Block[][] m) {
		StringBuilder s = new StringBuilder();
		for (Block[] r : m)
			for (Block b : r)
				s.append(b == null ? '.' : (char) ('0' + b.getId()));
		return s.toString();
	}

	static int count(Block[][] m) {
		return ids(m).replace(".", "").length();
	}

	/**
	 * Example: column 2, row 9 is tapped at (180, 1151).
	 */
	static void tapCell(int col, int row) {
		Device.tap(36 + 72 * col, 503 + 72 * row);
	}

	/** How many of types from..to the bag holds (of the given food state, or any with -2). */
	static int bag(int from, int to, int state) {
		int n = 0;
		for (Item i : GdxFrame.allbaglist)
			if (i.type >= from && i.type <= to && (state == -2 || i.state == state))
				n += i.num;
		return n;
	}

	/** A lost round: the pair goes, the columns close, 8 blocks are left without a move (bonus 720). */
	void lose() {
		// The 00 pair scores 2 * 2 * 5 = 20; with the bonus of 720 the round ends at 740.
		board("0012121212");
		tapCell(0, 9);
		Game.until(() -> is("showFail"), 8000);
		Device.waitMs(500);
	}

	/** The Fail panel, open. */
	void fail() {
		// Opens the panel directly, without losing a round.
		g.showFail();
		Device.waitMs(500);
	}

	// A4: the panel closes; its skin follows isLoaded; a new game over a saved one asks first and starts at level 0
	@Test
	public void modeChoice() {
		toMap();
		Device.tap(360, 600);
		Game.until(() -> GdxFrame.showPlayMode_info, 3000);
		assertEquals("2", g.AniFace_Mode.skeleton.getSkin().getName());
		Device.tap(590, 320);
		Game.until(() -> !GdxFrame.showPlayMode, 3000);
		assertEquals(4, g.getState());
		set("isLoaded", true);
		set("level", 3);
		Device.tap(360, 600);
		Game.until(() -> GdxFrame.showPlayMode_info, 3000);
		assertEquals("1", g.AniFace_Mode.skeleton.getSkin().getName());
		Device.tap(510, 540);
		assertTrue(is("showConfirmBox"));
		assertEquals(4, g.getState());
		Device.waitMs(500);
		Device.tap(240, 740);
		Game.until(() -> g.getState() == 6, 10000);
		assertFalse(GdxFrame.showPlayMode);
		assertEquals(0, num("level"));
		assertFalse(is("isLoaded"));
	}

	// A5: a tap takes the group, the blocks above fall, the score lands as m*m*5 and a 6-group earns a praise banner
	@Test
	public void levelsTap() {
		game(6);
		GdxFrame.D_task_praise = 0;
		Block[][] m = board(six());
		Block above = m[8][2];
		tapCell(2, 9);
		// 100 - 6 = 94.
		assertEquals(94, count(m));
		// The block above the group falls one row and stays the same object.
		assertSame(above, m[9][2]);
		assertEquals(9, above.getRow());
		for (int c = 0; c < 10; c++)
			assertEquals(c < 6, m[0][c] == null);
		Device.waitMs(1500);
		// A group of m = 6 scores 6 * 6 * 5 = 180.
		assertEquals(6 * 6 * 5, num("tmpScore"));
		assertEquals(0, num("addScore"));
		Game.until(() -> GdxFrame.D_task_praise == 1, 3000);
		assertEquals(6, g.getState());
		assertFalse(is("showAward"));
	}

	// A6: crossing the target rewards 3 food and 20 stars and goes to level 1; after 30 s below target the round fails
	@Test
	public void endless() {
		// Set to a nonzero value to show that starting endless sets it back to 0.
		GdxFrame.D_task_Score = 7;
		game(8);
		assertEquals(0, GdxFrame.D_task_Score);
		String[] rows = full();
		// Row 9 and the first five cells of row 8 make one group of 15: 15 * 15 * 5 = 1125.
		rows[9] = "0000000000";
		rows[8] = "00000" + rows[8].substring(5);
		board(rows);
		int food = bag(0, 4, 0);
		tapCell(0, 9);
		// Endless refills the board right away, so the count stays 100.
		assertEquals(100, count(map()));
		Game.until(() -> g.blocked, 3000);
		Game.until(() -> num("level") == 1 && !g.mapLoading, 15000);
		assertEquals(20, GdxFrame.star);
		assertEquals(food + 3, bag(0, 4, 0));
		assertEquals(1125, num("tmpScore"));
		assertEquals(1125, GdxFrame.D_task_Score);
		assertEquals(1, num("maxMode2Level"));
		assertEquals(1125, num("maxMode2Score"));
		// With the clock at -29000 ms the limit is near: there is no fail after 500 ms, but there
		// is one within 3 s after that.
		GdxFrame.u_mode_time.setMillis(-29000);
		Device.waitMs(500);
		assertFalse(is("showFail"));
		Game.until(() -> is("showFail"), 3000);
		assertEquals(8, g.getState());
		assertEquals(1, num("level"));
	}

	// A7: leave a levels game after a tap, start the app again, continue from the mode panel: same level, board, score
	@Test
	public void continueSaved() {
		game(6);
		set("level", 2);
		set("score", 2500);
		set("tmpScore", 2500);
		board(six());
		tapCell(0, 9);
		Device.waitMs(1500);
		// The six-group adds 180 to 2500.
		assertEquals(2680, num("tmpScore"));
		String before = ids(map());
		Device.tap(36, 36);
		Device.waitMs(500);
		Device.tap(360, 780);
		Game.until(() -> g.getState() == 4, 10000);
		// toMap starts the app again, so level, board and score can only come from the save.
		toMap();
		Device.tap(360, 600);
		Game.until(() -> GdxFrame.showPlayMode_info, 3000);
		Device.tap(210, 540);
		Game.until(() -> g.getState() == 6, 10000);
		assertEquals(2, num("level"));
		assertEquals(2500, num("score"));
		assertEquals(2680, num("tmpScore"));
		assertEquals(before, ids(map()));
		assertTrue(is("isLoaded"));
	}

	// A8: revive with the item, then with 10 stars, none without either; give up -> ShiBai; retry restarts; close -> map
	@Test
	public void loseReviveGiveUp() {
		game(6);
		Item revive = new Item(6);
		revive.num = 1;
		GdxFrame.addObjToList(revive);
		GdxFrame.star = 10;
		lose();
		assertEquals(740, num("tmpScore"));
		Device.tap(360, 800);
		Game.until(() -> !is("showFail"), 3000);
		// The revive item is used first and the stars stay.
		assertEquals(0, bag(6, 6, -2));
		assertEquals(10, GdxFrame.star);
		assertEquals(100, count(map()));
		// A revive brings a full new board and sets the round score back to 0.
		assertEquals(0, num("tmpScore"));
		Game.until(() -> !g.mapLoading, 5000);
		fail();
		Device.tap(360, 800);
		assertEquals(0, GdxFrame.star);
		assertEquals(1, num("starConsume"));
		Game.until(() -> !g.mapLoading, 5000);
		fail();
		Device.tap(360, 800);
		assertEquals(0, GdxFrame.star);
		// With no item and no stars only the shortage toast shows, and the Fail panel stays open.
		assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
		Device.waitMs(800);
		assertTrue(is("showFail"));
		Device.tap(580, 420);
		Game.until(() -> is("showShiBai_info"), 3000);
		set("level", 2);
		Device.tap(490, 720);
		Game.until(() -> !g.mapLoading, 5000);
		assertEquals(6, g.getState());
		assertEquals(0, num("level"));
		assertEquals(100, count(map()));
		fail();
		Device.tap(580, 420);
		Game.until(() -> is("showShiBai_info"), 3000);
		Device.back();
		Game.until(() -> g.getState() == 4, 5000);
		Device.waitMs(500);
		assertFalse(is("showShiBai"));
		Game.toGame(6);
		fail();
		Device.tap(580, 420);
		Game.until(() -> is("showShiBai_info"), 3000);
		set("isLoaded", true);
		Device.tap(230, 720);
		Game.until(() -> g.getState() == 4, 5000);
		assertFalse(is("isLoaded"));
		assertFalse(is("showShiBai"));
	}

	static String selected(Block[][] m) {
		StringBuilder s = new StringBuilder();
		for (Block[] r : m)
			for (Block b : r)
				s.append(b != null && b.isSelected() ? '#' : '.');
		return s.toString();
	}

	// which blocks a tap takes: a lone block none; a group exactly its same-id side neighbours, through bends and rings,
	// not across a corner, an empty cell or another id
	@Test
	public void groupSearch() {
		game(6);
		Block[][] m = board(full());
		tapCell(4, 4);
		assertEquals(100, count(m));
		assertEquals(0, num("tmpScore"));
		m = board("0.........", ".20..444..", "001..424..", "0120.444..");
		// Arguments are id, column, row, as the boards show: (0, 0, 9) starts at the bottom-left
		// 0. The 0 at column 0, row 6 is cut off by an empty cell and the one at column 2, row 7
		// touches only by a corner.
		assertEquals(3, g.searchSameIdBlock(0, 0, 9, true));
		assertEquals(".".repeat(80) + "##........" + "#.........", selected(m));
		g.clearSelected();
		assertEquals(3, g.searchSameIdBlock(0, 1, 8, true));
		g.clearSelected();
		// The eight 4s ring the 2 and count as one group.
		assertEquals(8, g.searchSameIdBlock(4, 6, 9, true));
		assertEquals(".".repeat(70) + ".....###.." + ".....#.#.." + ".....###..", selected(m));
		g.clearSelected();
		assertEquals(1, g.searchSameIdBlock(0, 3, 9, true));
		assertEquals(".".repeat(100), selected(m));
		// A lone block is neither selected nor taken.
		assertEquals(0, g.detonateSelected());
	}

	// gravity keeps a column's order, only fully empty columns close, and isGameOver: a side pair is a move, a pair
	// across a gap is not, an empty board has none
	@Test
	public void gravityAndGameOver() {
		toMap();
		Block[][] m = board("....3.....", "..........", "..........", "1.........", "..........", "2.4.......",
				"..1.......", "..2.......");
		Block b = m[5][0], c = m[2][4];
		// Blocks fall within their columns, and the empty columns 1 and 3 close, so the 3 from
		// column 4 ends up in column 2.
		g.repairMap();
		assertEquals(".".repeat(70) + ".4........" + "11........" + "223.......", ids(m));
		assertSame(b, m[8][0]);
		assertSame(c, m[9][2]);
		assertEquals(2, c.getCol());
		assertEquals(9, c.getRow());
		assertFalse(is("showAward"));
		board("1212121212", "2121212121");
		assertTrue(g.isGameOver());
		board("1.1.......");
		// Two alike blocks with a gap between them are not a move.
		assertTrue(g.isGameOver());
		board(".......33.");
		assertFalse(g.isGameOver());
		board("3.........", "3.........");
		assertFalse(g.isGameOver());
		board();
		assertTrue(g.isGameOver());
	}

	// level targets by mode, where the formulas meet, never falling; the endless start level
	@Test
	public void levelTargets() {
		toMap();
		int[] six = { 1000, 2500, 4000, 6200, 8000, 10000, 12000, 14000, 16500 };
		int[] eight = { 1000, 2500, 5000, 7000, 9000, 11500 };
		for (int l = 0; l < six.length; l++)
			assertEquals(six[l], g.getCondition(l, 6));
		for (int l = 0; l < eight.length; l++)
			assertEquals(eight[l], g.getCondition(l, 8));
		// Level pairs at 19/20, 29/30 and 39/40 for levels mode, and 9/10, 19/20, 29/30 for
		// endless.
		int[][] meet6 = { { 19, 44000 }, { 20, 47000 }, { 29, 74000 }, { 30, 77500 }, { 39, 109000 }, { 40, 113000 } };
		int[][] meet8 = { { 9, 21500 }, { 10, 24500 }, { 19, 51500 }, { 20, 55000 }, { 29, 86500 }, { 30, 90500 } };
		for (int[] t : meet6)
			assertEquals(t[1], g.getCondition(t[0], 6));
		for (int[] t : meet8)
			assertEquals(t[1], g.getCondition(t[0], 8));
		assertEquals(0, g.getCondition(-1, 8));
		for (int s : new int[] { 6, 8 }) {
			set("state", s);
			for (int l = 0; l <= 200; l++) {
				set("level", l);
				assertEquals(g.getCondition(l, s), g.getCondition());
				if (l > 0)
					assertTrue(s + "/" + l, g.getCondition(l, s) > g.getCondition(l - 1, s));
			}
		}
		set("state", 4);
		set("maxMode2Level", 10);
		set("level", 0);
		// A best endless level of 10 restarts at level 8 with score 16500; a best of 3 starts at
		// 0.
		g.loadLastMode2Data();
		assertEquals(8, num("level"));
		assertEquals(16500, num("score"));
		set("maxMode2Level", 3);
		set("level", 0);
		g.loadLastMode2Data();
		assertEquals(0, num("level"));
	}

	// leftover bonus (3 left: 1820, task 13) lifts the score exactly to the target; the reward of a new best level:
	// 3+level food, an item every 5th level; the food state and amount by level; endless stars; none below the best
	@Test
	public void leftoverBonusAndReward() {
		game(6);
		// Both are cleared so the test shows that this finish sets only task 13.
		GdxFrame.D_taskFinished[12] = GdxFrame.D_taskFinished[13] = false;
		set("level", 4);
		set("score", 6160);
		set("tmpScore", 6160);
		int food = bag(0, 4, 0), items = bag(5, 11, -2);
		// The 00 pair scores 20 and the 3 blocks left add 1820: 6160 + 20 + 1820 = 8000, the
		// level-4 target.
		board("00131.....");
		tapCell(0, 9);
		Game.until(() -> GdxFrame.awardAni.show, 10000);
		assertEquals(8000, num("tmpScore"));
		assertTrue(GdxFrame.D_taskFinished[13]);
		assertFalse(GdxFrame.D_taskFinished[12]);
		Game.until(() -> !GdxFrame.awardAni.show, 10000);
		// A new best at level 4 gives 3 + 4 = 7 food, and one item since it is the 5th level.
		assertEquals(food + 7, bag(0, 4, 0));
		assertEquals(items + 1, bag(5, 11, -2));
		assertEquals(5, num("level"));
		assertEquals(8000, num("score"));
		assertEquals(5, num("maxMode1Level"));
		// mode, level, food state, food number, item (mode 6) or stars (mode 8)
		int[][] table = { { 6, 20, 1, 10, 0 }, { 6, 54, 1, 28, 1 }, { 6, 100, 1, 45, 0 }, { 6, 150, 2, 60, 0 },
				{ 8, 0, 0, 3, 20 }, { 8, 5, 0, 8, 10 }, { 8, 3, 0, 6, 0 } };
		for (int[] t : table) {
			set("state", t[0]);
			set("level", t[1]);
			set("tmpScore", 10000000);
			g.end();
			ArrayList<Item> l = GdxFrame.awardAni.addlist;
			// The list holds the food only, or the food then an item or stars.
			assertEquals(t[4] == 0 ? 1 : 2, l.size());
			assertTrue(l.get(0).type < 5);
			assertEquals(t[2], l.get(0).state);
			assertEquals(t[3], l.get(0).num);
			if (t[0] == 8 && t[4] > 0) {
				assertEquals(12, l.get(1).type);
				assertEquals(t[4], l.get(1).num);
			} else if (t[4] > 0)
				assertTrue(l.get(1).type >= 5 && l.get(1).type <= 11);
		}
		set("state", 6);
		set("level", 3);
		// Level 3 is below the best of 5, so end() must give no award but still move on to level
		// 4.
		GdxFrame.awardAni.show = false;
		g.end();
		assertFalse(GdxFrame.awardAni.show);
		assertEquals(4, num("level"));
	}
}
