/*
 * Looks up playback URLs for a list of video ids and returns them to a JavaScript callback in an
 * MRAID ad view. run joins the ids with "|", parses them through QAdVidUrlInfo, maps each
 * requested id to its URL in a JSON object, and injects callback('json') if the view is still
 * alive. The weak reference lets the view be collected while the runnable is pending. Any
 * exception is logged and nothing is injected.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class GetUrlsForVidsRunnable implements Runnable {
    private String[] vidArray;
    private String vidFmt;
    private WeakReference<AdCoreBaseMraidAdView> baseMraidAdViewWeakReference;
    private String callback;

    public GetUrlsForVidsRunnable(String[] vidArray, String vidFmt, AdCoreBaseMraidAdView baseMraidAdView, String callback) {
        this.vidArray = vidArray;
        this.vidFmt = vidFmt;
        this.baseMraidAdViewWeakReference = new WeakReference<>(baseMraidAdView);
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String vids = TextUtils.join("|", vidArray);
            QAdVidUrlInfo vidUrlInfo = new QAdVidUrlInfo(vids, vidFmt);
            vidUrlInfo.parseVideoInfo();
            ArrayList<QAdVidUrlInfo.Video> videos = vidUrlInfo.getVideos();
            JSONObject jsonObject = new JSONObject();
            // Ids with no matching video are left out. If one id matches twice, the later URL
            // wins, and putOpt skips a null url. Example: ids {"a","b"} where only "a" resolves
            // gives {"a":"<url>"}.
            for (String v : vidArray) {
                for (QAdVidUrlInfo.Video video:videos){
                    if (v.equals(video.vid)) {
                        jsonObject.putOpt(v, video.url);
                    }
                }
               
            }
            AdCoreBaseMraidAdView baseMraidAdView = baseMraidAdViewWeakReference.get();
            if (baseMraidAdView != null) {
                // escape for embedding in a single-quoted JS string literal
                String json = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
                String js = callback + "('" + json + "')";
                baseMraidAdView.injectJavaScript(js);
            }
        }catch (Exception e){
            QAdLog.e("GetUrlsForVidsRunnable ", e);
        }
    }
}
