package com.midavel.sib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.XmlRes;
import androidx.collection.ArrayMap;

import com.midavel.sib.network.StatsInABox;
import com.midavel.sib.utility.ConfigurationValueParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * This object uses a singleton pattern (use {@link #start(Context)} or {@link
 * #start(int, Context)} to start and {@link #stop()} to stop) to hold the network
 * implementation and the configuration values, with instance methods for retrieving configuration options.
 *
 * @see StatsInABox
 */
public class SibManager {
    static {
        // Loaded when the class loads. The native initialize method depends on it, and a missing
        // library fails the first use of the class.
        System.loadLibrary("native-lib");
    }

    /**
     * Holds a Context for the process lifetime, so pass the application context, not an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static SibManager sINSTANCE;
    private Context mContext;
    private ArrayMap<String, String> mConfigurationValueMap;
    private StatsInABox mStatNetwork;
    private String alternateBaseURL;

    public ClientProfile getClientProfile() {
        return this.clientProfile;
    }

    public void setClientProfile(ClientProfile clientProfile) {
        this.clientProfile = clientProfile;
    }

    public enum ClientProfile {
        CNBA,
        ENDEAVOR,
        SIMULATION;

    }

    /**
     * Stays ENDEAVOR until setClientProfile is called.
     */
    public ClientProfile clientProfile = ClientProfile.ENDEAVOR;

    private SibManager(@XmlRes int configurationResId, Context context) {
        // Keys and values come from the given XML resource. They are separate from the SibConfig
        // statics used by the getters below.
        mConfigurationValueMap = ConfigurationValueParser.map(context, configurationResId);
        mContext = context;
    }

    private SibManager(Context context) {
        mConfigurationValueMap = new ArrayMap<>();
        mContext = context;
    }

    /**
     * Splits a tag such as "zh_CN" into language "zh" and country "CN", ignoring any further
     * parts. "en" gives a language-only locale.
     */
    public static Context onAttachBaseContext(Context context, String language) {
        String[] tagArr = language.split("_");
        Locale locale;
        if (tagArr.length > 1) {
            locale = new Locale(tagArr[0], tagArr[1]);
        } else {
            locale = new Locale(tagArr[0]);
        }
        // From N on, a new context is returned. Older versions mutate the shared Resources in
        // place and return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        } else {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            return context;
        }
    }


    /**
     * Sets up SibManager to use the specified xml file for configuration options. You must call this
     * once in order to use the singleton object.
     *
     * @param context the Application context
     */
    public static void start(@XmlRes int configurationResId, Context context) {
        // Only one instance may exist; call stop before starting again.
        if (sINSTANCE != null) {
            throw new RuntimeException("SibManager is already Running");
        }
        sINSTANCE = new SibManager(configurationResId, context);
    }

    /**
     * Internal method used to extract the client id from the android manifest.
     */
    private String getClientId() {
        // Returns an empty string when the clientId meta-data is missing, because that
        // NullPointerException is caught.
        StringBuilder str = new StringBuilder();
        try {
            str.append(mContext.getPackageManager()
                    .getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData
                    .get("clientId").toString());
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return str.toString();
    }

    /**
     * Starts SibManager without any configuration values. If you need configuration values
     * use {@link #start(int, Context)} instead and provide your own file.
     *
     * @param context the application context
     */
    public static void start(Context context) {
        if (sINSTANCE != null) {
            throw new RuntimeException("SibManager is already Running");
        }
        sINSTANCE = new SibManager(context);
    }

    /**
     * Stops SibManager and releases the singleton object.
     */
    public static void stop() {
        // Throws if start was never called or stop already ran.
        if (sINSTANCE == null) {
            throw new RuntimeException(
                    "SibManager is not Running you need to call start(int, Context) to start SibManager");
        }
        sINSTANCE = null;
    }

    /**
     * Attaches the object responsible for network operations and initializes the native part.
     *
     * @see StatsInABox
     */
    public void attach(StatsInABox statNetwork) {
        // Assigned before the native initialize call, so the field is already set when that call
        // runs.
        mStatNetwork = statNetwork;
        initialize();
    }

    /**
     * Retrieves instance of SibManager.
     *
     * @return a SibManager retrieved via the singleton pattern
     */
    public static SibManager getInstance() {
        if (sINSTANCE != null) {
            return sINSTANCE;
        }
        throw new RuntimeException("SibManager is not Running");
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public String getBaseURL() {
        // Once setBaseURL has been called, its value overrides SibConfig.baseUrl.
        return alternateBaseURL == null ? SibConfig.baseUrl : alternateBaseURL;
    }

    public void setBaseURL(String url) {
        // Append our desired /stats2/ to the base url unless it already contains it
        if (!url.contains("/stats2")) {
            url = url.substring(url.length() - 1).equals("/") ? url + "stats2/" : url + "/stats2/";
        }
        alternateBaseURL = url;
    }

    public int getConfigurationValueAsInt(String key, int def) {
        if (mConfigurationValueMap.containsKey(key)) {
            String value = mConfigurationValueMap.get(key);
            // A present but non-numeric value throws NumberFormatException. The default covers
            // only missing or null values.
            return value != null ? Integer.parseInt(value) : def;
        } else {
            return def;
        }
    }

    public String getConfigurationValueAsString(String key, String def) {
        if (mConfigurationValueMap.containsKey(key)) {
            String value = mConfigurationValueMap.get(key);
            return value != null ? value : def;
        } else {
            return def;
        }
    }

    public String getLocale() {
        // Call only after attach, because mStatNetwork is read here without a null check.
        return mStatNetwork.getNetworkLocale();
    }

    public StatsInABox getNetworkInterface() {
        if (mStatNetwork != null) {
            return mStatNetwork;
        } else {
            throw new RuntimeException("Must attach network interface before any network operations");
        }
    }

    public String getPlayerFullLogoUrl() {
        return SibConfig.playerFullLogoUrl;
    }

    public String getPlayerImageUrl() {
        return SibConfig.playerImageUrl;
    }

    public String getTeamLogoUrl() {
        return SibConfig.teamLogoUrl;
    }

    public boolean isStaticData() {
        return SibConfig.staticData;
    }

    public boolean shouldTranslatePlayerNames() {
        return SibConfig.translatePlayerNames;
    }

    public boolean shouldTranslateTeamNames() {
        return SibConfig.translateTeamNames;
    }

    public int getLeagueLeaderMaxContent() {
        return SibConfig.leagueLeaderMaxContent;
    }

    public String getSimLivePath() {
        return SibConfig.simLivePath;
    }

    private native void initialize();

    public void switchNetworkLocale(String newLocale) {
        if (mStatNetwork != null) {
            mStatNetwork.switchNetworkLocale(newLocale);
        } else {
            throw new RuntimeException("Must attach network interface before any network operations");
        }
    }

    public boolean isUsingCode() {
        return SibConfig.usingCode;
    }

    /**
     * @Description 判断是否从谷歌市场Google Play商店安装APP
     */
    private boolean isFromGoogle(Context context) {
        // A null installer, as with sideloaded installs, yields false.
        List<String> packages = new ArrayList<>(Arrays.asList(
                "com.android.vending",
                "com.google.android.feedback"
        ));
        String installerPackageName = context.getPackageManager()
                .getInstallerPackageName(context.getPackageName());
        return installerPackageName != null &&
                packages.contains(installerPackageName);
    }
}
