// Starts the game on the device stand-in (run by stubs/start.sh): reads commands from standard input, one a line
// (tap X Y | wait MS | back | dialog yes|no | quit), and prints the game's state after each. The app's private files
// (its save, R_) are kept in target/app-files between runs, as a phone keeps them.
package com.valberel.sqbbxmx.device;

import com.badlogic.gdx.Gdx;
import com.valberel.sqbbxmx.core.GdxFrame;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	static final File kept = new File("target/app-files");

	/** Copies each file of from that is new or changed into to. */
	static void keep(File from, File to) {
		for (File f : from.listFiles()) {
			File t = new File(to, f.getName());
			try {
				if (f.isFile() && (f.lastModified() != t.lastModified() || f.length() != t.length()))
					Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		kept.mkdirs();
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		keep(kept, files); // before the game's first frame
		Device.afterFrame = () -> keep(files, kept); // written back as they change: the game may end the process itself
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
