/*
 * Downloads an APK through the system DownloadManager and reports success to the caller's Handler.
 * The constructor clears earlier copies, then enqueues a request saving into the app's external
 * "download" folder, retrying with the public Downloads folder if that fails. startQuery, also
 * reached through onResume, registers a receiver for the completion broadcast, which looks the
 * download up and on success sends message 7 with arg1 100. onPause undoes these registrations, so
 * it expects one of them to have run first.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

public class Download {
	public static final String DOWNLOADFILENAME = "TencentVideo.apk";
	private static final String FILENAME = "Download";
	// 使用系统下载管理器
	private DownloadManager downloadManager;
	// 下载ID
	private long mDownloadId;
	private Handler mHandler;
	/**
	 * Message code also used by the other download helpers; arg1 carries the percent sent with it.
	 */
	private final static int UPDATEBANNAR_DOWNLOAD = 7;
	// 查询DownloadManger的间隔
	private int step = 100;
	private Context mContext;
	private static final String TAG = "MediaPlayermgr";

	public Download(Context context, String Url, Handler handler)
			throws Exception {
		mContext = context;
		mHandler = handler;
		// Runs only after mContext is assigned, because it reads it to find the old files.
		isFileExist();
		Uri uri = Uri.parse(Url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// Both attempts allow Wi-Fi and mobile networks but not roaming; only the destination
		// differs. If the second enqueue also fails the caller gets a generic Exception.
		try {
			 request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE)
	         .setAllowedOverRoaming(false)
	         .setTitle("腾讯视频")
	         .setDescription("正在下载")
	         .setDestinationInExternalFilesDir(context,"download",DOWNLOADFILENAME);
		    mDownloadId = downloadManager.enqueue(request);
		} catch (Exception e) {
			try {
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE)
		         .setAllowedOverRoaming(false)
		         .setTitle("腾讯视频")
		         .setDescription("正在下载")
		         .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DOWNLOADFILENAME);
				mDownloadId = downloadManager.enqueue(request);
			} catch (Exception e1) {
				throw new Exception("system download error");
			}
		}

	}

	public void startQuery() {
		// An id of 0 means nothing was enqueued, so no polling, toast or receiver is started.
		if (mDownloadId != 0) {
			runnable.DownID = mDownloadId;
			handler.postDelayed(runnable, step);
			Toast.makeText(mContext, "开始下载", Toast.LENGTH_LONG).show();
			IntentFilter filter = new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			mContext.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 删除原来的下载文件
	 */
   public void isFileExist(){
	   // Deletes any earlier APK both in the app's external "download" folder, creating that
	   // folder if needed, and in the Download folder under the external storage root.
	   // getExternalFilesDir returns null without external storage; the resulting exception is
	   // only printed.
	   try {
		   File targeFile = mContext.getExternalFilesDir("download");
		    if(!targeFile.exists())
		    	targeFile.mkdir();
		   File appFile = new File(targeFile, DOWNLOADFILENAME);
		   if(appFile.exists())
			   appFile.delete();
		   File curFile = new File(Environment.getExternalStorageDirectory() + "/" + FILENAME + "/"+ DOWNLOADFILENAME);
			if(curFile.exists())
				curFile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
   }
	public void onPause() {
		stopQuery();
		// Assumes receiver was registered; unregistering an unregistered receiver throws
		// IllegalArgumentException, which is caught only for receiver2.
		mContext.unregisterReceiver(receiver);
		try {
			mContext.unregisterReceiver(receiver2);
		} catch (IllegalArgumentException e) {
			// receiver2 is only registered by onResume
		}
	}

	public void onResume() {
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		mContext.registerReceiver(receiver, filter);
		filter = new IntentFilter(
				DownloadManager.ACTION_NOTIFICATION_CLICKED);
		mContext.registerReceiver(receiver2, filter);
		startQuery();

	}

	public long getmDownloadId() {
		return mDownloadId;
	}

	public void lookDownload() {
		 Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);


	      mContext.startActivity(intent);

	}

	public int removeDownload(long mDownloadId) {
		return downloadManager.remove(mDownloadId);
	}

	private void stopQuery() {
		handler.removeCallbacks(runnable);
	}

	/**
	 * Each run reposts itself after step milliseconds, so once started the loop continues until
	 * stopQuery removes it from handler.
	 */
	class QueryRunnable implements Runnable {
		public long DownID;

		@Override
		public void run() {
			handler.postDelayed(runnable, step);
		}

	}

	QueryRunnable runnable = new QueryRunnable();

	/**
	 * Built with the default constructor, so it binds to the looper of the thread that creates
	 * this Download; postDelayed needs that thread to have one.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			DownloadManager downManager = (DownloadManager) mContext
					.getSystemService(Context.DOWNLOAD_SERVICE);
			String action = intent.getAction();
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				long downId = 0;
				try {
					downId = intent.getLongExtra(
							DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				} catch (Exception e) {
					// 当广播不包含此extra时 此异常不抛出 downid为0
					return;
				}
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downId);
				Cursor cur = downManager.query(query);
				// Only a row whose status is STATUS_SUCCESSFUL leads to a message, with arg1 fixed
				// at 100; a failed download or an id with no row sends nothing.
				if (cur.moveToFirst()) {
					int columnIndex = cur
							.getColumnIndex(DownloadManager.COLUMN_STATUS);
					if (DownloadManager.STATUS_SUCCESSFUL == cur
							.getInt(columnIndex)) {
						columnIndex = cur
								.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
						String uriString = cur.getString(columnIndex);
						Message msg = new Message();
						msg.what = UPDATEBANNAR_DOWNLOAD;
						msg.arg1 = 100;

						if (mHandler != null)
							mHandler.sendMessage(msg);
					}
				}
				cur.close();

			}
		}
	};
	BroadcastReceiver receiver2= new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
}
