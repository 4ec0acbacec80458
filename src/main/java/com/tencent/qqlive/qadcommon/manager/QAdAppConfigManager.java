/*
 * Process-wide singleton that holds app-supplied settings for the ad SDK: the channel, the channel
 * id, a Google flag, a location record and a callback for extra values. The host sets each value
 * through its setter and later reads it back. Only getBucketId pulls its value through the
 * IGetAppConfig callback at call time.
 */
package com.tencent.qqlive.qadcommon.manager;

/**
 * 广告sdk外部数据源
 */
public class QAdAppConfigManager {

	public void setAppChannel(String appChannel) {
        mAppChannel = appChannel;
    }

    public String getAppChannel() {
        return mAppChannel;
    }

    /** 
     * 外部配置获取接口 <br>
     */
    public static interface IGetAppConfig {
        /**
         * 扩展信息 <br>
         */
        public Object getExtendInfo(String fieldName);
    }

    private String mAppChannel = "";
    private IGetAppConfig mConfigGetter;
    private boolean mIsForGoogle;
    
    private QAdAppConfigManager() {}
    
    private static class QAdAppConfigManagerHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call; the JVM's class initialization makes this happen once.
         */
        private static QAdAppConfigManager INSTANCE = new QAdAppConfigManager();
    }
    
    public static QAdAppConfigManager getInstance() {
        return QAdAppConfigManagerHolder.INSTANCE;
    }

    public boolean isForGoogle() {
        return mIsForGoogle;
    }

    public void setIsForGoogle(boolean isForGoogle) {
        this.mIsForGoogle = isForGoogle;
    }

    /**
     * bucketId，从扩展信息中获取，取不到时返回空串
     */
    public String getBucketId() {
        String bucketId = "";
        // Any Throwable thrown by the host callback is swallowed, so the empty-string default is
        // returned instead.
        try {
            if (mConfigGetter != null) {
                Object object = mConfigGetter.getExtendInfo("bucketId");
                if (object != null) {
                    // Non-string values are turned into text, for example an Integer 42 becomes
                    // "42".
                    bucketId = String.valueOf(object);
                }
            }
        } catch (Throwable ex) {  }

        return bucketId;
    }

    /**
     * Defaults to "0" until setChid is called.
     */
    private String mChid = "0";
    private QAdLbsThing mLbsThing;

    public void setChid(String chid) {
        mChid = chid;
    }

    public String getChid() {
        return mChid;
    }

    public QAdLbsThing getQAdLbsThing() {
        return mLbsThing;
    }

    public void setLocation(String city, String street, double longitude, double latitude) {
        // Fills only the city, street and coordinates; cityId, adCode and provinceId stay null,
        // and accuracy and lbsTime are 0. The constructor takes latitude before longitude, the
        // reverse of this method's parameter order.
        setQAdLbsThing(new QAdLbsThing(city, null, latitude, longitude, 0, 0, street, null, null));
    }

    private void setQAdLbsThing(QAdLbsThing info) {
        mLbsThing = info;
    }

    public void setConfigGetter(IGetAppConfig configGetter) {
        mConfigGetter = configGetter;
    }

    /**
     * LBS信息<br>
     */
    public static class QAdLbsThing {
        public String city; //城市信息：北京市
        public double latitude;
        public double longitude;
        public long lbsTime; //上一次更新的时间
        public float accuracy; //精度
        public String street; //街道信息：中国北京市朝阳区
        public String provinceId; //省份行政id
        public String adCode; //行政区划代码
        public String cityId; //当前城市行政id


        public QAdLbsThing(String city, String cityId, double latitude, double longitude, float accuracy, long lbsTime, String street, String adCode, String cityIdProvince) {
            this.city = city;
            this.cityId = cityId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.lbsTime = lbsTime;
            this.street = street;
            this.adCode = adCode;
            // The last constructor argument fills provinceId, not cityId.
            this.provinceId = cityIdProvince;
        }
    }
}
