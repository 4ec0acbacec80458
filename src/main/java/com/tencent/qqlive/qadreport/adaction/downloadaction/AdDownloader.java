/*
 * Builds and dispatches app-download requests for an ad: it records the target package, version,
 * channel and flags, then on doDownload decides whether to launch the installed app, open the
 * downloader app through a custom-scheme URL, or hand an H5 page URL to a listener. init fills two
 * query-parameter maps from the fields, setVia folds the ad type and show-URL parameters into the
 * via value held in both maps, and checkAppAndDownloaderStatus asks the PackageManager about the
 * app and the downloader package. Setters keep fields, maps and an optional Bundle in step, and
 * the maps exist only after init. Fallbacks chain: a failed launch goes to APK or H5, and a failed
 * APK intent goes to H5.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AdDownloader {
    private final static String TAG = "AdDownloader";
    private final static boolean testAdDownloader = false;
    
    //H5
    private static final String headQQDownloader_H5 = "http://app.qq.com/";
    private static final String rootvia_NameH5 = "rootvia";
    private static final String autodownload_NameH5 = "autodownload";
    
    //download with APK
    private static final String headQQDownloader_APK = "tmast://appdetails?";
    private static final String pname_NameAPK = "pname";
    private static final String versioncode_NameAPK = "versioncode";
    private static final String channelid_NameAPK = "channelid";
    private static final String oplist_NameAPK = "oplist";
    private static final String via_NameAPK = "via";
    private static final String hostpname_NameAPK = "hostpname";
    private static final String hostversioncode_NameAPK = "hostversioncode";
    /**
     * Null here becomes "" once the constructor passes it through getNonNullString, so via and
     * rootvia start out empty.
     */
    private static final String VALUE_VIA = null;
    
    private static final String QQDOWNLOADER = "com.tencent.android.qqdownloader";
    /**
     * Minimum installed version code of the downloader package for the APK scheme to be chosen;
     * checkAppAndDownloaderStatus compares against it with >=.
     */
    private static final int QQDOWNLOADER_VERSION = 1060000; //v1060000
    
    //download info
    /**the pname of this app*/
    private String pname;
    
    /**the version code of this app*/
    private int versioncode;
    
    /**the channel id of this app*/
    private String channelid;
    
    /**the via value of this app, passed to the downloader*/
    private String via;
    
    /**the application will check if the app is ready, then decide what operation to do(start app or download app).
    if auto download is true, the downloader is asked to start the download automatically*/
    private boolean autoDownload;
    
    /**if auto download and auto install are true, the downloader is asked to install the downloaded apk automatically*/
    private boolean autoInstall;
    
    /**task appid for product qqdownloader*/
    private String taskAppID;
    
    /**sng appid for product qqdownloader*/
    private String sngAppID;
    
    /**root-via value, this string is given to tencent downloader via h5 page*/
    private String rootvia_ValueH5;
    
    /**the id path segment of the h5 download url*/
    private String id_ValueH5;
    /**
     * init resets these to "" and -1 every time, and they are sent as the hostpname and
     * hostversioncode APK parameters.
     */
    private String hostpname_ValueAPK;
    private int hostversioncode_ValueAPK;
    
    
    /*for tencent downloader sdk*/
    private static boolean isUseDownloaderSDK = false;
    
    /**for tencent downloader sdk, need this bundle, and the content of this bundle is changed according to the properties of AdDownloader*/
    private Bundle mbundle;
    private static boolean isDownloaderSDKReady = false;
    
    /**installed version code of the app: -2 before checking, -1 if not installed*/
    private int curversioncode = -2;
    /**
     * Query parameters for the H5 and APK URLs; both stay null until initMap runs, and setters
     * write into them only when they exist.
     */
    private HashMap<String, Object> h5Map;
    private HashMap<String, Object> apkMap;
    /**
     * Starts true and is cleared only when checkAppAndDownloaderStatus finds the downloader at or
     * above the minimum version; startApp reads it to pick its fallback. The AppReady path returns
     * before the downloader check, so a failed launch from doDownload goes to H5 unless an earlier
     * check on this instance cleared the flag.
     */
    private boolean needNewDownloaderVersion = true;
    
    /**
     * Outcomes of the install check; checkAppAndDownloaderStatus returns AppReady,
     * AppNotReadyDownloaderReady or AppNotReadyDownloaderNotReady, and doDownload branches on
     * those three.
     */
    public enum AppAndDownloaderStatus{
        /*-------------------------They are all possible results con if this app was installed or not and if tencent downloader was downloaded or not.-------------------------*/
        /**app is ready which means the higher or same version with this AdDownloader has already been installed.*/
        AppReady,
        
        /**app is not ready which means the higher or same version with this AdDownloader has not been installed.*/
        AppNotReady,
        
        /**app is not ready; the downloader version is lower.*/
        AppNotReadyDownloaderNotReady,
        
        /**app is not ready; the downloader version is higher or same.*/
        AppNotReadyDownloaderReady
    }
    
    /**
     * Selects which URL form getJumpUrl builds.
     */
    public enum DownloadWith{
        /**download with h5 page*/
        H5,
        /**download with APK*/
        APK;
    }
    /**
     * Looks up the target package first and records its version in curversioncode, or -1 when it
     * is absent; an installed version at or above versioncode gives AppReady and skips the
     * downloader lookup. Otherwise the downloader package decides the result. Example: versioncode
     * 5, installed version 4, downloader version 1060000 gives AppNotReadyDownloaderReady. With
     * the -1 from the no-argument constructor, any installed version of zero or more counts as
     * ready.
     */
    private AppAndDownloaderStatus checkAppAndDownloaderStatus(Context context){
        /*-----------------------------------------------------check app---------------------------------------------------------*/
        boolean appIsInstalled = false;
        try{
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(pname, 0);
            QAdLog.v(TAG, "packageName: " + pinfo.packageName + ", versionCode: " + pinfo.versionCode);
            appIsInstalled = true;
            curversioncode = pinfo.versionCode;
        }catch(PackageManager.NameNotFoundException e){
            QAdLog.v(TAG, "" + e);
            appIsInstalled = false;
            curversioncode = -1;
        }
        if(appIsInstalled){
            if(curversioncode >= versioncode){
                return AppAndDownloaderStatus.AppReady;
            }
        }
        /*-----------------------------------------------------check downloader---------------------------------------------------------*/
        boolean downloaderIsInstalled = false;
        int qqdownloaderVersionCode = -1;
        try{
            PackageInfo qqdownloaderPackageInfo = context.getPackageManager().getPackageInfo(QQDOWNLOADER, 0);
            QAdLog.v(TAG, "packageName: " + qqdownloaderPackageInfo.packageName + ", versionCode: " + qqdownloaderPackageInfo.versionCode);
            downloaderIsInstalled = true;
            qqdownloaderVersionCode = qqdownloaderPackageInfo.versionCode;
        }catch(PackageManager.NameNotFoundException e){
            QAdLog.v(TAG, "" + e);
            downloaderIsInstalled = false;
            qqdownloaderVersionCode = -1;
        }
        if(downloaderIsInstalled && qqdownloaderVersionCode >= QQDOWNLOADER_VERSION){
            needNewDownloaderVersion = false;
            return AppAndDownloaderStatus.AppNotReadyDownloaderReady;
        }else{
            return AppAndDownloaderStatus.AppNotReadyDownloaderNotReady;
        }
    }
    /**
     * Asks the service handler to turn a TMAssistantConst number into the bundle key name. When
     * the handler is absent, throws, or returns null, the decimal form of the number is used
     * instead; for example PackageName 1 becomes "1".
     */
    private String getConstValue(int constName){
        String constValueString = null;
        int constValue = constName;
        try {
            if(QADUtilsConfig.getServiceHandler() != null){
                constValueString = QADUtilsConfig.getServiceHandler().getTMAssistantConstValue(constName);
            }
        }catch (Throwable e) {
            QAdLog.d(TAG, "getConstValue failed: constName: " + constName);
        }
        if(constValueString == null){
            constValueString = String.valueOf(constValue);
        }
        return constValueString;
    }
    /**
     * Creates the bundle on first use and writes every field under its translated key; a negative
     * versioncode is stored as 0, matching the APK map. Setters call this only while the bundle is
     * still null, then overwrite their own key.
     */
    private void updateBundle(){
        if(mbundle == null){
            mbundle = new Bundle();
        }
        
        mbundle.putString(getConstValue(TMAssistantConst.PackageName), pname);
        if(versioncode < 0){
            mbundle.putInt(getConstValue(TMAssistantConst.VersionCode), 0);
        }else{
            mbundle.putInt(getConstValue(TMAssistantConst.VersionCode), versioncode);
        }
        mbundle.putString(getConstValue(TMAssistantConst.ChannelID), channelid);
        mbundle.putString(getConstValue(TMAssistantConst.Via), via);
        mbundle.putBoolean(getConstValue(TMAssistantConst.AutoDownload), autoDownload);
        mbundle.putBoolean(getConstValue(TMAssistantConst.AutoInstall), autoInstall);
        mbundle.putString(getConstValue(TMAssistantConst.TaskAppID), taskAppID);
        mbundle.putString(getConstValue(TMAssistantConst.SNGAppID), sngAppID);
    }
    
    /**
     * Maps null to "" so the fields normalized through it hold "" rather than null.
     */
    private static String getNonNullString(String orignalString){
        if(orignalString == null){
            return "";
        }else{
            return orignalString;
        }
    }
    
    /**
     * Normalizes every string argument to "" and starts both app IDs empty; the bundle is filled
     * only when the SDK flag is on.
     */
    private AdDownloader(String rootvia_ValueH5, String id_ValueH5, String pName, int versionCode, String channelid, String via, boolean autoAdd, boolean autoInstall){
        this.rootvia_ValueH5 = getNonNullString(rootvia_ValueH5);
        this.id_ValueH5 = getNonNullString(id_ValueH5);
        this.pname = getNonNullString(pName);
        this.versioncode = versionCode;
        this.channelid = getNonNullString(channelid);
        this.via = getNonNullString(via);
        this.autoDownload = autoAdd;
        this.autoInstall = autoInstall;
        this.taskAppID = "";
        this.sngAppID = "";
        if(isUseDownloaderSDK){
            this.updateBundle();
        }
    }
    public AdDownloader(String pName, int versionCode, String channelid, boolean autoAdd, boolean autoInstall){
        // Uses "detail" as the H5 id path segment and the null VALUE_VIA for both via values,
        // which the private constructor turns into "".
        this(VALUE_VIA, "detail", pName, versionCode, channelid, VALUE_VIA, autoAdd, autoInstall);
    }
    public AdDownloader(){
        // Version -1 lets any installed version count as ready, and it is sent as 0 in the URL and
        // the bundle.
        this("", -1, "", false, false);
    }
    /**
     * Extracts each key's value from url where it appears as key plus separator, cutting at
     * nextSeparator and turning '_' into '#'. Returns null only for a null url or an empty
     * separator; empty keys are skipped, and keys that are not found map to "". Example:
     * "soid=1&oid=2_3" with key "oid": the first match at index 1 follows the letter 's', so the
     * search goes on to index 7, giving "2_3" and then "2#3".
     */
    private static HashMap<String, String> parseValueFromUrl(String url, String separator, String nextSeparator, String ... keys) {
        separator = getNonNullString(separator);
        nextSeparator = getNonNullString(nextSeparator);
        if(separator.equals("") || nextSeparator.equals("") || url == null){
            return null;
        }
        url = getNonNullString(url);
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        for (String curKey : keys) {
            curKey = getNonNullString(curKey);
            if(curKey.equals("")){
                continue;
            }
            if(!url.equals("")){
                String key = curKey + separator;
                int idx = url.indexOf(key);
                // A match preceded by a letter, digit or '_' is the tail of a longer key, so the
                // search continues; a match at index 0 has no preceding character and is accepted.
                while (idx > 0 && (Character.isLetterOrDigit(url.charAt(idx - 1)) || url.charAt(idx - 1) == '_')) {
                    idx = url.indexOf(key, idx + 1);
                }
                String value;
                if(idx != -1){
                    value = url.substring(idx + curKey.length() + separator.length());
                    idx = value.indexOf(nextSeparator);
                    if (idx != -1)
                        value = value.substring(0, idx);
                    value = value.replace('_', '#');
                    paramInfo.put(curKey, value);
                }else{
                    paramInfo.put(curKey, "");
                }
            }else{
                paramInfo.put(curKey, "");
            }
            
        }
        return paramInfo;
    }
    /**
     * Must run before getJumpUrl, because the maps are null until then; it rebuilds them from the
     * current fields, so setter calls made before init are still picked up.
     */
    public void init(Context context){
        initCurrentInfo(context);
        initMap();
    }
    /**
     * The host package values are reset to "" and -1 on every call; the Context is not read.
     */
    private void initCurrentInfo(Context context){
        try {
            hostpname_ValueAPK = "";
            hostversioncode_ValueAPK = -1;
        } catch (Exception ex) {
            QAdLog.v(TAG, "" + ex);
        }
    }
    /**
     * Rebuilds both maps from scratch. oplist follows the two flags: no autoDownload gives "",
     * autoDownload alone gives "1", and both give "1;2"; the H5 autodownload value is "0" or "1".
     * A negative versioncode is sent as 0.
     */
    private void initMap(){
        h5Map = new HashMap<String, Object>();
        h5Map.put(rootvia_NameH5, rootvia_ValueH5);
        
        apkMap = new HashMap<String, Object>();
        apkMap.put(hostpname_NameAPK, hostpname_ValueAPK);
        apkMap.put(hostversioncode_NameAPK, hostversioncode_ValueAPK);
        apkMap.put(pname_NameAPK, pname);
        if(versioncode < 0){
            apkMap.put(versioncode_NameAPK, 0);
        }else{
            apkMap.put(versioncode_NameAPK, versioncode);
        }
        if(!autoDownload){
            apkMap.put(oplist_NameAPK, "");
            h5Map.put(autodownload_NameH5, "0");
        }else{
            h5Map.put(autodownload_NameH5, "1");
            if(!autoInstall){
                apkMap.put(oplist_NameAPK, "1");
            }else{
                apkMap.put(oplist_NameAPK, "1;2");
            }
        }
        apkMap.put(via_NameAPK, via);
        apkMap.put(channelid_NameAPK, channelid);
    }
    /**
     * Joins a prefix with key=value pairs separated by '&'. The H5 form is prefix, id, "/", pname,
     * "?", then the pairs; for example, id "detail" and pname "a.b" give a path ending in
     * "detail/a.b?rootvia=...&autodownload=1". Pairs come in HashMap order, and values are
     * appended as they are, without encoding.
     */
    private String getJumpUrl(DownloadWith downloadWith){
        StringBuilder callAppUrl = new StringBuilder();
        if(downloadWith.equals(DownloadWith.H5)){
            callAppUrl.append(headQQDownloader_H5);
            
            callAppUrl.append(id_ValueH5);
            callAppUrl.append("/");
            callAppUrl.append(pname);
            callAppUrl.append("?");
            for (Map.Entry<String, Object> entry : h5Map.entrySet()) {
                callAppUrl.append(entry.getKey());
                callAppUrl.append("=");
                callAppUrl.append(entry.getValue());
                callAppUrl.append("&");
            }
            // After initMap the H5 map holds two entries and the APK map seven, so the last
            // character is a trailing '&'.
            callAppUrl.deleteCharAt(callAppUrl.length() - 1);
        }else if(downloadWith.equals(DownloadWith.APK)){
            callAppUrl.append(headQQDownloader_APK);
            for (Map.Entry<String, Object> entry : apkMap.entrySet()) {
                callAppUrl.append(entry.getKey());
                callAppUrl.append("=");
                callAppUrl.append(entry.getValue());
                callAppUrl.append("&");
            }
            callAppUrl.deleteCharAt(callAppUrl.length() - 1);
        }
        return callAppUrl.toString();
    }
    /**
     * Appends the Utils.getAdType string and a dot to the current via, then a "key-value." segment
     * for each of oid, soid, target and loc, and drops the last dot. Keys that are missing still
     * add "key-." because the parser maps them to "". Example: via "" and showUrl "oid=9&loc=2"
     * give the ad-type string followed by ".oid-9.soid-.target-.loc-2", in HashMap order. The
     * result replaces rootvia in the H5 map, via in the APK map, and the via entry in the bundle.
     */
    private void setVia(int adType, String showUrl){
        showUrl = getNonNullString(showUrl);
        HashMap<String, String> urlParams = null;
        via = via + Utils.getAdType(adType) + ".";
        StringBuilder viaSb = new StringBuilder(via);
        // showUrl was already turned into a non-null string and both separators are non-empty, so
        // the parser never returns null here; an empty showUrl yields "" for all four keys.
        urlParams = parseValueFromUrl(showUrl, "=", "&", "oid", "soid", "target", "loc");
        if(urlParams != null){
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                viaSb.append(entry.getKey());
                viaSb.append("-");
                viaSb.append(entry.getValue());
                viaSb.append(".");
            }
        }
        via = removeLastCharInString(viaSb.toString());
        
        //h5
        rootvia_ValueH5 = via;
        if(h5Map != null){
            h5Map.put(rootvia_NameH5, rootvia_ValueH5);
        }
        
        //apk
        if(apkMap != null){
            apkMap.put(via_NameAPK, via);
        }
        
        if(isUseDownloaderSDK){
            if(mbundle == null){
                this.updateBundle();
            }
            mbundle.putString(getConstValue(TMAssistantConst.Via), via);
        }
    }
    
    /**
     * Returns "" for null or empty input, otherwise the string minus its last character; setVia
     * uses it to drop the trailing dot.
     */
    private static String removeLastCharInString(String rawString){
        if(rawString == null || rawString.equals("")){
            return "";
        }else{
            return (String) rawString.subSequence(0, rawString.length() - 1);
        }
    }
    public static boolean getUserDownloaderSDK(){
        return isUseDownloaderSDK;
    }
    public static void setDownloaderSDKReady(boolean isReady){
        isDownloaderSDKReady = isReady;
    }
    
    private String getPname(){
        return pname;
    }
    /**
     * This and the setters below update the field, then the matching map entry once init has built
     * the maps, then the bundle when the SDK flag is on, creating it with updateBundle first if
     * needed.
     */
    public void setPname(String packageName){
        pname = getNonNullString(packageName);
        if(apkMap != null){
            apkMap.put(pname_NameAPK, pname);
        }
        if(isUseDownloaderSDK){
            if(mbundle == null){
                this.updateBundle();
            }
            mbundle.putString(getConstValue(TMAssistantConst.PackageName), pname);
        }
    }
    
    
    public int getVersionCode(){
        return versioncode;
    }
    /**
     * The field keeps the raw value, while the APK map and the bundle receive 0 for negatives; for
     * example, -3 is returned by getVersionCode but sent as 0.
     */
    public void setVersionCode(int versionCode){
        versioncode = versionCode;
        if(versioncode < 0){
            versionCode = 0;
        }
        if(apkMap != null){
            apkMap.put(versioncode_NameAPK, versionCode);
        }
        if(isUseDownloaderSDK){
            if(mbundle == null){
                this.updateBundle();
            }
            mbundle.putInt(getConstValue(TMAssistantConst.VersionCode), versionCode);
        }
    }
    
    
    public String getChannelId(){
        return channelid;
    }
    /**
     * The bundle's channel key is written only for a non-empty channel, so an empty value leaves
     * whatever the bundle already held.
     */
    public void setChannelId(String channelId){
        channelid = getNonNullString(channelId);
        if(apkMap != null){
            apkMap.put(channelid_NameAPK, channelid);
        }
        if(isUseDownloaderSDK){
            if(mbundle == null){
                this.updateBundle();
            }
            if(!TextUtils.isEmpty(channelid)){
                mbundle.putString(getConstValue(TMAssistantConst.ChannelID), channelid);
            }
        }
    }
    
    
    public boolean isAutoDownload(){
        return autoDownload;
    }
    /**
     * Turning autoDownload off clears oplist, but turning it on leaves oplist unchanged; call
     * setAutoInstall afterwards to write "1" or "1;2". The H5 autodownload value follows the flag
     * either way.
     */
    public void setAutoDownload(boolean autoDownload){
        this.autoDownload = autoDownload;
        if(h5Map != null){
            if(!autoDownload){
                h5Map.put(autodownload_NameH5, "0");
            }else{
                h5Map.put(autodownload_NameH5, "1");
            }
        }
        if(apkMap != null){
            if(!this.autoDownload){
                apkMap.put(oplist_NameAPK, "");
            }
        }
        
        if(isUseDownloaderSDK){
            if(mbundle == null){
                this.updateBundle();
            }
            mbundle.putBoolean(getConstValue(TMAssistantConst.AutoDownload), this.autoDownload);
        }
    }
    
    
    public boolean isAutoInstall(){
        return autoInstall;
    }
    /**
     * Writes oplist only while autoDownload is true, so after init the call order
     * setAutoDownload(true) then setAutoInstall matters.
     */
    public void setAutoInstall(boolean autoInstall){
        this.autoInstall = autoInstall;
        if(apkMap != null){
            if(this.autoDownload){
                if(!this.autoInstall){
                    apkMap.put(oplist_NameAPK, "1");
                }else{
                    apkMap.put(oplist_NameAPK, "1;2");
                }
            }
        }
        
        if(isUseDownloaderSDK){
            if(mbundle == null){
                this.updateBundle();
            }
            mbundle.putBoolean(getConstValue(TMAssistantConst.AutoInstall), this.autoInstall);
        }
    }

    
    public String getTaskAppID(){
        return taskAppID;
    }
    /**
     * The task app ID has no URL parameter, so only the field, with null turned into "", and the
     * bundle change.
     */
    public void setAppID(String taskAppID){
        this.taskAppID = getNonNullString(taskAppID);
        //no apk
        if(isUseDownloaderSDK){
            if(mbundle == null){
                this.updateBundle();
            }
            mbundle.putString(getConstValue(TMAssistantConst.TaskAppID), this.taskAppID);
        }
    }
    
    
    public String getSngAppID(){
        return sngAppID;
    }
    /**
     * Stored as given, so null is kept; like the task ID, it reaches only the bundle.
     */
    public void setSngAppID(String sngAppID){
        this.sngAppID = sngAppID;
        //no apk
        if(isUseDownloaderSDK){
            if(mbundle == null){
                this.updateBundle();
            }
            mbundle.putString(getConstValue(TMAssistantConst.SNGAppID), this.sngAppID);
        }
    }
    
    
    public String getVia(){
        return via;
    }
    /**
     * Null unless the SDK flag caused updateBundle to run.
     */
    public Bundle getBundle(){
        return mbundle;
    }
    /**
     * -2 until checkAppAndDownloaderStatus runs, then the installed version or -1.
     */
    public int getCurVersionCode(){
        return curversioncode;
    }
    
    
    /**
     * Receives the H5 download URL; the class never opens that page itself, so showing it is up to
     * the implementation.
     */
    public interface AdDownloadListener { 
         public void onShowH5Page(String jumpurl); 
    }
    private boolean isNeedNewDownloaderVersion(){
        return needNewDownloaderVersion;
    }
    /**
     * Launches the target app by its launch intent; if that throws, it falls back to the H5 or APK
     * download based on needNewDownloaderVersion.
     */
    private void startApp(Context context, AdDownloadListener adDownloadListener){
        try{
            QAdLog.v(TAG, "startApp");
            String rawPName = getPname();
            Intent intent=context.getPackageManager().getLaunchIntentForPackage(rawPName);
            context.startActivity(intent);
        }catch (Exception ex) {
            QAdLog.v(TAG, "" + ex);
            if(this.isNeedNewDownloaderVersion()){
                downloadAppViaH5(context, adDownloadListener);
            }else{
                downloadAppViaApk(context, adDownloadListener);
            }
        }
    }
    /**
     * Opens the APK-scheme URL with ACTION_VIEW; if starting the activity throws, for example when
     * no app handles the scheme, the H5 path runs instead.
     */
    private void downloadAppViaApk(Context context, AdDownloadListener adDownloadListener){
        try{
            QAdLog.v(TAG, "downloadAppViaApk");
            String downloadAppViaApkUrl =getJumpUrl(DownloadWith.APK);
            Uri url = Uri.parse(downloadAppViaApkUrl);
            QAdLog.v(TAG, "" + url);
            Intent downloaderAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadAppViaApkUrl));
            context.startActivity(downloaderAppIntent);
        }catch(Exception ex){
            QAdLog.v(TAG, "" + ex);
            downloadAppViaH5(context, adDownloadListener);
        }
    }
    /**
     * Only builds the URL and passes it to the listener, so with a null listener nothing is shown.
     * Exceptions are logged and swallowed, and this is the last fallback.
     */
    private void downloadAppViaH5(Context context, AdDownloadListener adDownloadListener){
        try{
            QAdLog.v(TAG, "downloadAppViaH5");
            String downloadAppViaH5Url = getJumpUrl(DownloadWith.H5);
            Uri url = Uri.parse(downloadAppViaH5Url);
            QAdLog.v(TAG, "" + url);
            if(adDownloadListener != null){
                adDownloadListener.onShowH5Page(downloadAppViaH5Url);
            }
        }catch(Exception ex){
            QAdLog.v(TAG, "" + ex);
        }
    }
    @Override
    public String toString() {
        return "AdDownloader object[packageName=" + pname 
        + ",versionCode=" + versioncode 
        + ",channelId=" + channelid 
        + ",rootvia=" + rootvia_ValueH5 
        + ",via=" + via 
        + ",autoDownload=" + autoDownload 
        + ",autoInstall=" + autoInstall 
        + ",currentVersionCode=" + curversioncode 
        + ",taskAppID=" + taskAppID 
        + ",sngAppID=" + sngAppID +"]";
    }
    
    /**
     * Order matters: init builds the maps, setVia then writes into them, and the status check must
     * follow so that curversioncode and needNewDownloaderVersion are set before the dispatch
     * below.
     */
    public void doDownload(Context context, AdDownloadListener adDownloadListener, int adType, String showUrl, String desc){
        this.init(context);
        setVia(adType, showUrl);
        AppAndDownloaderStatus appStatus = this.checkAppAndDownloaderStatus(context);
        QAdLog.v(TAG, "doClick\n" + this.toString());
        
        if(appStatus.equals(AppAndDownloaderStatus.AppReady)){
            startApp(context, adDownloadListener);
        }else if(appStatus.equals(AppAndDownloaderStatus.AppNotReadyDownloaderReady)){
            downloadAppViaApk(context, adDownloadListener);
        }else if(appStatus.equals(AppAndDownloaderStatus.AppNotReadyDownloaderNotReady)){
            downloadAppViaH5(context, adDownloadListener);
        }
    }
}
