/*
 * Holds the common ad configuration. It fetches a JSON config from the server, writes selected
 * fields into QADStorage, and later rebuilds typed config objects from that storage. A reply
 * reaches onLoadFinish, which hands it to the IConfigLoadFinish listener and then passes it to
 * storetToCache. storetToCache parses configJson section by section and stores each present value
 * under the same string it was read from, so every ConfigKey value serves as both a JSON field
 * name and a storage key. loadFromCache reads those keys back into one QAdConfigData, using
 * built-in defaults for anything never stored, and the getters expose that snapshot. Storing and
 * loading are separate steps: a new response changes storage only, and the getters keep returning
 * the old objects until loadFromCache runs again.
 */
package com.tencent.qqlive.qadconfig.common;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdConfigData;
import com.tencent.qqlive.qadconfig.adInfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdMindInfoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdSpeechReConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object both issues the config request, through sendRequest, and consumes the reply, as its
 * own IModelListener. The response type parameter of AdCommonModel is the same
 * AdCommonConfigResponse that onLoadFinish checks for.
 */
public class QAdCommonConfigModel extends AdCommonModel<AdCommonConfigResponse> implements AbstractModel.IModelListener {
    private static final String TAG = "QAdCommonConfigModel";

    /**
     * Told about each accepted response before that response is written to storage. It may be
     * null, in which case onLoadFinish just skips the callback.
     */
    private IConfigLoadFinish   listener;

    /**
     * Last response accepted by onLoadFinish. It is replaced only when errCode is 0 and the data
     * is an AdCommonConfigResponse, so a failed reply never clears it.
     */
    private AdCommonConfigResponse netResponse;
    /**
     * Snapshot built by loadFromCache. It stays null until the first call, which is why every
     * getter checks it before dereferencing.
     */
    private QAdConfigData configData;


    /**
     * The listener is stored before register is called, so it is already in place if a result
     * comes back through onLoadFinish.
     */
    public QAdCommonConfigModel(IConfigLoadFinish listener) {
        this.listener = listener;
        // Passes this object to the base model's register, the path by which onLoadFinish below is
        // meant to receive load results.
        register(this);
    }

    /**
     * Replaces configData with a new snapshot rather than updating fields in place, so objects
     * handed out by earlier getter calls keep their old values. Each init method reads only its
     * own keys and uses a literal default for any key never stored. A first run with empty storage
     * therefore still yields populated objects, apart from list fields, which stay at whatever the
     * config classes set.
     */
    public void loadFromCache() {
        configData = new QAdConfigData();
        // With nothing stored yet, this falls back to "0", the same value getConfigId reports
        // before any load has happened.
        configData.configId                 = QADStorage.get(ConfigKey.ConfigKey_configId, "0");
        configData.splashConfig             = initSplashConfig();
        configData.loadingViewConfig        = initDefaultLoadingViewConfig();
        configData.mindInfoConfig           = initDefaultMindInfoConfig();
        configData.richMediaConfig          = initRichMediaConfig();
        configData.speechReConfig           = initSpeechReConfig();
        configData.serverInfoConfig         = initServerInfoConfig();
        configData.insideVideoConfig        = initInsideVideoConfig();
        configData.appConfig                = initAppConfig();
        configData.feedAdConfig             = initFeedAdConfig();
    }

    /**
     * Returns "0" instead of null when loadFromCache has not run, so the result is never null
     * before the first load.
     */
    public String getConfigId() {
        if (this.configData == null) {
            return "0";
        }
        return this.configData.configId;
    }

    /**
     * Like the other section getters below, this returns null until loadFromCache has run.
     * Afterwards it returns the object from the latest snapshot, not a fresh read of storage.
     */
    public QAdSplashConfig getSplashConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.splashConfig;
    }

    public QAdLoadingViewConfig getLoadingViewConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.loadingViewConfig;
    }

    public QAdMindInfoConfig getMindInfoConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.mindInfoConfig;
    }

    public QAdRichMediaConfig getRichMediaConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.richMediaConfig;
    }

    public QAdSpeechReConfig getSpeechReConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.speechReConfig;
    }

    public QAdServerInfoConfig getServerInfoConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.serverInfoConfig;
    }

    public QAdInsideVideoConfig getInsideVideoConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.insideVideoConfig;
    }

    public QAdAppConfig getAppConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.appConfig;
    }

    public QAdFeedAdConfig getFeedAdConfig() {
        if (this.configData == null) {
            return null;
        }
        return this.configData.feedAdConfig;
    }

    /**
     * Copies recognised fields from response.configJson into QADStorage. Only keys present in the
     * JSON are written, so an absent key leaves the previously stored value in force. The
     * exception is serverInfoConfig, where absence removes the stored value. A null response or a
     * nonzero errCode is only logged.
     */
    private void storetToCache(AdCommonConfigResponse response) {
        if (response == null || response.errCode != 0) {
            QAdLog.e(TAG, "storetToCache failed！ response not right!");
            return;
        }

        JSONObject rootObject = null;
        try {
            // If configJson cannot be parsed as a JSON object, the exception is printed and
            // nothing at all is stored for this response.
            rootObject = new JSONObject(response.configJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // One try block covers every section. A getJSONObject, getJSONArray, getInt, getBoolean or
        // getString that meets a value of the wrong type throws JSONException, and the catch at
        // the end swallows it. Every key after the failing one is skipped for this response, while
        // writes already made stay in storage.
        try {
            if (rootObject.has(ConfigKey.ConfigKey_configId)) {
                // getString returns the text of a non-string value, so a numeric configId such as
                // 12 is stored as the string "12".
                String value = rootObject.getString(ConfigKey.ConfigKey_configId);
                if (value != null) {
                    QADStorage.put(ConfigKey.ConfigKey_configId, value);
                }
            }

            // appConfig holds a single list; its stored form is the array's JSON text, which
            // initAppConfig parses back.
            if (rootObject.has(ConfigKey.ConfigKey_appConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_appConfig);
                if (jsonObject != null) {
                    if (jsonObject.has(ConfigKey.ConfigKey_AppConformWhiteList)) {
                        JSONArray jsonArray =  jsonObject.getJSONArray(ConfigKey.ConfigKey_AppConformWhiteList);
                        // An empty array is not written, so a previously stored non-empty list
                        // survives. A value that is not an array throws inside getJSONArray and
                        // ends parsing of all later sections.
                        if (jsonArray != null && jsonArray.length() != 0) {
                            QADStorage.put(ConfigKey.ConfigKey_AppConformWhiteList, jsonArray.toString());
                        }
                    }
                }
            }

            if (rootObject.has(ConfigKey.ConfigKey_splashConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_splashConfig);
                if (jsonObject != null) {
                    // The splash keys use optBoolean and optInt, so a present but unreadable value
                    // stores the given fallback instead of aborting the remaining sections.
                    if (jsonObject.has(ConfigKey.ConfigKey_enableNewSdk)) {
                        // An absent key is never written, because has() is checked first.
                        // optBoolean's false fallback applies only when the value is present but
                        // is neither a boolean nor the text true or false.
                        QADStorage.put(ConfigKey.ConfigKey_enableNewSdk, jsonObject.optBoolean(ConfigKey.ConfigKey_enableNewSdk, false));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_splashAdClose)) {
                        QADStorage.put(ConfigKey.ConfigKey_splashAdClose, jsonObject.optBoolean(ConfigKey.ConfigKey_splashAdClose, false));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_splashRealtimePollTimeout)) {
                        // optInt accepts numeric strings and truncates fractions. For example,
                        // {"splashRealtimePollTimeout":"500"} stores 500 and 500.9 stores 500,
                        // while a value like "abc" stores the fallback 250.
                        QADStorage.put(ConfigKey.ConfigKey_splashRealtimePollTimeout, jsonObject.optInt(ConfigKey.ConfigKey_splashRealtimePollTimeout, 250));
                    }
                    if (jsonObject.has(ConfigKey.Configkey_splashRealtimePollMaxRetryTimes)) {
                        QADStorage.put(ConfigKey.Configkey_splashRealtimePollMaxRetryTimes, jsonObject.optInt(ConfigKey.Configkey_splashRealtimePollMaxRetryTimes, 3));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_splashPreloadTimeout)) {
                        QADStorage.put(ConfigKey.ConfigKey_splashPreloadTimeout, jsonObject.optInt(ConfigKey.ConfigKey_splashPreloadTimeout, 30));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_splashPreloadRetryTimes)) {
                        QADStorage.put(ConfigKey.ConfigKey_splashPreloadRetryTimes, jsonObject.optInt(ConfigKey.ConfigKey_splashPreloadRetryTimes, 3));
                    }
                    // The whitelist array is stored as its JSON text, for example ["a","b"], and
                    // initSplashConfig turns it back into a list of strings.
                    if (jsonObject.has(ConfigKey.ConfigKey_splashJumpNativeAppWhiteList)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(ConfigKey.ConfigKey_splashJumpNativeAppWhiteList);
                        if (jsonArray != null && jsonArray.length() != 0) {
                            QADStorage.put(ConfigKey.ConfigKey_splashJumpNativeAppWhiteList, jsonArray.toString());
                        }
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_splashPreloadInterval)) {
                        // A present but non-numeric splashPreloadInterval stores 600 here, the
                        // same number initSplashConfig computes as 10 * 60 for its default.
                        QADStorage.put(ConfigKey.ConfigKey_splashPreloadInterval, jsonObject.optInt(ConfigKey.ConfigKey_splashPreloadInterval, 600));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_splashDp3ReportInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_splashDp3ReportInterval, jsonObject.optInt(ConfigKey.ConfigKey_splashDp3ReportInterval, 120));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_splashPreloadDelay)) {
                        QADStorage.put(ConfigKey.ConfigKey_splashPreloadDelay, jsonObject.optInt(ConfigKey.ConfigKey_splashPreloadDelay, 3));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_miniProgramDialogTimeout)) {
                        QADStorage.put(ConfigKey.ConfigKey_miniProgramDialogTimeout, jsonObject.optInt(ConfigKey.ConfigKey_miniProgramDialogTimeout, 15));
                    }
                }
            }

            // From here on, most values are read with getBoolean, getInt or getString, so one
            // malformed value stops every key that follows, including whole later sections.
            if (rootObject.has(ConfigKey.ConfigKey_landingViewConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_landingViewConfig);
                if (jsonObject != null) {
                    // The JSON field matched is the constant's value, not its Java name, so the
                    // server must send the key spelled as it is in ConfigKey.
                    if (jsonObject.has(ConfigKey.ConfigKey_appLikeRegexList)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(ConfigKey.ConfigKey_appLikeRegexList);
                        if (jsonArray != null && jsonArray.length() != 0) {
                            QADStorage.put(ConfigKey.ConfigKey_appLikeRegexList, jsonArray.toString());
                        }
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_enableLandingViewAllShare)) {
                        // getBoolean accepts a real boolean or the text "true" or "false" in any
                        // case. Anything else, such as 1, throws and ends parsing.
                        QADStorage.put(ConfigKey.ConfigKey_enableLandingViewAllShare, jsonObject.getBoolean(ConfigKey.ConfigKey_enableLandingViewAllShare));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_browserShouldLeaveApplication)) {
                        QADStorage.put(ConfigKey.ConfigKey_browserShouldLeaveApplication,jsonObject.getBoolean(ConfigKey.ConfigKey_browserShouldLeaveApplication));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_shouldUseInAppstore)) {
                        QADStorage.put(ConfigKey.ConfigKey_shouldUseInAppstore,jsonObject.getBoolean(ConfigKey.ConfigKey_shouldUseInAppstore));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_enableLandingViewBlockAppJump)) {
                        QADStorage.put(ConfigKey.ConfigKey_enableLandingViewBlockAppJump,jsonObject.getBoolean(ConfigKey.ConfigKey_enableLandingViewBlockAppJump));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_landingViewAppWhitelist)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(ConfigKey.ConfigKey_landingViewAppWhitelist);
                        if (jsonArray != null && jsonArray.length() != 0) {
                            QADStorage.put(ConfigKey.ConfigKey_landingViewAppWhitelist, jsonArray.toString());
                        }
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_enablewkwebview)) {
                        QADStorage.put(ConfigKey.ConfigKey_enablewkwebview, jsonObject.getBoolean(ConfigKey.ConfigKey_enablewkwebview));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_useX5)) {
                        // useX5 is the one flag in this section read with optBoolean, so a
                        // malformed value stores false and parsing continues.
                        QADStorage.put(ConfigKey.ConfigKey_useX5, jsonObject.optBoolean(ConfigKey.ConfigKey_useX5, false));
                    }
                    // The preload domain list is stored under preloadDomainWhitelist and loaded
                    // into a field named landingPagePreloadDomainWhiteList.
                    if (jsonObject.has(ConfigKey.ConfigKey_preloadDomainWhitelist)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(ConfigKey.ConfigKey_preloadDomainWhitelist);
                        if (jsonArray != null && jsonArray.length() != 0) {
                            QADStorage.put(ConfigKey.ConfigKey_preloadDomainWhitelist, jsonArray.toString());
                        }
                    }
                }
            }

            if (rootObject.has(ConfigKey.ConfigKey_speechRecognizeConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_speechRecognizeConfig);
                if (jsonObject != null) {
                    // Speech section values are stored verbatim; only a null from getString would
                    // be skipped, and an empty string is stored as is.
                    if (jsonObject.has(ConfigKey.ConfigKey_voiceAdAppKeys)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_voiceAdAppKeys);
                        if (value != null) {
                            QADStorage.put(ConfigKey.ConfigKey_voiceAdAppKeys, value);
                        }
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_voiceAdTokenUrl)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_voiceAdTokenUrl);
                        if (value != null) {
                            QADStorage.put(ConfigKey.ConfigKey_voiceAdTokenUrl, value);
                        }
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_voiceAdRecognizeUrl)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_voiceAdRecognizeUrl);
                        if (value != null) {
                            QADStorage.put(ConfigKey.ConfigKey_voiceAdRecognizeUrl, value);
                        }
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_voiceAdConfig)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_voiceAdConfig);
                        if (value != null) {
                            QADStorage.put(ConfigKey.ConfigKey_voiceAdConfig, value);
                        }
                    }
                }
            }

            if (rootObject.has(ConfigKey.ConfigKey_richMediaConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_richMediaConfig);
                if (jsonObject != null) {
                    if (jsonObject.has(ConfigKey.ConfigKey_insideVideoRichAdTimeOutInterval)) {
                        // getInt accepts numbers and numeric strings and truncates toward zero, so
                        // 4.9 or "4.9" stores 4. A non-numeric value throws and ends parsing.
                        QADStorage.put(ConfigKey.ConfigKey_insideVideoRichAdTimeOutInterval, jsonObject.getInt( ConfigKey.ConfigKey_insideVideoRichAdTimeOutInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_insideVideoMaxRichMediaFiles)) {
                        QADStorage.put(ConfigKey.ConfigKey_insideVideoMaxRichMediaFiles, jsonObject.getInt(ConfigKey.ConfigKey_insideVideoMaxRichMediaFiles));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_splashRichAdTimeoutInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_splashRichAdTimeoutInterval, jsonObject.getInt(ConfigKey.ConfigKey_splashRichAdTimeoutInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_enableBlockWebviewAlert)) {
                        QADStorage.put(ConfigKey.ConfigKey_enableBlockWebviewAlert, jsonObject.getBoolean(ConfigKey.ConfigKey_enableBlockWebviewAlert));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_shareScript)) {
                        // shareScript is stored exactly as received; initRichMediaConfig reads it
                        // back with an empty-string default.
                        QADStorage.put(ConfigKey.ConfigKey_shareScript, jsonObject.getString(ConfigKey.ConfigKey_shareScript));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_h5Resource)) {
                        // h5Resource is stored as raw text here. URL decoding and parsing into
                        // regex and url pairs happen only later, in initRichMediaConfig, so a
                        // malformed value is not detected at this point.
                        QADStorage.put(ConfigKey.ConfigKey_h5Resource, jsonObject.getString(ConfigKey.ConfigKey_h5Resource));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_anchorRichAdTimeOutInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_anchorRichAdTimeOutInterval, jsonObject.getInt(ConfigKey.ConfigKey_anchorRichAdTimeOutInterval));
                    }
                }
            }

            if (rootObject.has(ConfigKey.ConfigKey_mindInfoConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_mindInfoConfig);
                if (jsonObject != null) {
                    if (jsonObject.has(ConfigKey.ConfigKey_platForm)) {
                        // platForm is stored as an int through getInt; a non-numeric value throws
                        // and skips every section after this one.
                        QADStorage.put(ConfigKey.ConfigKey_platForm, jsonObject.getInt(ConfigKey.ConfigKey_platForm));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_clientVersion)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_clientVersion);
                        if (value != null) {
                            QADStorage.put(ConfigKey.ConfigKey_clientVersion, value);
                        }
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_encryptVersion)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_encryptVersion);
                        if (value != null) {
                            QADStorage.put(ConfigKey.ConfigKey_encryptVersion, value);
                        }
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_mediaServer)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_mediaServer);
                        if (value != null) {
                            QADStorage.put(ConfigKey.ConfigKey_mediaServer, value);
                        }
                    }

                }
            }

            if (rootObject.has(ConfigKey.ConfigKey_serverInfoConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_serverInfoConfig);
                if (jsonObject != null) {
                    // serverInfoConfig differs from the other sections in two ways. A missing key
                    // removes the stored value, so initServerInfoConfig falls back to its default.
                    // A present but empty string does neither, so the last stored value stays in
                    // force. For example, {"adServerDomain":""} keeps the old domain, while {}
                    // restores the default.
                    if (jsonObject.has(ConfigKey.ConfigKey_prerollAdDomain)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_prerollAdDomain);
                        if (value != null && value.length() > 0) {
                            QADStorage.put(ConfigKey.ConfigKey_prerollAdDomain, value);
                        }
                    } else {
                        // Removing, rather than leaving the old entry, lets a response that omits
                        // the key return the client to the built-in default.
                        QADStorage.remove(ConfigKey.ConfigKey_prerollAdDomain);
                    }

                    if (jsonObject.has(ConfigKey.ConfigKey_adServerDomain)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_adServerDomain);
                        if (value != null && value.length() > 0) {
                            QADStorage.put(ConfigKey.ConfigKey_adServerDomain, value);
                        }
                    } else {
                        QADStorage.remove(ConfigKey.ConfigKey_adServerDomain);
                    }

                    if (jsonObject.has(ConfigKey.ConfigKey_dp3ServerUrl)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_dp3ServerUrl);
                        if (value != null && value.length() > 0) {
                            QADStorage.put(ConfigKey.ConfigKey_dp3ServerUrl, value);
                        }
                    } else {
                        QADStorage.remove(ConfigKey.ConfigKey_dp3ServerUrl);
                    }

                    if (jsonObject.has(ConfigKey.ConfigKey_wisdomServerUrl)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_wisdomServerUrl);
                        if (value != null && value.length() > 0) {
                            QADStorage.put(ConfigKey.ConfigKey_wisdomServerUrl, value);
                        }
                    } else {
                        QADStorage.remove(ConfigKey.ConfigKey_wisdomServerUrl);
                    }

                    if (jsonObject.has(ConfigKey.ConfigKey_emptyReportUrl)) {
                        String value = jsonObject.getString(ConfigKey.ConfigKey_emptyReportUrl);
                        // TextUtils.isEmpty applies the same null-or-empty test as the explicit
                        // checks on the keys above.
                        if (!TextUtils.isEmpty(value)) {
                            QADStorage.put(ConfigKey.ConfigKey_emptyReportUrl, value);
                        }
                    } else {
                        QADStorage.remove(ConfigKey.ConfigKey_emptyReportUrl);
                    }
                }
            }

            // Every inside-video key except warnerAlertViewMessage and enableVideoCache is read
            // with getInt. The order of these blocks matters, because a failure stops the ones
            // below it and the whole feedAdConfig section.
            if (rootObject.has(ConfigKey.ConfigKey_insideVideoAdConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_insideVideoAdConfig);
                if (jsonObject != null) {
                    if (jsonObject.has(ConfigKey.ConfigKey_crashFreeAdInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_crashFreeAdInterval, jsonObject.getInt(ConfigKey.ConfigKey_crashFreeAdInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_vidFreeAdInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_vidFreeAdInterval, jsonObject.getInt(ConfigKey.ConfigKey_vidFreeAdInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_liveVidFreeAdInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_liveVidFreeAdInterval, jsonObject.getInt(ConfigKey.ConfigKey_liveVidFreeAdInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_enableVideoCache)) {
                        QADStorage.put(ConfigKey.ConfigKey_enableVideoCache, jsonObject.getBoolean(ConfigKey.ConfigKey_enableVideoCache));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_maxCacheResponseListTimes)) {
                        QADStorage.put(ConfigKey.ConfigKey_maxCacheResponseListTimes, jsonObject.getInt(ConfigKey.ConfigKey_maxCacheResponseListTimes));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_maxVideoCacheExpirtedTime)) {
                        QADStorage.put(ConfigKey.ConfigKey_maxVideoCacheExpirtedTime, jsonObject.getInt(ConfigKey.ConfigKey_maxVideoCacheExpirtedTime));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_maxVideoCacheCount)) {
                        QADStorage.put(ConfigKey.ConfigKey_maxVideoCacheCount, jsonObject.getInt(ConfigKey.ConfigKey_maxVideoCacheCount));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_maxCanvasPreloadPageCount)) {
                        QADStorage.put(ConfigKey.ConfigKey_maxCanvasPreloadPageCount, jsonObject.getInt(ConfigKey.ConfigKey_maxCanvasPreloadPageCount));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_warnerAlertViewMessage)) {
                        // The alert message is stored verbatim, replacing the long default text
                        // that initInsideVideoConfig otherwise uses.
                        QADStorage.put(ConfigKey.ConfigKey_warnerAlertViewMessage, jsonObject.getString(ConfigKey.ConfigKey_warnerAlertViewMessage));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_anchorAdBatchUpdateStepInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_anchorAdBatchUpdateStepInterval, jsonObject.getInt(ConfigKey.ConfigKey_anchorAdBatchUpdateStepInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_anchorAdPreUpdateInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_anchorAdPreUpdateInterval, jsonObject.getInt(ConfigKey.ConfigKey_anchorAdPreUpdateInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_anchorAdUpdateTimeOutInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_anchorAdUpdateTimeOutInterval, jsonObject.getInt(ConfigKey.ConfigKey_anchorAdUpdateTimeOutInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_anchorAdCacheExpireTime)) {
                        QADStorage.put(ConfigKey.ConfigKey_anchorAdCacheExpireTime, jsonObject.getInt(ConfigKey.ConfigKey_anchorAdCacheExpireTime));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_prerollPreloadAdInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_prerollPreloadAdInterval, jsonObject.getInt(ConfigKey.ConfigKey_prerollPreloadAdInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_postrollLoadAdInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_postrollLoadAdInterval, jsonObject.getInt(ConfigKey.ConfigKey_postrollLoadAdInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_midrollCountDownDuration)) {
                        QADStorage.put(ConfigKey.ConfigKey_midrollCountDownDuration, jsonObject.getInt(ConfigKey.ConfigKey_midrollCountDownDuration));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_loadAdTimeoutInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_loadAdTimeoutInterval, jsonObject.getInt(ConfigKey.ConfigKey_loadAdTimeoutInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_offlineLoadAdTimeoutInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_offlineLoadAdTimeoutInterval, jsonObject.getInt(ConfigKey.ConfigKey_offlineLoadAdTimeoutInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_prerollOfflineAdVideoMiniDuration)) {
                        QADStorage.put(ConfigKey.ConfigKey_prerollOfflineAdVideoMiniDuration, jsonObject.getInt(ConfigKey.ConfigKey_prerollOfflineAdVideoMiniDuration));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_preloadImageAdUpdateRequestInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_preloadImageAdUpdateRequestInterval, jsonObject.getInt(ConfigKey.ConfigKey_preloadImageAdUpdateRequestInterval));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_prerollofflineAdVideoRequestInterval)) {
                        QADStorage.put(ConfigKey.ConfigKey_prerollofflineAdVideoRequestInterval, jsonObject.getInt(ConfigKey.ConfigKey_prerollofflineAdVideoRequestInterval));
                    }
                }
            }

            // feedAdConfig is the last section, so any malformed value earlier in the response
            // prevents it from being stored.
            if (rootObject.has(ConfigKey.ConfigKey_feedAdConfig)) {
                JSONObject jsonObject = rootObject.getJSONObject(ConfigKey.ConfigKey_feedAdConfig);
                if (jsonObject != null) {
                    // The JSON key "AdDetailRequestMaxPageCount" starts with a capital letter, and
                    // lookups are case-sensitive, so a lowercase field would be ignored.
                    if (jsonObject.has(ConfigKey.ConfigKey_adDetailRequestMaxPageCount)) {
                        QADStorage.put(ConfigKey.ConfigKey_adDetailRequestMaxPageCount, jsonObject.getInt(ConfigKey.ConfigKey_adDetailRequestMaxPageCount));
                    }
                    if (jsonObject.has(ConfigKey.ConfigKey_enableDeepLinkOpenAppAd)) {
                        QADStorage.put(ConfigKey.ConfigKey_enableDeepLinkOpenAppAd, jsonObject.getBoolean(ConfigKey.ConfigKey_enableDeepLinkOpenAppAd));
                    }
                }
            }
        } catch (JSONException e) {
            // Because the exception is swallowed, storetToCache never throws for bad config; the
            // printed stack trace is the only sign of a partial store.
            e.printStackTrace();
        }
    }

    /**
     * Handles the outcome of the request. A nonzero errCode, null data or any other data type
     * returns early without calling the listener or touching storage, so a failed fetch leaves the
     * last stored config in effect.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object data) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode);
        if (errCode != 0 || data == null || !(data instanceof AdCommonConfigResponse)) {
            return;
        }

        // The cast is safe because the instanceof check above has already rejected any other type.
        this.netResponse = (AdCommonConfigResponse)data;
        if (listener != null) {
            // The listener runs before storetToCache, so code inside the callback that reads
            // QADStorage or the getters still sees the previous values. It always receives errCode
            // 0, because nonzero codes returned earlier.
            listener.onConfigLoadFinsh(errCode, isCache, netResponse);
        }
        if (this.netResponse != null && this.netResponse.configJson != null) {
            // The full JSON is logged at debug level only when configJson is present.
            QAdLog.d(TAG, "configJson = "+this.netResponse.configJson);
        }

        // Storage is updated last, and configData is not rebuilt here; callers see the new values
        // only after a later loadFromCache.
        storetToCache(this.netResponse);
    }

    /**
     * Builds an AdCommonConfigRequest whose only field set is a fresh UUID request id. It hands
     * the request to QAdRequestHelper.sendJceRequest together with this model and returns whatever
     * that call returns.
     */
    @Override
    protected Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        AdCommonConfigRequest request = new AdCommonConfigRequest();
        request.requestId = AdCoreUtils.getUUID();
        return QAdRequestHelper.sendJceRequest(request, this);
    }

    /**
     * An annotation type used only to hold String constants. Its fields are implicitly public
     * static final, and SOURCE retention keeps any use of the annotation out of compiled classes.
     * Each value is both the JSON field name and the QADStorage key, so changing a value also
     * changes where it is stored, and data already saved under the old key is no longer read.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigKey {
        /**
         * Written by storetToCache and read by loadFromCache with "0" as the default.
         */
        String ConfigKey_configId                       = "configId";
        /**
         * Section names such as this one, landingViewConfig, speechRecognizeConfig,
         * richMediaConfig, mindInfoConfig, serverInfoConfig, insideVideoAdConfig, appConfig and
         * feedAdConfig only select nested JSON objects; none of them is written to storage.
         */
        String ConfigKey_splashConfig                   = "splashConfig";
        String ConfigKey_enableNewSdk                   = "enableNewSdk";
        String ConfigKey_splashAdClose                  = "splashAdClose";
        String ConfigKey_splashRealtimePollTimeout      = "splashRealtimePollTimeout";
        /**
         * This constant is spelled with a lowercase k in Configkey, and both storetToCache and
         * initSplashConfig refer to it by that spelling.
         */
        String Configkey_splashRealtimePollMaxRetryTimes  = "splashRealtimePollMaxRetryTimes";
        String ConfigKey_splashPreloadTimeout           = "splashPreloadTimeout";
        String ConfigKey_splashPreloadRetryTimes        = "splashPreloadRetryTimes";
        String ConfigKey_splashJumpNativeAppWhiteList   = "splashJumpNativeAppWhiteList";
        String ConfigKey_splashPreloadInterval          = "splashPreloadInterval";
        String ConfigKey_splashDp3ReportInterval        = "splashDp3ReportInterval";
        String ConfigKey_splashPreloadDelay             = "splashPreloadDelay";
        String ConfigKey_miniProgramDialogTimeout       = "miniProgramDialogTimeout";
        String ConfigKey_landingViewConfig              = "landingViewConfig";
        /**
         * The Java name and the string value differ; only the value matters for JSON matching and
         * storage.
         */
        String ConfigKey_appLikeRegexList               = "appLinkRegexList";
        String ConfigKey_enableLandingViewAllShare      = "enableLandingViewAllShare";
        String ConfigKey_browserShouldLeaveApplication  = "browserShouldLeaveApplication";
        String ConfigKey_shouldUseInAppstore            = "shouldUseInAppstore";
        String ConfigKey_enableLandingViewBlockAppJump  = "enableLandingViewBlockAppJump";
        String ConfigKey_landingViewAppWhitelist        = "landingViewAppWhitelist";
        String ConfigKey_enablewkwebview                = "enablewkwebview";
        String ConfigKey_useX5                          = "useX5";
        String ConfigKey_preloadDomainWhitelist         = "preloadDomainWhitelist";
        /**
         * Read from inside the appConfig section, not from splashConfig.
         */
        String ConfigKey_AppConformWhiteList            = "appJumpNativeAppConformWhiteList";
        String ConfigKey_speechRecognizeConfig          = "speechRecognizeConfig";
        String ConfigKey_voiceAdAppKeys                 = "voiceAdAppKeys";
        String ConfigKey_voiceAdTokenUrl                = "voiceAdTokenUrl";
        String ConfigKey_voiceAdRecognizeUrl            = "voiceAdRecognizeUrl";
        /**
         * The value "voiceConfig" is both the JSON field inside speechRecognizeConfig and the
         * storage key.
         */
        String ConfigKey_voiceAdConfig                  = "voiceConfig";
        String ConfigKey_richMediaConfig                = "richMediaConfig";
        String ConfigKey_insideVideoRichAdTimeOutInterval = "insideVideoRichAdTimeOutInterval";
        String ConfigKey_insideVideoMaxRichMediaFiles   = "insideVideoMaxRichMediaFiles";
        String ConfigKey_splashRichAdTimeoutInterval    = "splashRichAdTimeoutInterval";
        String ConfigKey_enableBlockWebviewAlert        = "enableBlockWebviewAlert";
        String ConfigKey_shareScript                    = "shareScript";
        String ConfigKey_h5Resource                     = "h5Resource";
        String ConfigKey_anchorRichAdTimeOutInterval    = "anchorRichAdTimeOutInterval";
        String ConfigKey_mindInfoConfig                 = "mindInfoConfig";
        String ConfigKey_platForm                       = "platForm";
        String ConfigKey_clientVersion                  = "clientVersion";
        String ConfigKey_encryptVersion                 = "encryptVersion";
        String ConfigKey_mediaServer                    = "mediaServer";
        String ConfigKey_serverInfoConfig               = "serverInfoConfig";
        String ConfigKey_prerollAdDomain                = "prerollAdDomain";
        String ConfigKey_adServerDomain                 = "adServerDomain";
        String ConfigKey_dp3ServerUrl                   = "dp3ServerUrl";
        String ConfigKey_wisdomServerUrl                = "wisdomServerUrl";
        String ConfigKey_emptyReportUrl                 = "emptyReportUrl";
        String ConfigKey_insideVideoAdConfig            = "insideVideoAdConfig";
        String ConfigKey_crashFreeAdInterval            = "crashFreeAdInterval";
        String ConfigKey_vidFreeAdInterval              = "vidFreeAdInterval";
        String ConfigKey_liveVidFreeAdInterval          = "liveVidFreeAdInterval";
        String ConfigKey_maxVideoCacheCount             = "maxVideoCacheCount";
        String ConfigKey_enableVideoCache               = "enableVideoCache";
        String ConfigKey_maxCacheResponseListTimes      = "maxCacheResponseListTimes";
        String ConfigKey_maxVideoCacheExpirtedTime      = "maxVideoCacheExpirtedTime";
        String ConfigKey_maxCanvasPreloadPageCount      = "maxCanvasPreloadPageCount";
        String ConfigKey_warnerAlertViewMessage         = "warnerAlertViewMessage";
        String ConfigKey_anchorAdBatchUpdateStepInterval  = "anchorAdBatchUpdateStepInterval";
        String ConfigKey_anchorAdPreUpdateInterval      = "anchorAdPreUpdateInterval";
        String ConfigKey_anchorAdUpdateTimeOutInterval  = "anchorAdUpdateTimeOutInterval";
        String ConfigKey_anchorAdCacheExpireTime        = "anchorAdCacheExpireTime";
        String ConfigKey_prerollPreloadAdInterval       = "prerollPreloadAdInterval";
        String ConfigKey_postrollLoadAdInterval         = "postrollLoadAdInterval";
        String ConfigKey_midrollCountDownDuration       = "midrollCountDownDuration";
        String ConfigKey_loadAdTimeoutInterval          = "loadAdTimeoutInterval";
        String ConfigKey_offlineLoadAdTimeoutInterval   = "offlineLoadAdTimeoutInterval";
        String ConfigKey_prerollOfflineAdVideoMiniDuration = "prerollOfflineAdVideoMiniDuration";
        String ConfigKey_preloadImageAdUpdateRequestInterval = "preloadImageAdUpdateRequestInterval";
        String ConfigKey_prerollofflineAdVideoRequestInterval = "prerollofflineAdVideoRequestInterval";
        String ConfigKey_appConfig                      = "appConfig";
        String ConfigKey_feedAdConfig                   = "feedAdConfig";
        /**
         * The value begins with a capital A, unlike the other keys, and must be matched exactly in
         * the JSON.
         */
        String ConfigKey_adDetailRequestMaxPageCount    = "AdDetailRequestMaxPageCount";
        String ConfigKey_enableDeepLinkOpenAppAd        = "enableDeepLinkOpenAppAd";
    }

    /**
     * Callback for a successfully fetched config. onLoadFinish invokes it only when errCode is 0,
     * and it passes the raw response before its fields have been written to storage.
     */
    public interface IConfigLoadFinish {
        void onConfigLoadFinsh(int errCode, boolean isCache, AdCommonConfigResponse response);
    }

    /**
     * Rebuilds the landing-view settings from storage. Each list field is parsed from the stored
     * JSON array text and is assigned only after the whole array has been read. If the text is
     * missing, empty, not an array or an empty array, or an element fails mid-loop, that field
     * keeps whatever value QAdLoadingViewConfig gives it.
     */
    private QAdLoadingViewConfig initDefaultLoadingViewConfig() {
        QAdLoadingViewConfig config = new QAdLoadingViewConfig();
        String appLikeRegexListJson = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_appLikeRegexList, null);
        if (appLikeRegexListJson != null && appLikeRegexListJson.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(appLikeRegexListJson);
                if (jsonArray.length() != 0) {
                    ArrayList<String> appLinkRegexList = new ArrayList<>();
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        // getString returns the text of a non-string element, so a number like 3
                        // in the array becomes "3" in the list.
                        appLinkRegexList.add(jsonArray.getString(i));
                    }
                    config.appLinkRegexList = appLinkRegexList;
                }
            } catch (JSONException e) {

            }
        }
        // Flags take their stored value or the literal default; nothing here checks whether a
        // value was ever written by storetToCache.
        boolean enableLandingViewAllShare = QADStorage.get(ConfigKey.ConfigKey_enableLandingViewAllShare, false);
        config.enableLandingViewAllShare = enableLandingViewAllShare;
        boolean browserShouldLeaveApplication = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_browserShouldLeaveApplication, false);
        config.browserShouldLeaveApplication = browserShouldLeaveApplication;
        // shouldUseInAppstore and enableLandingViewBlockAppJump default to true, while the other
        // flags in this method default to false.
        boolean shouldUseInAppstore = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_shouldUseInAppstore, true);
        config.shouldUseInAppstore = shouldUseInAppstore;
        boolean enableLandingViewBlockAppJump = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_enableLandingViewBlockAppJump, true);
        config.enableLandingViewBlockAppJump = enableLandingViewBlockAppJump;

        String landingViewAppWhitelistJson = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_landingViewAppWhitelist, null);
        if (landingViewAppWhitelistJson != null && landingViewAppWhitelistJson.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(landingViewAppWhitelistJson);
                if (jsonArray.length() != 0) {
                    ArrayList<String> landingViewAppWhitelist = new ArrayList<>();
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        landingViewAppWhitelist.add(jsonArray.getString(i));
                    }
                    config.landingViewAppWhitelist = landingViewAppWhitelist;
                }
            } catch (JSONException e) {

            }
        }
        boolean enablewkwebview = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_enablewkwebview, false);
        config.enablewkwebview = enablewkwebview;
        boolean useX5 = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_useX5, false);
        config.useX5 = useX5;

        // Stored under preloadDomainWhitelist but assigned to landingPagePreloadDomainWhiteList
        // below.
        String preloadDomainWhitelistJson = QADStorage.get(ConfigKey.ConfigKey_preloadDomainWhitelist, null);
        if (preloadDomainWhitelistJson != null && preloadDomainWhitelistJson.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(preloadDomainWhitelistJson);
                if (jsonArray.length() != 0) {
                    ArrayList<String> preloadDomainWhitelist = new ArrayList<>();
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        preloadDomainWhitelist.add(jsonArray.getString(i));
                    }
                    config.landingPagePreloadDomainWhiteList = preloadDomainWhitelist;
                }
            } catch (JSONException e) {

            }
        }

        return config;
    }

    /**
     * Builds the mind-info settings. Each of the four values comes from storage if a
     * mindInfoConfig section has stored it, otherwise from the literal default given here.
     */
    private QAdMindInfoConfig initDefaultMindInfoConfig() {
        QAdMindInfoConfig config = new QAdMindInfoConfig();
        // platForm is stored as an int by storetToCache's getInt, matching the int default read
        // here.
        int platForm = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_platForm, 10403);
        config.platForm = platForm;
        String clientVersion = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_clientVersion, "1.0");
        config.clientVersion = clientVersion;
        String encryptVersion = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_encryptVersion, "1.0");
        config.encryptVersion = encryptVersion;
        String mediaServer = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_mediaServer, "http://media.example/getvmind?otype=xml&");
        config.mediaServer = mediaServer;
        return config;
    }

    /**
     * Builds the rich-media settings. Four int limits and one flag come straight from storage with
     * literal defaults. shareScript defaults to an empty string, and h5Resource is decoded into
     * regex-to-url mappings.
     */
    private QAdRichMediaConfig initRichMediaConfig() {
        QAdRichMediaConfig config = new QAdRichMediaConfig();
        int mInsideVideoRichAdTimeOutInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_insideVideoRichAdTimeOutInterval, 4);
        config.insideVideoRichAdTimeOutInterval = mInsideVideoRichAdTimeOutInterval;
        int mInsideVideoMaxRichMediaFiles = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_insideVideoMaxRichMediaFiles, 30);
        config.insideVideoMaxRichMediaFiles = mInsideVideoMaxRichMediaFiles;
        int anchorRichAdTimeOutInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_anchorRichAdTimeOutInterval, 30);
        config.anchorRichAdTimeOutInterval = anchorRichAdTimeOutInterval;
        int splashRichAdTimeoutInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashRichAdTimeoutInterval, 2);
        config.splashRichAdTimeoutInterval = splashRichAdTimeoutInterval;
        boolean enableBlockWebviewAlert = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_enableBlockWebviewAlert, false);
        config.enableBlockWebviewAlert = enableBlockWebviewAlert;
        String shareScript = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_shareScript, "");
        config.shareScript = shareScript;
        String h5ResourceJson = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_h5Resource, "");
        // An empty or never-stored h5Resource adds no mappings, leaving config.h5Resource as
        // QAdRichMediaConfig provides it.
        if (!TextUtils.isEmpty(h5ResourceJson)) {
            try {
                // The stored text is URL-decoded as UTF-8 before parsing, so a literal plus sign
                // becomes a space unless it was sent as %2B. For example, the decoded text
                // [{"regex":"a.*","url":"u"}] adds the mapping a.* to u.
                JSONArray array = new JSONArray(URLDecoder.decode(h5ResourceJson, "UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // getString throws if an element lacks regex or url. The broad catch then ends
                    // the loop, but mappings already added are kept.
                    String regex = obj.getString("regex");
                    String url = obj.getString("url");
                    // Pairs where either side is empty are skipped silently, and the loop
                    // continues with the next element.
                    if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(url)) {
                        config.h5Resource.put(regex, url);
                    }
                }

            } catch (Exception e) {
                // Catching Exception also covers the decoder's failures, such as a malformed
                // percent escape, as well as JSON errors; in every case the config is returned
                // with whatever mappings were added so far.
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * Builds the speech settings entirely from stored strings. The app keys default to a
     * comma-separated string and the two URLs to fixed endpoints; voiceAdConfig defaults to an
     * empty string.
     */
    private QAdSpeechReConfig initSpeechReConfig() {
        QAdSpeechReConfig config = new QAdSpeechReConfig();
        String mVoiceAdAppKeys = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_voiceAdAppKeys, "YOUR_WX_APP_ID,YOUR_WX_APP_SECRET");
        config.voiceAdAppKeys = mVoiceAdAppKeys;
        String mVoiceAdRecognizeUrl = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_voiceAdRecognizeUrl, "https://api.weixin.qq.com/semantic/voicereco");
        config.voiceAdRecognizeUrl = mVoiceAdRecognizeUrl;
        String mVoiceAdTokenUrl = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_voiceAdTokenUrl, "https://api.weixin.qq.com/cgi-bin/token");
        config.voiceAdTokenUrl = mVoiceAdTokenUrl;
        String mVoiceAdConfig = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_voiceAdConfig, "");
        config.voiceAdConfig = mVoiceAdConfig;
        return config;
    }

    /**
     * Builds the server settings. Because storetToCache removes any of these keys when a
     * serverInfoConfig section omits it, the defaults here also apply after such a response, not
     * only on first run.
     */
    private QAdServerInfoConfig initServerInfoConfig() {
        QAdServerInfoConfig config = new QAdServerInfoConfig();
        String prerollAdDomain = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_prerollAdDomain, "http://preroll.example");
        config.prerollAdDomain = prerollAdDomain;
        String adServerDomain = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_adServerDomain, "http://adserver.example");
        config.adServerDomain = adServerDomain;
        String dp3ServerUrl = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_dp3ServerUrl, "http://dp3.example/stdlog");
        config.dp3ServerUrl = dp3ServerUrl;
        String wisdomServerUrl = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_wisdomServerUrl, "http://ping.example/ping?t=s");
        config.wisdomServerUrl = wisdomServerUrl;
        String emptyReportUrl = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_emptyReportUrl, "http://ping.example/p?");
        config.emptyReportUrl = emptyReportUrl;
        return config;
    }

    /**
     * Builds the inside-video settings. Several defaults are written as products: 10 * 60 gives
     * 600, 5 * 60 gives 300 and 2 * 60 gives 120. enableVideoCache is the only flag and defaults
     * to true.
     */
    private QAdInsideVideoConfig initInsideVideoConfig() {
        QAdInsideVideoConfig config = new QAdInsideVideoConfig();
        int crashFreeAdInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_crashFreeAdInterval, 10 * 60);
        config.crashFreeAdInterval = crashFreeAdInterval;
        int liveVidFreeAdInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_liveVidFreeAdInterval, 10 * 60);
        config.liveVidFreeAdInterval = liveVidFreeAdInterval;
        int vidFreeAdInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_vidFreeAdInterval, 10 * 60);
        config.vidFreeAdInterval = vidFreeAdInterval;
        int maxCacheResponseListTimes = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_maxCacheResponseListTimes, 3);
        config.maxCacheResponseListTimes = maxCacheResponseListTimes;
        boolean enableVideoCache = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_enableVideoCache, true);
        config.enableVideoCache = enableVideoCache;
        int maxVideoCacheExpirtedTime = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_maxVideoCacheExpirtedTime, 21);
        config.maxVideoCacheExpirtedTime = maxVideoCacheExpirtedTime;
        int mMaxVideoCacheCount = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_maxVideoCacheCount, 30);
        config.maxVideoCacheCount = mMaxVideoCacheCount;
        int maxCanvasPreloadPageCount = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_maxCanvasPreloadPageCount, 2);
        config.maxCanvasPreloadPageCount = maxCanvasPreloadPageCount;
        // A long fixed message is the default until a warnerAlertViewMessage has been stored.
        String warnerAlertViewMessage = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_warnerAlertViewMessage, "为了给示例视频用户提供更多优质美剧，应版权方要求，VIP会员在观看该版权美剧时无法免广告（《吸血鬼日记》《破产姐妹》《无耻之徒》等）。我们会为VIP会员用户继续争取免广告权益，请你继续支持，谢谢！");
        config.warnerAlertViewMessage = warnerAlertViewMessage;

        // The anchor-ad defaults are 600 for the pre-update interval, 300 for the batch step, 2
        // for the update timeout and 7 for the cache expiry.
        int anchorAdPreUpdateInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_anchorAdPreUpdateInterval, 10 * 60);
        config.anchorAdPreUpdateInterval = anchorAdPreUpdateInterval;
        int anchorAdBatchUpdateStepInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_anchorAdBatchUpdateStepInterval, 5 * 60);
        config.anchorAdBatchUpdateStepInterval = anchorAdBatchUpdateStepInterval;
        int anchorAdUpdateTimeOutInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_anchorAdUpdateTimeOutInterval, 2);
        config.anchorAdUpdateTimeOutInterval = anchorAdUpdateTimeOutInterval;
        int anchorAdCacheExpireTime = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_anchorAdCacheExpireTime, 7);
        config.anchorAdCacheExpireTime = anchorAdCacheExpireTime;

        // prerollPreloadAdInterval defaults to 120, and prerollOfflineAdVideoMiniDuration below
        // defaults to 300.
        int prerollPreloadAdInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_prerollPreloadAdInterval, 2 * 60);
        config.prerollPreloadAdInterval = prerollPreloadAdInterval;
        int postrollLoadAdInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_postrollLoadAdInterval, 4);
        config.postrollLoadAdInterval = postrollLoadAdInterval;
        int midrollCountDownDuration = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_midrollCountDownDuration, 10);
        config.midrollCountDownDuration = midrollCountDownDuration;
        int loadAdTimeoutInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_loadAdTimeoutInterval, 4);
        config.loadAdTimeoutInterval = loadAdTimeoutInterval;
        int offlineLoadAdTimeoutInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_offlineLoadAdTimeoutInterval, 2);
        config.offlineLoadAdTimeoutInterval = offlineLoadAdTimeoutInterval;
        int prerollOfflineAdVideoMiniDuration = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_prerollOfflineAdVideoMiniDuration, 5 * 60);
        config.prerollOfflineAdVideoMiniDuration = prerollOfflineAdVideoMiniDuration;
        int preloadImageAdUpdateRequestInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_preloadImageAdUpdateRequestInterval, 12);
        config.preloadImageAdUpdateRequestInterval = preloadImageAdUpdateRequestInterval;
        int prerollofflineAdVideoRequestInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_prerollofflineAdVideoRequestInterval, 2);
        config.prerollofflineAdVideoRequestInterval = prerollofflineAdVideoRequestInterval;
        return config;
    }

    /**
     * Builds the splash settings. enableNewSdk defaults to true and splashAdClose to false; the
     * int values come from storage or the literals here, and the app whitelist is parsed from
     * stored JSON array text.
     */
    private QAdSplashConfig initSplashConfig() {
        QAdSplashConfig config = new QAdSplashConfig();
        boolean enableNewSdk = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_enableNewSdk, true);
        config.enableNewSDK = enableNewSdk;
        boolean splashAdClose = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashAdClose, false);
        config.splashAdClose = splashAdClose;
        // With no stored value, splashRealtimePollTimeout is 1000.
        int bSplashRealtimePollTimeout = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashRealtimePollTimeout, 1000);
        config.splashRealtimePollTimeout = bSplashRealtimePollTimeout;
        int mSplashRealtimePollMaxRetryTimes = QADStorage.get(QAdCommonConfigModel.ConfigKey.Configkey_splashRealtimePollMaxRetryTimes, 3);
        config.splashRealtimePollMaxRetryTimes = mSplashRealtimePollMaxRetryTimes;
        int splashPreloadTimeout = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashPreloadTimeout, 30);
        config.splashPreloadTimeout = splashPreloadTimeout;
        int splashPreloadRetryTimes = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashPreloadRetryTimes, 3);
        config.splashPreloadRetryTimes = splashPreloadRetryTimes;

        String splashJumpNativeAppWhiteListJson = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashJumpNativeAppWhiteList, null);
        // A missing or empty stored list leaves splashJumpNativeAppWhiteList as QAdSplashConfig
        // sets it.
        if (splashJumpNativeAppWhiteListJson!= null && splashJumpNativeAppWhiteListJson.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(splashJumpNativeAppWhiteListJson);
                if (jsonArray.length() != 0) {
                    ArrayList<String> splashJumpNativeAppWhiteList = new ArrayList<>();
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        splashJumpNativeAppWhiteList.add(jsonArray.getString(i));
                    }
                    // Assigned only once the full array has been read, so a failure mid-array
                    // keeps the previous field value.
                    config.splashJumpNativeAppWhiteList = splashJumpNativeAppWhiteList;
                }
            } catch (JSONException e) {

            }
        }
        // Defaults work out to 600 for the preload interval and 120 for the report interval.
        int splashPreloadInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashPreloadInterval, 10 * 60);
        config.splashPreloadInterval = splashPreloadInterval;
        int splashDp3ReportInterval = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashDp3ReportInterval, 2 * 60);
        config.splashDp3ReportInterval = splashDp3ReportInterval;
        int splashPreloadDelay = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_splashPreloadDelay, 3);
        config.splashPreloadDelay = splashPreloadDelay;
        // 0xf is 15, the same number storetToCache uses as its optInt fallback for this key.
        int miniProgramDialogTimeout = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_miniProgramDialogTimeout, 0xf);
        config.miniProgramDialogTimeout = miniProgramDialogTimeout;
        return config;
    }

    /**
     * Builds the app settings, which hold only the conform whitelist. The list stays as
     * QAdAppConfig sets it unless a non-empty array was stored under
     * appJumpNativeAppConformWhiteList.
     */
    private QAdAppConfig initAppConfig() {
        QAdAppConfig appConfig = new QAdAppConfig();
        String appJumpNativeAppConformWhiteListJson = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_AppConformWhiteList, null);
        if (appJumpNativeAppConformWhiteListJson != null && appJumpNativeAppConformWhiteListJson.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(appJumpNativeAppConformWhiteListJson);
                if (jsonArray.length() != 0) {
                    ArrayList<String> appJumpNativeAppConformWhiteList = new ArrayList<>();
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        appJumpNativeAppConformWhiteList.add(jsonArray.getString(i));
                    }
                    appConfig.appJumpNativeAppConformWhiteList = appJumpNativeAppConformWhiteList;
                }
            } catch (JSONException e) {

            }
        }
        return appConfig;
    }

    /**
     * Builds the feed settings: the page count defaults to 10 and enableDeepLinkOpenAppAd to true
     * when nothing has been stored.
     */
    private QAdFeedAdConfig initFeedAdConfig() {
        QAdFeedAdConfig config = new QAdFeedAdConfig();
        int adDetailRequestMaxPageCount = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_adDetailRequestMaxPageCount, 10);
        config.adDetailRequestMaxPageCount = adDetailRequestMaxPageCount;
        boolean enableDeepLinkOpenAppAd = QADStorage.get(QAdCommonConfigModel.ConfigKey.ConfigKey_enableDeepLinkOpenAppAd, true);
        config.enableDeepLinkOpenAppAd = enableDeepLinkOpenAppAd;
        return config;
    }
}
