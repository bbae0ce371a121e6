/*
 * Starts a system download of a URL into a named file at the root of external storage and returns
 * the download id. Any file already at that path is deleted first.
 */
package com.telmevia.util.helper.android.app;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class DownloadManagerHelper {
	public final static DownloadManager getDownloadManager(Context context) {
		Object obj = context.getSystemService(Context.DOWNLOAD_SERVICE);
		return (DownloadManager) ((obj instanceof DownloadManager) ? obj : null);
	}

	public final static long download(Context context, String downloadUrl,
			String saveFileName) {
		// Stays 0 when no download manager is available, so a result of 0 means nothing was
		// enqueued.
		long requestId = 0;
		DownloadManager downloadManager = getDownloadManager(context);
		if (downloadManager != null) {
			Uri uri = Uri.parse(downloadUrl);
			File file = new File(Environment.getExternalStorageDirectory()
					.getPath() + File.separator + saveFileName);
			// Removing the old file keeps a stale copy with this name from remaining beside the
			// new download.
			if (file.exists()) {
				file.delete();
			}
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setTitle("正在下载贴吧饭团更新包……");
			request.setDestinationUri(Uri.parse(Uri
					.fromFile(Environment.getExternalStorageDirectory())
					.toString() + File.separator + saveFileName));
			// A long toast is shown just before the request is enqueued.
			Toast.makeText(context, "开始下载更新包，请稍后……", Toast.LENGTH_LONG).show();
			requestId = downloadManager.enqueue(request);

		}
		return requestId;
	}

}
