/*
 * Downloads a URL through HttpURLConnection into an APK file, blocking the calling thread.
 * download opens the stream, which records the content length, then writeToSDFromInput copies it
 * in 1 KB chunks, sending message 7 with a percent after each chunk and a final 100 on success.
 * download returns 0 when a file was written and -1 otherwise.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.tencent.qqlive.mediaplayer.config.TencentVideo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownload {
	private Handler mHandler;
	private final static int UPDATEBANNAR_DOWNLOAD = 7;

	private URL url = null;
	private int mTotleSize  = 0;
	private boolean mWriteSucess = false;
	private static final String TAG = "MediaPlayerMgr";

	private static final String FILENAME = "HttpDownload";

	/*
	 * 下载指定URI的文件
	 */
	public int download(Context context, String urlstr, Handler handler) {
		isFileExist();
		int res = -1;
		this.mHandler = handler;

		InputStream inputStream = null;
		try {
			inputStream = getInputStreamFromUrl(context, urlstr);
		} catch (IOException e) {
			e.printStackTrace();
			return res;
		}
		// writeToSDFromInput sends through mHandler, so the handler must already be stored above.
		File resultFile = writeToSDFromInput(context, inputStream);
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (null != resultFile)
			res = 0;
		return res;

	}

	public InputStream getInputStreamFromUrl(Context context, String urlstr)
			throws IOException {
		url = new URL(urlstr);
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		InputStream inputStream = urlConn.getInputStream();
		// getContentLength returns -1 when the server sends no length; the write loop then sends
		// no per-chunk progress.
		mTotleSize = urlConn.getContentLength();
		return inputStream;
	}

	public File writeToSDFromInput(Context context, InputStream inputStream) {
		File file = null;
		OutputStream output = null;
		mWriteSucess = false;
		try {
			try {
				try {
					// Falls back to the Download folder under the external storage root when Utils
					// returns no file or throws.
					file = Utils.getProperFile(TencentVideo.getApplicationContext(),"download",Download.DOWNLOADFILENAME);
					if(file==null)
						file =new File(Environment.getExternalStorageDirectory() + "/Download/"+ Download.DOWNLOADFILENAME);
				} catch (Exception e1) {
					file = new File(Environment.getExternalStorageDirectory()
							+ "/Download/" + Download.DOWNLOADFILENAME);
				}
				if (file.isFile() && file.exists()) {
					file.delete();
				}
				file.createNewFile();
				output = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int end = -1;
				int sum = 0;
				while ((end = inputStream.read(buffer)) != -1) {
					sum += end;
					output.write(buffer, 0, end);

					Message msg = new Message();
					msg.what = UPDATEBANNAR_DOWNLOAD;
					if (mTotleSize > 0) {
						// Long arithmetic keeps sum*100 from overflowing int past about 21 MB;
						// e.g. 512,000 of 2,048,000 bytes gives 25.
						msg.arg1 = (int) (sum * 100L / mTotleSize);

						mHandler.sendMessage(msg);
					}
				}
				output.flush();
				mWriteSucess = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				mWriteSucess = false;
			} catch (IOException e) {
				e.printStackTrace();
				mWriteSucess = false;
			}  finally {
				if (output != null) {
					output.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			mWriteSucess = false;
		}

		if (!mWriteSucess)
			file = null;	
		else{
			Message msg = new Message();
			msg.what = UPDATEBANNAR_DOWNLOAD;
			// Evaluates to 100, the completion value.
			msg.arg1 = (int) (0.01 * 100 * 100);
			
			mHandler.sendMessage(msg);
		}
		return file;
	}
	public void isFileExist(){
		File targeFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		    if(!targeFile.exists())
		    	targeFile.mkdir();
	}

}
