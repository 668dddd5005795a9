/*
 * Checks that MainApplication.onCreate restores saves from the saves folder under the external
 * files folder into the app's data folder. It overwrites older copies, removes what it restored
 * and keeps a file whose copy failed.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	private static byte[] read(File file) throws Exception {
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void startRestoresPortableSaves() throws Exception {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		File data = new File(app.getApplicationInfo().dataDir);
		File saves = new File(app.getExternalFilesDir(null), "saves");

		// 持ち運び用コピーがなければ何もしない
		String[] before = data.list();
		// With no saves folder yet, a start must leave the data folder's listing unchanged.
		app.onCreate();
		assertArrayEquals(before, data.list());

		write(new File(saves, "shared_prefs/game.xml"), "<map><int name=\"chapter\" value=\"3\"/></map>");
		write(new File(saves, "files/slot1.dat"), "slot1");
		// The portable slot1.dat must replace this older copy.
		write(new File(data, "files/slot1.dat"), "older progress");
		// A file that cannot be copied (a folder is in its place) stays, and the rest goes on.
		write(new File(data, "files/locked.dat/inner"), "");
		write(new File(saves, "files/locked.dat"), "locked");
		app.onCreate();

		assertArrayEquals("<map><int name=\"chapter\" value=\"3\"/></map>".getBytes("UTF-8"),
				read(new File(data, "shared_prefs/game.xml")));
		assertArrayEquals("slot1".getBytes("UTF-8"), read(new File(data, "files/slot1.dat")));
		// The shared_prefs folder is gone because its only file was moved and emptied folders are
		// deleted.
		assertFalse(new File(saves, "shared_prefs").exists());
		assertFalse(new File(saves, "files/slot1.dat").exists());
		// The copy onto the folder standing at files/locked.dat fails, so the portable file is
		// kept.
		assertTrue(new File(saves, "files/locked.dat").exists());
	}
}
