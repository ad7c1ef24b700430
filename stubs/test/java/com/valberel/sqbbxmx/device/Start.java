// Starts the game on the device stand-in (run by stubs/start.sh): reads commands from standard input, one a line
// (tap X Y | wait MS | back | dialog yes|no | quit), and prints the game's state after each.
package com.valberel.sqbbxmx.device;

import com.badlogic.gdx.Gdx;
import com.valberel.sqbbxmx.core.GdxFrame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Device.start();
		GdxFrame game = (GdxFrame) Gdx.app.getApplicationListener();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] c = line.trim().split("\\s+");
			switch (c[0]) {
			case "tap":
				Device.tap(Float.parseFloat(c[1]), Float.parseFloat(c[2]));
				break;
			case "wait":
				Device.waitMs(Long.parseLong(c[1]));
				break;
			case "back":
				Device.back();
				break;
			case "dialog":
				if (!Device.dialog(c[1].equals("yes")))
					System.out.println("no dialog on screen");
				break;
			case "quit":
				return;
			case "":
				continue;
			default:
				System.out.println("unknown command: " + line);
			}
			System.out.println("> " + line.trim() + " -> state " + game.getState());
		}
	}
}
