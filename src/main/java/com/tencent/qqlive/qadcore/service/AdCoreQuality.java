/*
 * Collects timing for one ad and its landing page and hands it on as JSON or across a Parcel.
 * startLoadLp stamps the load start, endLoadLp turns it into a load duration once, and exit
 * records either that load duration, if loading never finished, or the time spent after loading
 * finished. Durations are in milliseconds, except the total shown time, which is stored in rounded
 * seconds. The two raw timestamps are transient and are not parceled, so a copy rebuilt from a
 * Parcel keeps its durations but cannot go on timing.
 */
package com.tencent.qqlive.qadcore.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreQuality implements Parcelable{
    private final static String TAG = "AdCoreQuality";
    private long adDidShownTime; //总的展示时长
    private long lpLoadDuration; //落地页加载时长
    /**
     * -1 marks that no stay has been recorded; getShownDuration clamps it to zero and toJsonObject
     * sends it as is.
     */
    private long lpStayDuration = -1; //落地页停留时长
    public int  index;//表明是广告列表中的第几个广告
    public String reqId;//广告视频请求id
    private transient long startLoadLp; //开始加载落地页
    private transient long endLoadLp; //落地页加载结束


    /**
     * Load plus stay, not counting adDidShownTime; for example, load 1200 and stay -1 give 1200,
     * and load 1200 and stay 3000 give 4200.
     */
    public long getShownDuration() {
        return lpLoadDuration + Math.max(lpStayDuration, 0);
    }

    public long getLpLoadDuration() {
        return lpLoadDuration;
    }

    public long getLpStayDuration() {
        return lpStayDuration;
    }


    /**
     * 设置广告展现总时长，换算成秒并四舍五入取整
     * @param adDidShownTime 毫秒
     */
    public void setAdDidShownTime(long adDidShownTime) {
        // Converts milliseconds to seconds with float division and rounding, so 1499 gives 1 and
        // 1500 gives 2.
        this.adDidShownTime = Math.round(adDidShownTime / 1000f);
    }

    /**
     * 开始加载落地页埋点
     */
    public void startLoadLp(){
        this.startLoadLp = System.currentTimeMillis();
        QAdLog.d(TAG, "startLoadLp, startLoadLp: " + startLoadLp);
    }

    /**
     * 落地页加载结束埋点
     */
    public void endLoadLp(){
        // Does nothing unless startLoadLp ran, and only the first completion counts; if exit
        // already filled lpLoadDuration, the end time stays zero and no stay is recorded later.
        if (lpLoadDuration <= 0 && startLoadLp > 0) {
            this.endLoadLp = System.currentTimeMillis();
            lpLoadDuration = endLoadLp - startLoadLp;
        }
        QAdLog.d(TAG, "endLoadLp, startLoadLp: " + startLoadLp +
            ", endLoadLp: " + endLoadLp + ", lpLoadDuration: " + lpLoadDuration);
    }

    /**
     * 离开落地页时的埋点
     */
    public void exit() {
        // 加载未结束时记为加载时长，加载已结束时记为停留时长
        if (endLoadLp == 0 && startLoadLp > 0 && lpLoadDuration == 0) {
            // Leaving before the load ends counts the whole visit as load time, measured up to
            // now.
            lpLoadDuration = System.currentTimeMillis() - startLoadLp;
        } else if (endLoadLp > 0 && lpStayDuration <= 0) {
            // Stay runs from the load end to now, for example end at 10000 and exit at 13000 give
            // 3000; the first exit sets it and later exits keep it unless it came out as zero.
            lpStayDuration = System.currentTimeMillis() - endLoadLp;
        }
        QAdLog.d(TAG, "exit, startLoadLp: " + startLoadLp + ", endLoadLp: " + endLoadLp +
            ", lpLoadDuration: " + lpLoadDuration + ", lpStayDuration: " + lpStayDuration);
    }

    public JSONObject toJsonObject() throws JSONException {
        // Carries only the three durations; index and reqId go only through the Parcel.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("adDidShownTime", adDidShownTime);
        jsonObject.put("lpLoadDuration", lpLoadDuration);
        jsonObject.put("lpStayDuration", lpStayDuration);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match createFromParcel exactly: index, the three durations, then
        // reqId.
        dest.writeInt(index);
        dest.writeLong(this.adDidShownTime);
        dest.writeLong(this.lpLoadDuration);
        dest.writeLong(this.lpStayDuration);
        dest.writeString(this.reqId);
    }

    public static final Creator<AdCoreQuality> CREATOR = new Creator<AdCoreQuality>() {
        @Override
        public AdCoreQuality createFromParcel(Parcel source) {
            // The transient timestamps stay zero, so endLoadLp and exit on this copy change no
            // duration.
            AdCoreQuality adCoreQuality = new AdCoreQuality();
            adCoreQuality.index = source.readInt();
            adCoreQuality.adDidShownTime = source.readLong();
            adCoreQuality.lpLoadDuration = source.readLong();
            adCoreQuality.lpStayDuration = source.readLong();
            adCoreQuality.reqId = source.readString();
            return adCoreQuality;
        }

        @Override
        public AdCoreQuality[] newArray(int size) {
            return new AdCoreQuality[size];
        }
    };
}
