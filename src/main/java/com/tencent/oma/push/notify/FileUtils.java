/*
 * Persists a single object to a file through Java serialization and reads it back, and also gives
 * the app's private files directory path. Each I/O or class failure is logged and turned into a
 * false or null result instead of being thrown.
 */
package com.tencent.oma.push.notify;

import android.content.Context;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.connection.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {

	public static boolean writeObjectToFile(Object object, String file) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		boolean success = false;
		// An existing file is deleted first. A failed delete returns false before any stream is
		// opened, so the old contents stay on disk.
		File fileObj = new File(file);
		if (fileObj.exists()) {
			boolean deleted = fileObj.delete();
			if (!deleted) {
				Log.warn("delete file " + file + " failed");
				return false;
			}
		}
		try {
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			success = true;
		} catch (IOException e) {
			Log.error(e.toString(), e);
		} finally {
			IOUtils.closeQuietly(oos);
			IOUtils.closeQuietly(fos);
		}
		return success;
	}

	public static Object readObjectFromFile(String file) {
		Object obj = null;
		// A null path and a missing file both yield null without logging, so callers cannot tell
		// either apart from a failed read.
		if (file != null) {
			File fileObj = new File(file);
			if (!fileObj.exists()) {
				return null;
			}
		} else {
			return null;
		}

		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			obj = ois.readObject();
		} catch (IOException e) {
			Log.error(e.toString(), e);
		} catch (ClassNotFoundException e2) {
			Log.error(e2.toString(), e2);
		} finally {
			IOUtils.closeQuietly(ois);
			IOUtils.closeQuietly(fis);
		}
		return obj;
	}

	/**
	 * Absolute path of {@link Context#getFilesDir()}
	 */
	public static String getFilesDirPath(Context ctx) {
		String filePath = null;
		filePath = ctx.getFilesDir().getAbsolutePath();
		return filePath;
	}

}
