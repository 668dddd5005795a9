/*
 * Replacement for outside code that no registry serves, written from its caller and name only.
 * It restores the game's saves from their portable copy: the folder "saves" in the app's external
 * files folder, laid out like the app's data folder.
 */
package com.savegame;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SavesRestoringPortable {

	public static void DoSmth(Context context) {
		File external = context.getExternalFilesDir(null);
		if (external == null) {
			return;
		}
		File saves = new File(external, "saves");
		if (saves.isDirectory()) {
			restore(saves, new File(context.getApplicationInfo().dataDir));
		}
	}

	// Copies each file over the data folder's one and deletes it, so a later start does not undo
	// newer progress; a file that cannot be copied stays and the start goes on.
	private static void restore(File from, File to) {
		for (File file : from.listFiles()) {
			File target = new File(to, file.getName());
			if (file.isDirectory()) {
				restore(file, target);
				continue;
			}
			try {
				to.mkdirs();
				Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				file.delete();
			} catch (IOException e) {
				Log.e("SavesRestoringPortable", "cannot restore " + file, e);
			}
		}
		from.delete();
	}
}
