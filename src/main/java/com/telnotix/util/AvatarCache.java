package com.telnotix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/** Avatars cached as files, one per user. */
public class AvatarCache {
	private static final AvatarCache instance = new AvatarCache();

	public static AvatarCache getInstance() {
		return instance;
	}

	/** The user's cached avatar, or null when there is none. */
	public Bitmap getAvatar(String uid) {
		// The uid is pasted into the name as is; a null uid gives "avatar_null.png".
		File file = new File(Environment.getExternalStorageDirectory(), "telnotix/avatar_" + uid + ".png");
		// decodeFile also gives null for a file it cannot decode.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
