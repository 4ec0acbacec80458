/*
 * Holds ad configuration in two scopes. Platform, sdtfrom, player level and the free-flow request
 * map are static and shared by the whole process. Mid and staGuid belong to each instance and are
 * set through chained setters. QAdManager.setConfigInfo copies only the instance values into the
 * device info manager.
 */
package com.tencent.qqlive.playerinterface;

import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdCommonInfo {
    /**
     * Stays null until a non-empty map is set.
     */
    private static Map<String, String> mFreeNetFlowRequestMap;
    private static String mPlatform = "";
    private static String mSdtform = "";
    private static int mPlayerLevel;
    private String mid = "";
    private String mStaGuid = "";

    public static Map<String, String> getFreeNetFlowRequestMap() {
        return mFreeNetFlowRequestMap;
    }

    /**
     * An empty map does not clear the stored one; the previous value stays. Otherwise a new
     * HashMap copy is stored, so later changes to the caller's map are not seen here.
     */
    public static void setFreeNetFlowRequestMap(Map<String, String> freeNetFlowRequestMap) {
        if (!Utils.isEmpty(freeNetFlowRequestMap)) {
            mFreeNetFlowRequestMap = new HashMap<>(freeNetFlowRequestMap);
        }
    }

    public static String getPlatform() {
        return mPlatform;
    }

    public static void setPlatform(String platform) {
        mPlatform = platform;
    }

    public static String getSdtform() {
        return mSdtform;
    }

    /**
     * Writes the same field that getSdtform reads, even though the two names are spelled
     * differently.
     */
    public static void setSdtfrom(String sdtfrom) {
        mSdtform = sdtfrom;
    }

    public static int getPlayerLevel() {
        return mPlayerLevel;
    }

    public static void setPlayerLevel(int playerLevel) {
        mPlayerLevel = playerLevel;
    }

    public String getMid() {
        return this.mid;
    }

    public QAdCommonInfo setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public QAdCommonInfo setStaGuid(String staGuid) {
        this.mStaGuid = staGuid;
        return this;
    }

    public String getStaGuid() {
        return this.mStaGuid;
    }
}
