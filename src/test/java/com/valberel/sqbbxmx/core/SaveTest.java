/*
 * Checks the game's save file by driving a running game under Robolectric. It tests that a board
 * and progress survive leaving play and a fresh start, and that the file's bytes follow the order
 * in which fill() sets the saved fields. It also tests that a stream split into parts is read
 * whole. fill() routes each value through b() or i(), which append it to want, so want lists the
 * expected fields in file order. Tests change static GdxFrame state, so after() resets it through
 * ShopTest.reset().
 */
package com.valberel.sqbbxmx.core;

import static com.valberel.sqbbxmx.core.Game.get;
import static com.valberel.sqbbxmx.core.Game.set;
import static com.valberel.sqbbxmx.core.ShopTest.bag;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valberel.sqbbxmx.device.Device;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	@After
	public void after() {
		ShopTest.reset();
	}

	@Test
	public void progressComesBackAfterANewStart() {
		GdxFrame g = Game.toMap();
		Game.toGame(6);
		Block[][] map = (Block[][]) get("map");
		Block b = null; // a block with a same-colour neighbour on its right or below
		// Scans rows and columns for the first block whose right or lower neighbour has the same
		// id. The c < 9 and r < 9 checks keep the neighbour index inside the 10x10 map. Tapping
		// this block should score, which the wait on tmpScore confirms.
		for (int r = 0; r < 10 && b == null; r++)
			for (int c = 0; c < 10 && b == null; c++)
				if (map[r][c] != null && (c < 9 && map[r][c + 1] != null && map[r][c + 1].getId() == map[r][c].getId()
						|| r < 9 && map[r + 1][c] != null && map[r + 1][c].getId() == map[r][c].getId()))
					b = map[r][c];
		Device.tap(b.getX() + 36, b.getY() + 36);
		Game.until(() -> (int) get("tmpScore") > 0, 3000);
		GdxFrame.star = 321;
		GdxFrame.petHave[2] = true;
		GdxFrame.petLv[2] = 3;
		Item hammer = new Item(7);
		hammer.num = 2;
		GdxFrame.addObjToList(hammer);
		set("maxMode1Level", 12);
		Device.tap(36, 36); // pause menu, leave: saves
		Device.waitMs(800);
		Device.tap(360, 780);
		Game.until(() -> g.getState() == 4, 10000);
		// Board and score are taken from lastMap and lastTmpScore after leaving, since these are
		// what "continue" must bring back.
		String board = board((Block[][]) get("lastMap"));
		int score = (int) get("lastTmpScore");
		// Clearing these in memory means the later asserts can only pass if the values are read
		// back from the file.
		GdxFrame.star = 0;
		GdxFrame.petHave[2] = false;
		GdxFrame.petLv[2] = 0;

		GdxFrame h = Game.start(); // a new start reads the file
		Device.tap(660, 1100); // sound off at the menu stays off on the map
		Game.toMap(h);
		assertFalse((boolean) get("soundEnabled") || FlowTest.musicOn(0));
		assertEquals(321, GdxFrame.star);
		assertTrue(GdxFrame.petHave[2]);
		assertEquals(3, GdxFrame.petLv[2]);
		assertEquals(2, bag(7, -1));
		assertEquals(12, (int) get("maxMode1Level"));
		Device.tap(360, 600); // "game": the mode panel offers "continue"
		Game.until(() -> GdxFrame.showPlayMode_info, 3000);
		assertEquals("1", h.AniFace_Mode.skeleton.getSkin().getName());
		Device.tap(210, 540);
		Game.until(() -> h.getState() == 6 && !h.mapLoading, 20000);
		assertEquals(board, board((Block[][]) get("map")));
		assertEquals(score, (int) get("tmpScore"));
	}

	@Test
	public void saveFileFieldOrder() throws IOException {
		GdxFrame g = Game.toMap();
		List<Object> want = fill(1);
		g.save();
		byte[] file = saved();
		DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(file));
		for (int k = 0; k < want.size(); k++)
			assertEquals("field " + k, want.get(k), want.get(k) instanceof Boolean ? (Object) in.readBoolean() : (Object) in.readInt());
		// Zero remaining bytes means the file holds nothing beyond the listed fields.
		assertEquals(0, in.available());
		// load() reads every field back where save() took it from (the sound flag is load0()'s): other values, load, save again
		fill(2);
		set("soundEnabled", want.get(0));
		// load() must put back every seed-1 value that fill(2) overwrote, or the second save
		// differs from the first file.
		g.load();
		g.save();
		assertArrayEquals(file, saved());
	}

	@Test
	public void streamReadWholeThroughShortReads() throws IOException {
		InputStream in = new java.io.SequenceInputStream(new java.io.ByteArrayInputStream(new byte[1000]),
				new java.io.ByteArrayInputStream(new byte[500]));
		// SequenceInputStream stops a read at the end of the first 1000-byte part, so getting 1500
		// shows the helper keeps reading until the stream ends.
		assertEquals(1500, Assistant.inputStreamToBytes(in).length);
	}

	static String board(Block[][] m) {
		StringBuilder s = new StringBuilder();
		for (Block[] row : m)
			for (Block b : row)
				s.append(b == null ? "." : b.getId() + "" + b.getCol() + b.getRow() + " ");
		return s.toString();
	}

	static byte[] saved() throws IOException {
		try (InputStream in = GdxFrame.activity.openFileInput("R_")) {
			return in.readAllBytes();
		}
	}

	List<Object> want;
	int n, seed;

	boolean b() {
		// Alternates with n, and seed shifts the phase: with seed 1 the first call gives (1+1)%2
		// == 0, true, and the second gives false.
		boolean v = (++n + seed) % 2 == 0;
		want.add(v);
		return v;
	}

	int i(int lo, int bound) {
		// Gives a value in [lo, lo + bound). With seed 1 and n becoming 1, i(0, 5) gives (7+1)%5 =
		// 3. n is shared with b(), so the call order fixes every value.
		int v = lo + (++n * 7 + seed) % bound;
		want.add(v);
		return v;
	}

	/** Sets every saved field to values made from seed; returns them in the order of section D. */
	List<Object> fill(int seed) {
		this.seed = seed;
		want = new ArrayList<>();
		n = 0;
		set("soundEnabled", b());
		GdxFrame.teachEnd0 = true; // load() sets it when isLoaded
		// The file is expected to hold true here regardless of seed.
		want.add(true);
		GdxFrame.TPChoice = i(0, 5);
		GdxFrame.TUPindex = i(1, 4);
		set("maxMode2Score", i(0, 1000000));
		set("maxMode2Level", i(0, 1000));
		GdxFrame.me.lastDay = i(20240101, 100);
		GdxFrame.day = i(1, 7);
		set("xinshouTime", i(0, 3));
		GdxFrame.star = i(0, 100000);
		set("starConsume", i(0, 1000));
		set("interchangeConsume", i(0, 1000));
		set("smashConsume", i(0, 1000));
		set("isLoaded", true);
		want.add(true);
		GdxFrame.vipExp = i(0, 1000);
		for (int k = 0; k < 5; k++)
			GdxFrame.teachEnd1[k] = b();
		for (int k = 0; k < 7; k++)
			GdxFrame.libaoPermit[k] = b();
		for (int k = 0; k < 7; k++)
			GdxFrame.me.qianDaoPermit[k] = b();
		for (int k = 0; k < 5; k++)
			GdxFrame.petShape[k] = i(0, 3);
		for (int k = 0; k < 5; k++)
			GdxFrame.petHave[k] = b();
		for (int k = 0; k < 5; k++)
			GdxFrame.petLv[k] = i(0, 6);
		for (int k = 0; k < 5; k++)
			GdxFrame.petExp[k] = i(0, 100);
		for (int k = 0; k < 5; k++)
			GdxFrame.petFight[k] = b();
		for (int k = 0; k < 5; k++)
			GdxFrame.D_taskInfoId[k] = i(0, 28);
		for (int k = 0; k < 28; k++)
			GdxFrame.D_taskFinished[k] = b();
		for (int k = 0; k < 28; k++)
			GdxFrame.D_taskHaveGet[k] = b();
		for (int k = 0; k < 12; k++)
			GdxFrame.A_taskFinished[k] = b();
		for (int k = 0; k < 12; k++)
			GdxFrame.A_taskHaveGet[k] = b();
		GdxFrame.D_task_petExp = i(0, 1000);
		GdxFrame.D_task_level = i(0, 1000);
		GdxFrame.D_task_praise = i(0, 1000);
		GdxFrame.D_task_item4Num = i(0, 1000);
		GdxFrame.D_task_item1Num = i(0, 1000);
		GdxFrame.D_task_star = i(0, 1000);
		GdxFrame.D_task_Score = i(0, 100000);
		GdxFrame.A_task_star = i(0, 100000);
		GdxFrame.allbaglist.clear();
		GdxFrame.allfoodlist.clear();
		// The file is expected to hold 2 at this point, which matches the two items added below.
		want.add(2);
		Item item = new Item(i(5, 7));
		// The first item is made without a state, so -1 is expected after its type.
		want.add(-1);
		item.num = i(1, 50);
		GdxFrame.addObjToList(item);
		item = new Item(i(0, 5), i(0, 3));
		item.num = i(1, 50);
		GdxFrame.addObjToList(item);
		set("maxMode1Level", i(0, 1000));
		GdxFrame.me.lastSkillExp = i(0, 100);
		set("lastSkillExpIndex", i(0, 10));
		set("lastTmpScore", i(0, 10000));
		set("lastAddScore", i(0, 1000));
		set("lastLevel", i(0, 100));
		set("lastScore", i(0, 10000));
		Block[][] last = (Block[][]) get("lastMap");
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				if (b()) {
					// The block's id comes from i() and is recorded first, then its column and
					// row.
					last[r][c] = new Block(i(0, 5), c, r, 0);
					want.add(c);
					want.add(r);
				} else
					last[r][c] = null;
		return want;
	}
}
