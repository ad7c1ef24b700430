// Shared test helper: starts the game on the device stand-in and walks it to the main menu, the map or a board.
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.fail;

import com.valberel.sqbbxmx.device.Device;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

public class Game {
	static GdxFrame start() {
		// These panel flags are static and may be left set by an earlier test (the rest lives in the new GdxFrame):
		// clear them, as a fresh app would have them, so the screens take taps.
		GdxFrame.showPetInterface = GdxFrame.showPlayMode = GdxFrame.showPlayMode_info = GdxFrame.showFoodChoice = false;
		GdxFrame.showBag = GdxFrame.showShop = GdxFrame.showTaskInterface = GdxFrame.petIsFight = GdxFrame.showTeachUpPet = false;
		// Device.start makes a new GdxFrame; GdxFrame.me is read only once that one reaches the
		// main menu.
		Device.start();
		until(() -> GdxFrame.me.getState() == 2, 20000);
		return GdxFrame.me;
	}

	/**
	 * Polls cond and runs one frame between checks, failing after ms of wall time. The deadline is
	 * in nanoseconds as a long: 20000 ms * 1000000 = 2e10, far past the int range.
	 */
	static void until(BooleanSupplier cond, int ms) {
		long end = System.nanoTime() + ms * 1000000L;
		while (!cond.getAsBoolean()) {
			if (System.nanoTime() > end)
				fail("not reached in " + ms + " ms");
			Device.frame();
		}
	}

	static GdxFrame toMap() {
		return toMap(start());
	}

	/** From the main menu to the map. */
	static GdxFrame toMap(GdxFrame g) {
		GdxFrame.teachEnd0 = true; // the tutorial is over, as a save would say (static: set before the map loads)
		Device.tap(360, 580);
		until(() -> g.getState() == 4, 20000);
		// the first map entry of a day opens the sign-in panel: close it and wait for its close animation to end
		Device.waitMs(1000);
		Device.tap(590, 330);
		until(() -> !GdxFrame.qd_permission, 3000);
		return g;
	}

	/**
	 * mode is the state to reach, 6 for levels or 8 for endless. Skin "2" means no saved game, so
	 * the middle button starts at once; with a save, the new-game button goes through the confirm
	 * box.
	 */
	static void toGame(int mode) {
		GdxFrame g = GdxFrame.me;
		Device.tap(360, 600);
		until(() -> GdxFrame.showPlayMode_info, 3000);
		if (mode == 8)
			Device.tap(360, 840);
		else if (g.AniFace_Mode.skeleton.getSkin().getName().equals("2"))
			Device.tap(360, 540);
		else {
			Device.tap(510, 540);
			Device.waitMs(500);
			Device.tap(240, 740);
		}
		// the board takes taps once its intro is over (and any hint overlay has ended)
		until(() -> g.getState() == mode && !g.mapLoading && !g.teachInterface.isShow(), 20000);
	}

	/** A private field of the running game. */
	static <T> T get(String name) {
		return get(GdxFrame.me, name);
	}

	/** A private field of owner: an object, or a class for a static field. */
	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) {
		try {
			// A Class owner reads a static field. getDeclaredField finds only fields declared on
			// that exact class, not on its superclasses.
			Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			// Reflection errors become test failures, not checked exceptions.
			throw new AssertionError(e);
		}
	}

	/**
	 * Writes only fields declared on GdxFrame, on the running instance.
	 */
	static void set(String name, Object value) {
		try {
			Field f = GdxFrame.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(GdxFrame.me, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
