/*
 * Copies one asset into a directory on the file system, creating the directory if needed, and
 * returns the path of the written file.
 */
package com.telmevia.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	public static String copyAssetsFileToFile(Context context,
			String assetsFileName, String path) throws IOException {
		File rootDir = new File(path);
		if (!rootDir.exists()) {
			rootDir.mkdirs();
		}
		// The target keeps the asset's name, so a file of that name already in path is
		// overwritten.
		String filePath = path + File.separator + assetsFileName;
		File file = new File(filePath);

		InputStream inputStream = context.getAssets().open(assetsFileName,
				AssetManager.ACCESS_STREAMING);
		FileOutputStream outStream = new FileOutputStream(file);
		try {
			// readFully keeps reading until each chunk is full.
			DataInputStream in = new DataInputStream(inputStream);
			int total_byte = inputStream.available();
			// For 130000000 bytes: times = 2 chunks of 60000000, left_byte = 10000000.
			int times = total_byte / 60000000;
			int left_byte = total_byte % 60000000;
			byte[] buffer;
			// With fewer than 60000000 bytes, times is 0 and only the tail copy below runs.
			for (int i = 0; i < times; i++) {
				buffer = new byte[60000000];
				in.readFully(buffer, 0, 60000000);
				outStream.write(buffer);
				outStream.flush();
			}
			buffer = new byte[left_byte];
			in.readFully(buffer, 0, left_byte);
			outStream.write(buffer);
			outStream.flush();
		} finally {
			inputStream.close();
			outStream.close();
		}
		return filePath;
	}
}
