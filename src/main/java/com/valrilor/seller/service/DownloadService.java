/*
 * Bound service that fetches one file over HTTP on a worker thread and reports progress to a
 * single callback on the main thread. onBind stores the intent's url, DownloadBinder.start checks
 * and sets the application-wide download flag, then download streams the body into the app's files
 * directory. Each whole-percent change and a final "finish" go through report.
 */
package com.valrilor.seller.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valrilor.seller.SellerApplication;
import com.elt.framework.uitls.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本: downloads the intent's "url" into the app's storage and reports the percentage,
 * then "finish", to the bound callback.
 */
public class DownloadService extends Service {
	/**
	 * Bound to the main looper so callbacks run on the UI thread although download runs on its own
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mUrl;
	private ICallbackResult mCallback;

	@Override
	public IBinder onBind(Intent intent) {
		mUrl = intent.getStringExtra("url");
		return new DownloadBinder();
	}

	public class DownloadBinder extends Binder {

		public void addCallback(ICallbackResult callback) {
			mCallback = callback;
		}

		public void start() {
			SellerApplication app = SellerApplication.getInstance();
			// A start while the app-wide flag is set returns at once, so only one download runs at
			// a time.
			if (app.isDownload()) {
				return;
			}
			app.setDownload(true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					download();
				}
			}).start();
		}
	}

	private void download() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
			int length = conn.getContentLength();
			// Named after the text past the last slash: ".../seller-2.apk" is saved as
			// seller-2.apk.
			File file = new File(getFilesDir(), mUrl.substring(mUrl.lastIndexOf('/') + 1));
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int read;
			int count = 0;
			// Starts at -1 so the first percent computed, even 0, is reported.
			int percent = -1;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				count += read;
				// 100L widens the product to long: 50,000,000 bytes times 100 would overflow an
				// int. No report is made when the server gives no length (-1).
				if (length > 0 && (int) (count * 100L / length) != percent) {
					percent = (int) (count * 100L / length);
					report(percent);
				}
			}
			out.close();
			in.close();
		} catch (Exception e) {
			LogUtils.e("download failed: " + e);
		}
		// Reached after success or an exception, so the flag is reset and "finish" is posted in
		// both cases.
		SellerApplication.getInstance().setDownload(false);
		report("finish");
	}

	private void report(final Object res) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mCallback != null) {
					mCallback.OnBackResult(res);
				}
			}
		});
	}
}
