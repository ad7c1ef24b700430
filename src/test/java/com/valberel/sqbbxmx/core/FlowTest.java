package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import com.badlogic.gdx.audio.Music;
import com.valberel.sqbbxmx.device.Device;
import java.io.DataInputStream;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs A1-A3, A19, A21, A22, A24: start-up, main menu, map routes, tutorial, confirm boxes, exit, sound. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
	/**
	 * Index 1 is the music that plays on the menu and the map, index 0 the one in a game, as these
	 * tests assert.
	 */
	static boolean musicOn(int id) {
		return Game.<Music[]>get("music")[id].isPlaying();
	}

	static boolean on(String flag) {
		return Game.get(flag);
	}

	/**
	 * Counts the filled cells; a full board has 100.
	 */
	static int blocks() {
		int n = 0;
		for (Block[] row : Game.<Block[][]>get("map"))
			for (Block b : row)
				n += b == null ? 0 : 1;
		return n;
	}

	@Test
	public void logoThenLoadingThenMenuWithMusic() {
		// Taken before start, so the 2 s check spans the whole logo state.
		long t = System.nanoTime();
		Device.start();
		GdxFrame g = GdxFrame.me;
		assertEquals(0, g.getState());
		// States seen in these tests: 0 logo, 1 loading, 2 main menu, 4 map, 6 levels game, 8
		// endless game.
		Game.until(() -> g.getState() != 0, 10000);
		assertTrue(System.nanoTime() - t >= 2000000000L); // the logo stays 2 s
		assertEquals(1, g.getState());
		Game.until(() -> g.getState() == 2, 20000);
		assertTrue(musicOn(1));
		assertFalse(musicOn(0));
	}

	@Test
	public void mainMenuButtons() {
		GdxFrame g = Game.start();
		// One tap turns off both the soundEnabled flag and the playing music.
		Device.tap(660, 1100); // sound off
		assertFalse(on("soundEnabled"));
		assertFalse(musicOn(1));
		Device.tap(660, 1100); // sound on
		assertTrue(on("soundEnabled"));
		assertTrue(musicOn(1));
		// Cleared so that get(0) is the entry written by this tap.
		ShadowLog.clear();
		Device.tap(60, 1220); // more games
		assertEquals("moreGame", ShadowLog.getLogsForTag("EgamePay").get(0).msg);
		Device.tap(660, 1220); // about
		assertTrue(on("showAbout"));
		// With the about page open this tap must not start the game, so the state stays 2.
		Device.tap(360, 580); // Start lies under the about page
		assertEquals(2, g.getState());
		Device.tap(655, 330);
		assertFalse(on("showAbout"));
		Device.tap(360, 580);
		Game.until(() -> g.getState() == 4, 20000);
	}

	@Test
	public void mapBoxesOpenTheirPanels() {
		Game.toMap();
		Device.tap(360, 600); // game
		// Back is sent only once the panel's info flag is set; Back while a panel still opens is
		// lost, as with the shop below.
		Game.until(() -> GdxFrame.showPlayMode_info, 3000);
		Device.back();
		Game.until(() -> !GdxFrame.showPlayMode, 3000);
		Device.tap(240, 850);
		assertTrue(GdxFrame.showBag);
		Device.back();
		Device.tap(559, 177);
		assertTrue(GdxFrame.showShop);
		Device.waitMs(800); // Back while the shop still opens is lost
		Device.back();
		Game.until(() -> !GdxFrame.showShop, 3000);
		Device.tap(161, 177); // vip: tasks
		assertTrue(GdxFrame.showTaskInterface);
		Device.back();
		Device.tap(480, 850);
		assertTrue(GdxFrame.showPetInterface);
		Device.back();
		Device.tap(100, 1140); // the unclaimed sign-in reopens
		assertTrue(on("showQianDao"));
	}

	/** Taps (x, y) and waits for the tutorial to reach step st. */
	static void step(int x, int y, int st) {
		// Waits at most 20 s for step st, then 300 ms more before the next tap.
		Device.tap(x, y);
		Game.until(() -> GdxFrame.me.teachInterface.st == st, 20000);
		Device.waitMs(300);
	}

	@Test
	public void tutorialWalkGivesTrialPetAndEnds() throws Exception {
		GdxFrame g = Game.start();
		// These fields are static, so they are set before the map loads.
		GdxFrame.teachEnd0 = false; // a fresh player, with no pets
		Arrays.fill(GdxFrame.petHave, false);
		Arrays.fill(GdxFrame.petFight, false);
		Device.tap(360, 580);
		Game.until(() -> g.getState() == 4, 20000);
		Device.waitMs(1000);
		step(360, 720, 2); // claims the sign-in; step 2 comes when the award is over
		Device.back(); // swallowed by the tutorial
		assertFalse(on("showConfirmBox"));
		step(480, 850, 3); // pets
		Device.tap(130, 640);
		step(360, 900, 4); // takes the trial pet
		Device.tap(508, 330); // details: the screen slides, taps wait
		Device.waitMs(800);
		Device.back(); // closes the pets screen as its close button does
		Game.until(() -> g.teachInterface.st == 5, 20000);
		Device.waitMs(300);
		step(360, 600, 6); // mode panel
		step(360, 540, 8); // a levels game; step 8 once its banner ends
		Game.until(() -> !g.mapLoading, 20000);
		Device.back();
		Device.waitMs(800);
		step(360, 780, 10); // pause menu: to the map
		step(480, 850, 11); // pets
		Device.tap(180, 1208); // food choice
		Device.waitMs(500);
		Device.tap(670, 390);
		Device.waitMs(500);
		step(680, 40, 12);
		step(161, 177, 13); // tasks
		Device.tap(360, 1060);
		assertTrue(GdxFrame.teachEnd0);
		assertFalse(g.teachInterface.isShow());
		assertTrue(GdxFrame.petHave[1] && GdxFrame.petFight[1]);
		assertEquals(1, GdxFrame.selectPetType);
		// The save begins with a boolean, then teachEnd0, then TPChoice as an int; the first value
		// is skipped.
		DataInputStream in = new DataInputStream(GdxFrame.activity.openFileInput("R_"));
		in.readBoolean();
		assertTrue(in.readBoolean()); // teachEnd0 saved
		assertEquals(1, in.readInt()); // TPChoice
		in.close();
	}

	@Test
	public void newGameOverSavedOneAsksFirst() {
		GdxFrame g = Game.toMap();
		Game.toGame(6);
		Block[][] map = Game.get("map");
		// Looks for two alike blocks side by side; c stops at 8 so c + 1 stays within the 10
		// columns, and the labelled break makes it one tap only.
		out: for (Block[] row : map) // pops a pair
			for (int c = 0; c < 9; c++)
				if (row[c] != null && row[c + 1] != null && row[c].getId() == row[c + 1].getId()) {
					// Cells are 72 px wide, so +36 is the centre of the block.
					Device.tap(row[c].getX() + 36, row[c].getY() + 36);
					break out;
				}
		Device.waitMs(1000);
		// Fewer than 100 blocks proves the tap took a pair, so leaving now keeps a saved game to
		// ask about.
		assertTrue(blocks() < 100);
		Device.back();
		Device.waitMs(800);
		Device.tap(360, 780); // pause menu: to the map
		Game.until(() -> g.getState() == 4, 10000);
		Device.tap(360, 600);
		Game.until(() -> GdxFrame.showPlayMode_info, 3000);
		Device.tap(510, 540); // new game
		assertTrue(on("showConfirmBox"));
		Device.waitMs(500);
		// Cancel must leave the map, the saved game and the mode panel as they were.
		Device.tap(480, 740); // cancel
		Game.until(() -> !on("showConfirmBox"), 3000);
		assertEquals(4, g.getState());
		assertTrue(on("isLoaded") && GdxFrame.showPlayMode);
		Device.tap(510, 540);
		Device.waitMs(500);
		Device.tap(240, 740); // OK
		Game.until(() -> g.getState() == 6 && !g.mapLoading, 20000);
		// OK drops the saved game and starts a full board.
		assertEquals(100, blocks());
	}

	@Test
	public void exitViaBackAsksAndDialogNoKeepsGame() {
		GdxFrame g = Game.toMap();
		File save = GdxFrame.activity.getFileStreamPath("R_");
		// A fresh map has no save yet, so its existence later shows the exit path wrote it.
		assertFalse(save.exists());
		Device.back();
		assertTrue(on("showConfirmBox"));
		Device.waitMs(500);
		Device.tap(240, 740); // OK
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d != null && d.isShowing());
		assertTrue(save.exists()); // saved before the dialog
		assertTrue(Device.dialog(false));
		// Answering No must leave the activity running and the map taking taps.
		assertFalse(d.isShowing() || GdxFrame.activity.isFinishing());
		Device.tap(360, 600); // the map still takes taps
		Game.until(() -> GdxFrame.showPlayMode_info, 3000);
		assertEquals(4, g.getState());
	}

	@Test
	public void soundToggleAndAppPauseMute() {
		GdxFrame g = Game.toMap();
		Game.toGame(8);
		assertTrue(musicOn(0));
		// Pause mutes and stops the timer; resume brings both back when the player had sound on.
		g.pause();
		assertFalse(on("soundEnabled") || musicOn(0));
		assertTrue(GdxFrame.u_mode_time.paused());
		g.resume();
		assertTrue(on("soundEnabled") && musicOn(0));
		assertFalse(GdxFrame.u_mode_time.paused());
		Device.tap(36, 36); // pause menu
		Device.waitMs(800);
		g.pause();
		g.resume(); // the timer stays paused behind the menu
		assertTrue(GdxFrame.u_mode_time.paused());
		Device.tap(360, 520); // sound off
		assertFalse(on("soundEnabled") || musicOn(0));
		Device.tap(545, 390); // close
		g.pause();
		g.resume(); // keeps the player's choice
		assertFalse(on("soundEnabled") || musicOn(0));
	}

	@Test
	public void backGoesToTheTopLayer() {
		GdxFrame g = Game.start();
		// The main menu ignores Back, so the state stays 2.
		Device.back(); // ignored below the map
		assertEquals(2, g.getState());
		GdxFrame.teachEnd0 = true;
		Device.tap(360, 580);
		Game.until(() -> g.getState() == 4, 20000);
		Device.waitMs(1000);
		Device.back(); // the sign-in swallows it
		assertTrue(on("showQianDao"));
		assertFalse(on("showConfirmBox"));
		// Closes the sign-in and waits for its permission flag to clear.
		Device.tap(590, 330);
		Game.until(() -> !GdxFrame.qd_permission, 3000);
		Device.tap(240, 850);
		// The shop opens over the bag, so each Back closes only the top layer.
		Device.tap(535, 950); // the bag's buy button opens the shop over it
		assertTrue(GdxFrame.showShop && GdxFrame.showBag);
		Device.waitMs(800);
		Device.back();
		Game.until(() -> !GdxFrame.showShop, 3000);
		assertTrue(GdxFrame.showBag);
		Device.back();
		assertFalse(GdxFrame.showBag || on("showConfirmBox"));
		Device.back(); // free map: the exit box; Back again closes it
		assertTrue(on("showConfirmBox"));
		Device.waitMs(500);
		Device.back();
		Game.until(() -> !on("showConfirmBox"), 3000);
		assertEquals(4, g.getState());
	}
}
