/*
 * Drives voice recognition as one shared instance: it gets and caches an access token, records
 * short AMR audio into a pipe or a file, sends audio for recognition and reports each stage to one
 * IDsrStatusListener. Tuning values are read once from the common speech config. The expected
 * order is setDsrStatusListener, startAuthorization, prepareRecord, startRecord, then stopRecord,
 * whose bytes reach onRecordSuccess, and doThinking sends such bytes with the cached token. Server
 * replies arrive through the IServerProxyListener methods, which update authorStatus and token,
 * and isCanceled silences callbacks except onAuthorized.
 */
package com.tencent.qqlive.qadcore.tad.service.dsr;

import android.media.MediaRecorder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.tad.core.network.AbstractServerProxy;
import com.tencent.qqlive.qadcore.tad.core.network.CommManager;
import com.tencent.qqlive.qadcore.tad.core.network.IServerProxyListener;
import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DsrManager implements IServerProxyListener {

    public static final String FOLDER_RECORD = "h5_record";
    public static final String ERROR = "voice error: ";
    public static final String PATH_DIV = File.separator;

    /**
     * Keys are looked up by the constant's name() in the voiceAdConfig JSON, so renaming a
     * constant, dealyAuth included, changes which key is read.
     */
    public enum DsrConfigKeys{
        Strategy,//输出策略：pipe/文件
        LongClick,//长按时间
        VolumeFreq,//音量变换频率
        VolumeLayers,//音量显示分层
        StartColor,//开始渐变色
        EndColor,  //结束渐变色
        BackColor,  //背景渐变色
        dealyAuth,  //是否延迟授权
        HideDetail,
        FuzzyMatch,
        SafeExpired,
    }

    private DsrServerProxy dsrServerProxy;
    /**
     * Builds the proxy with this manager as its listener, so every auth and recognition reply
     * comes back into the callbacks below.
     */
    private DsrManager(){
        dsrServerProxy = new DsrServerProxy(CommManager.getInstance(),this);
        updateKeys();
        //init from config
        JSONObject config = new JSONObject();
        // A missing or unparsable config leaves an empty object, so every value below falls back
        // to its default.
        if (!TextUtils.isEmpty(QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdConfig)) {
            try {
                config = new JSONObject(QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdConfig);
            } catch (JSONException e) {
                QAdLog.e(getClass().getName(),e);
            }
        }
        con_strategy = config.optString(DsrConfigKeys.Strategy.name(),"pipe");
        con_longclick = config.optInt(DsrConfigKeys.LongClick.name(),120);
        con_volumefreq = config.optInt(DsrConfigKeys.VolumeFreq.name(),100);
        con_volumeLayers = config.optInt(DsrConfigKeys.VolumeLayers.name(),4);
        con_startColor = config.optInt(DsrConfigKeys.StartColor.name(), 0xd8ff7000);
        con_endColor = config.optInt(DsrConfigKeys.EndColor.name(), 0x4cff7000);
        con_backColor = config.optInt(DsrConfigKeys.BackColor.name(), 0x99000000);
        con_delayAuth = config.optBoolean(DsrConfigKeys.dealyAuth.name(), true);
        con_hideDetail = config.optBoolean(DsrConfigKeys.HideDetail.name(),false);
        con_fuzzyMatch = config.optBoolean(DsrConfigKeys.FuzzyMatch.name(),false);
        // The default margin is 110 * 60 * 1000 = 6,600,000 ms, which startAuthorization subtracts
        // from the token lifetime.
        con_safeExpired = config.optLong(DsrConfigKeys.SafeExpired.name(),110 * 60 * 1000);
    }

    /**
     * Expects "appId,appSecret"; any other number of comma-separated parts leaves the current
     * credentials unchanged, and they are null until the first match.
     */
    private void updateKeys() {
        String[] keys = QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdAppKeys.split(",");
        if(keys.length == 2){
            appId = keys[0];
            appSecret = keys[1];
        }
    }

    /**
     * Pipe-mode ends set up by constructRecordOutput: the recorder writes to parcelWrite, and
     * stopRecord drains parcelRead through recordInputstream.
     */
    ParcelFileDescriptor parcelWrite;
    ParcelFileDescriptor parcelRead;

    InputStream recordInputstream;

    private String con_strategy;
    private int con_longclick;
    private int con_volumefreq;
    private int con_volumeLayers;
    private int con_startColor;
    private int con_endColor;
    private int con_backColor;
    private boolean con_delayAuth;
    private boolean con_hideDetail;
    private boolean con_fuzzyMatch;
    private long con_safeExpired;

    /**
     * Created as soon as the class loads, so the config values are fixed then; afterwards only the
     * keys are re-read, through updateKeys.
     */
    private static DsrManager dsrManager = new DsrManager();
    public static DsrManager getInstance(){
        return dsrManager;
    }

    public enum DsrStatus{ PREPARING,RECORDING,THINKING,SUCCESS,FAILED };

    private enum AuthorStatus{
        AUTHORING,
        AUTHOR_FAILED,
        AUTHORED,
    };

    private IDsrStatusListener dsrListener;
    private AdAudioRecorder adAudioRecorder;
    private AdAudioRecorder.RecordParam param;
    private Timer timer;
    private String appId;
    private String appSecret;
    /**
     * Empty until authorization succeeds or updateAccessToken is called, and doThinking sends
     * whatever is stored here.
     */
    private String token = "";
    private long startAuthorTime;
    private long authorCostTime;
    /**
     * Token lifetime in seconds and time of the last success in milliseconds; both start at -1 and
     * only matter once authorStatus is AUTHORED.
     */
    private long expiredTime = -1;
    private long lastAuthorTime = -1;
    /**
     * Starting as AUTHOR_FAILED makes the first startAuthorization send a request.
     */
    private AuthorStatus authorStatus = AuthorStatus.AUTHOR_FAILED;
    /**
     * Set by cancelAll and cleared by startAuthorization, prepareRecord and setDsrStatusListener;
     * while it is true, record, volume and recognition callbacks are dropped.
     */
    private boolean isCanceled = false;
    private int ret;
    private ArrayList<DsrServerProxy.DsrResult> dsrResults = new ArrayList<>();

    public int getLongClickTime(){
        return con_longclick;
    }

    public int getVolumeLayers() {
        return con_volumeLayers;
    }

    public int getStartColor() {
        return con_startColor;
    }

    public int getEndColor() {
        return con_endColor;
    }

    public int getBackColor() {
        return con_backColor;
    }

    public boolean isDelayAuth(){
        return con_delayAuth;
    }

    public boolean needHideDetail(){
        return con_hideDetail;
    }

    public boolean needFuzzyMatch(){
        return con_fuzzyMatch;
    }

    public void startAuthorization() {
        isCanceled = false;
        QAdLog.d(getClass().getName(),"prepare record:startAuth:"
                + "lastTime[" + lastAuthorTime + "]"
                + "currentTime[" + System.currentTimeMillis() + "]"
                + "expiredTime[" + expiredTime + "]"
                + "con_safeExpired[" + con_safeExpired + "]"
                + "authorStatus[" + authorStatus.name() + "]"
                + "appid[" + appId + "]"
        );
        // Example with the default margin: a 7200 s token obtained at time T gives T + 7,200,000 -
        // 6,600,000, so it counts as expired from T + 600,000 ms, ten minutes later.
        boolean expired = System.currentTimeMillis() >= (lastAuthorTime + expiredTime * 1000 - con_safeExpired) ;
        // A margin of 0 forces a new request on every call, even during AUTHORING. Otherwise a
        // request goes out only after a failure or an expiry, so calls made while AUTHORING send
        // nothing.
        if(con_safeExpired == 0
                || authorStatus == AuthorStatus.AUTHOR_FAILED
                || (authorStatus == AuthorStatus.AUTHORED && expired)){
            // Keys are re-read from config only when missing; if they are still missing, the
            // status stays failed and the listener is not told.
            if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)){
                updateKeys();
            }
            if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)){
                authorStatus = AuthorStatus.AUTHOR_FAILED;
            }else{
                authorStatus = AuthorStatus.AUTHORING;
                startAuthorTime = System.currentTimeMillis();
                dsrServerProxy.sendDsrAuthorization(appId, appSecret);
            }
        }
    }

    public boolean isAuthorized(){
        return authorStatus == AuthorStatus.AUTHORED;
    }

    public void prepareRecord(){
        isCanceled = false;

        QAdLog.d(getClass().getName(),"prepare record:isNull:" + String.valueOf(adAudioRecorder == null));
        // Each call replaces the recorder and param, and the recorder must exist before
        // constructRecordOutput because that method synchronizes on it.
        adAudioRecorder = new AdAudioRecorder();
        param = new AdAudioRecorder.RecordParam();
        constructRecordOutput(param);
        try {
            // RAW_AMR is looked up by reflection, and AMR_NB is used if the field is absent or
            // cannot be read.
            Field rawAMR = MediaRecorder.OutputFormat.class.getField("RAW_AMR");
            param.format = rawAMR.getInt(null);
        } catch (Exception e) {
            param.format = MediaRecorder.OutputFormat.AMR_NB;
        }
        param.encoer = MediaRecorder.AudioEncoder.AMR_NB;
        // This 8000 is what doThinking later sends as samples_per_sec.
        param.samples = 8000;

        param.freq = con_volumefreq;
        try {
            // Errors are only logged, so callers learn the outcome through isPrepared.
            adAudioRecorder.startRecord(param,null,false);
        } catch (Exception e) {
            QAdLog.e(getClass().getName(),e);
        }
    }

    /**
     * Requires prepareRecord first; with no recorder the call throws inside the try, which stops
     * the recorder and reports onRecordFailed.
     */
    public void startRecord(boolean noticeVolume){
        QAdLog.d(getClass().getName(),"start record");
        AdAudioRecorder.AudioVolumeObserver observer = null;
        try {
            if(noticeVolume){
                observer =  new AdAudioRecorder.AudioVolumeObserver() {
                    @Override
                    public void audioVolumeUpdate(int volume) {
                        // 振幅转分贝
                        double db = 0;
                        // Amplitudes of 0 or 1 map to 0 dB; for example, an amplitude of 1000
                        // gives 20 * 3 = 60 dB.
                        if(volume > 1){
                            db = 20 * Math.log10(volume);
                        }
                        if(dsrListener != null && !isCanceled){
                            dsrListener.onDsrVolumeUpdate(db);
                        }
                    }
                };
            }
            adAudioRecorder.startRecord(null,observer,true);
        } catch (Exception e) {
            stopRecorder();
            if(dsrListener != null && !isCanceled){
                dsrListener.onRecordFailed("","record error:" + e.getMessage());
            }
            return;
        }

        //开始计时
        timer = new Timer();
        // Fires once after 10,000 ms and only notifies the listener; recording goes on until
        // stopRecord is called.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //回调
                if(dsrListener != null && !isCanceled){
                    dsrListener.onRecordTimeOut();
                }
            }
        },10000);
    }

    /**
     * Builds the body as UTF-8 JSON settings, one zero byte, then the audio. With 120 config bytes
     * and 500 audio bytes the array is 621 bytes long, with the zero at index 120 and the audio
     * from index 121.
     */
    public void doThinking(AdAudioRecorder.RecordParam param, byte[] data){
        QAdLog.d(getClass().getName(),"start reco:token[" + (TextUtils.isEmpty(token) ? "" : "***") + "]");
        JSONObject config = new JSONObject();
        byte[] recoReq = null;
        try {
            config.put("appid",appId);
            config.put("voice_len", data.length);
            config.put("samples_per_sec",param.samples);
            config.put("comp_type","amr");
            config.put("file_type","raw");
            config.put("max_result_count",1);
            String strConfig = config.toString();
            byte[] bstrConfig = strConfig.getBytes("UTF-8");
            recoReq = new byte[bstrConfig.length + data.length + 1];
            System.arraycopy(bstrConfig,0, recoReq, 0, bstrConfig.length);
            recoReq[bstrConfig.length] = 0;//0结束符
            System.arraycopy(data,0, recoReq, bstrConfig.length + 1 , data.length);
        } catch (Exception e) {
            QAdLog.e(getClass().getName(),e.getMessage());
        }
        // If building the body fails, nothing is sent and the listener gets no callback.
        if(recoReq != null){
            dsrServerProxy.sendDsr(token, recoReq);
        }
    }

    /**
     * Reads and resets, so a second call returns 0 until the next successful authorization.
     */
    public long getAuthorCostTime(){
        long costTime = authorCostTime;
        authorCostTime = 0;
        return costTime;
    }

    public void release() {
        cancelAll();
        dsrListener = null;
        // A request still in flight is marked failed so the next startAuthorization sends a new
        // one.
        if(authorStatus == AuthorStatus.AUTHORING){
            authorStatus = AuthorStatus.AUTHOR_FAILED;
        }
    }

    public void cancelAll(){
        isCanceled = true;
    }

    public void stopRecord(boolean rec) {
        QAdLog.d(getClass().getName(),"stop record");
        // Without a timer, because startRecord failed or was never called or the recording was
        // already stopped, the call returns with no callback.
        if (null == timer) return;
        timer.cancel();
        timer = null;
        stopRecorder();
        // param is cleared so each recording is stopped once, and tempParam keeps it for the
        // callback.
        AdAudioRecorder.RecordParam tempParam = param;
        param = null;
        // Discarding closes the pipe in pipe mode, while in file mode the recorded file is left in
        // place.
        if(!rec) {
            if(con_strategy.equals("pipe")){
                closePipe();
            }
            return;
        }

        byte[] data = null;
        if(con_strategy.equals("pipe")){
            try {
                // The write end is closed before reading so that read can reach end of stream and
                // return -1.
                parcelWrite.close();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length = 0;
                while (-1 != (length = recordInputstream.read(buffer, 0, buffer.length))) {
                    output.write(buffer, 0, length);
                }
                output.flush();
                data = output.toByteArray();
                output.close();
                recordInputstream.close();
                parcelRead.close();
            } catch (Exception e) {
                QAdLog.e(getClass().getName(),e);
            }
        }else{ //本地文件模式
            // An empty path means no writable storage was found, so data stays null and
            // onRecordFailed follows.
            if(!TextUtils.isEmpty(tempParam.recordPath)){
                //录音文件检测
                File file = new File(tempParam.recordPath);
                try {
                    if(file.exists()){
                        data = readFile(tempParam.recordPath);
                    }
                } catch (Exception e) {
                    QAdLog.e(getClass().getName(),e);
                }
            }
        }
        // Empty output from either mode counts as a failure.
        if (data != null && data.length > 0) {
            //回调
            if(dsrListener != null && !isCanceled){
                dsrListener.onRecordSuccess(tempParam,data);
            }
        }else{
            //回调
            if(dsrListener != null && !isCanceled){
                dsrListener.onRecordFailed("","no record data");
            }
        }
    }

    /**
     * Sizes the buffer from File.length and closes the stream in finally, even when the read
     * throws.
     */
    public byte[] readFile(String filePath) throws Exception {
        byte[] buffer = null;
        File file = new File(filePath);
        FileInputStream inputStream = new FileInputStream(file);
        byte[] b = new byte[(int) file.length()];
        try {
            inputStream.read(b);
            buffer = b;
        } catch (Exception e) {
            throw e;
        } finally {
            inputStream.close();
        }
        return buffer;
    }

    /**
     * Nulling the recorder makes isPrepared and isRecording return false afterwards.
     */
    private void stopRecorder() {
        if (null != adAudioRecorder){
            adAudioRecorder.stopRecord();
            adAudioRecorder = null;
        }
    }

    private void closePipe() {
        try {
            parcelWrite.close();
            recordInputstream.close();
            parcelRead.close();
        } catch (Exception e) {
            QAdLog.e(getClass().getName(),e);
        }
    }

    public void setDsrStatusListener(IDsrStatusListener listener) {
        isCanceled = false;
        this.dsrListener = listener;
    }

    public boolean isPrepared(){
        return adAudioRecorder != null && adAudioRecorder.isPrepared();
    }

    public boolean isRecording(){
        return adAudioRecorder != null && adAudioRecorder.isRecording();
    }

    /**
     * Pipe mode links the recorder to an in-memory pipe; createPipe returns the read end first and
     * the write end second.
     */
    private void constructRecordOutput(AdAudioRecorder.RecordParam param){
        if(con_strategy.equals("pipe")){
            try {
                ParcelFileDescriptor[] parcelPipe = ParcelFileDescriptor.createPipe();
                parcelRead = new ParcelFileDescriptor(parcelPipe[0]);
                parcelWrite = new ParcelFileDescriptor(parcelPipe[1]);
                //输出到内存
                synchronized (adAudioRecorder){
                    param.outputFile = parcelWrite.getFileDescriptor();
                }
                recordInputstream = new ParcelFileDescriptor.AutoCloseInputStream(parcelRead);
            } catch (Exception ex) {
                QAdLog.e(getClass().getName(),ex);
            }
        }else{
            // File mode writes to h5_record/<current millis>.aac under external storage; with no
            // SD card or a folder that cannot be written, the path stays empty.
            String path = "";
            //检测SD卡是否存在
            if (AdCoreUtils.isSDCardExist()) {
                File dir = new File(AdCoreUtils.getExternalStoragePath() + FOLDER_RECORD + PATH_DIV);
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        QAdLog.d(getClass().getName(), "dsr make path failed:" + dir.getAbsolutePath());
                    }
                }
                if (dir.canWrite()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(dir.getAbsolutePath())
                            .append(PATH_DIV);
                    sb.append(System.currentTimeMillis())
                            .append(".aac");
                    path = sb.toString();
                }
            }
            //设置录音的输出文件
            param.recordPath = path;
        }
    }

    @Override
    public void transactionFinished(AbstractServerProxy abstractServerProxy, String resultString) {
        // A successful auth stores the token, time, cost and lifetime, and onAuthorized is sent
        // even after cancelAll.
        if (abstractServerProxy.getRequestAction() == "dsrAuth" && abstractServerProxy instanceof DsrServerProxy) {
            DsrServerProxy dsr = (DsrServerProxy) abstractServerProxy;
            token = dsr.getToken();
            QAdLog.i(DsrManager.this.getClass().getName(), "dsr author finished:" + (TextUtils.isEmpty(token) ? "" : "***"));
            if(!TextUtils.isEmpty(token)){
                authorStatus = AuthorStatus.AUTHORED;
                lastAuthorTime = System.currentTimeMillis();
                authorCostTime = lastAuthorTime - startAuthorTime;
                expiredTime = dsr.getExpired();
            }else{
                authorStatus = AuthorStatus.AUTHOR_FAILED;
                QAdReporter.reportException(null,ERROR + "emptytoken","");
            }
            //通知结果
            if(dsrListener != null){
                dsrListener.onAuthorized(authorStatus == AuthorStatus.AUTHORED);
            }
        }

        if (abstractServerProxy.getRequestAction() == "dsr" && abstractServerProxy instanceof DsrServerProxy) {
            DsrServerProxy dsr = (DsrServerProxy) abstractServerProxy;
            ret = dsr.getRet();
            // Keeps the proxy's own list rather than a copy, so the next sendDsr clears it.
            dsrResults = dsr.getDsrResults();
            QAdLog.i(DsrManager.this.getClass().getName(), "dsr recognize finished:" + dsrResults.size());
            if(dsrListener != null && !isCanceled){
                // ret 0 means success even when the result list is empty.
                if(ret == 0){
                    dsrListener.onDsrFinished(dsrResults);
                }else{
                    dsrListener.onDsrFailed(abstractServerProxy.getErrCode(),abstractServerProxy.getErrMsg());
                }
            }
        }
    }

    public void updateAccessToken(String accessToken){
        token = accessToken;
        QAdLog.i(DsrManager.this.getClass().getName(), "update access toke:" + (TextUtils.isEmpty(token) ? "" : "***"));
        if(!TextUtils.isEmpty(token)){
            authorStatus = AuthorStatus.AUTHORED;
            lastAuthorTime = System.currentTimeMillis();
            authorCostTime = 0;
            // A token set from outside is assumed to last 7200 s, which with the default margin
            // counts as expired ten minutes later.
            expiredTime = 7200;
        }else{
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            QAdReporter.reportException(null,ERROR + "emptytoken","");
        }
    }

    @Override
    public void transactionError(AbstractServerProxy abstractServerProxy) {
        QAdLog.i(DsrManager.this.getClass().getName(), abstractServerProxy.getRequestAction() + "-dsr transaction error:" + abstractServerProxy.getErrCode() + "-" + abstractServerProxy.getErrMsg());
        // Auth errors always tell any listener and are reported, while recognition errors reach
        // the listener only when not canceled.
        if (abstractServerProxy.getRequestAction() == "dsrAuth" && abstractServerProxy instanceof DsrServerProxy) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            if(dsrListener != null){
                dsrListener.onAuthorized(false);
            }
            QAdReporter.reportException(null,ERROR + abstractServerProxy.getErrCode() + "_" + abstractServerProxy.getErrMsg(),"");
        }

        if (abstractServerProxy.getRequestAction() == "dsr" && abstractServerProxy instanceof DsrServerProxy) {
            if(dsrListener != null && !isCanceled){
                dsrListener.onDsrFailed(abstractServerProxy.getErrCode(),abstractServerProxy.getErrMsg());
                // These token errors reset the status and request a new token only when a listener
                // is set and not canceled.
                if("40001".equals(abstractServerProxy.getErrCode())//access_token 不合法
                    || "40014".equals(abstractServerProxy.getErrCode())//access_token invalid
                    || "42001".equals(abstractServerProxy.getErrCode())//access_token expired
                ){
                    authorStatus = AuthorStatus.AUTHOR_FAILED;
                    startAuthorization();
                }
            }
        }
    }

    @Override
    public void networkError(AbstractServerProxy abstractServerProxy, byte errorStatus, String msg) {
        QAdLog.i(DsrManager.this.getClass().getName(), abstractServerProxy.getRequestAction() + ":dsr network error");
        if (abstractServerProxy.getRequestAction() == "dsrAuth" && abstractServerProxy instanceof DsrServerProxy) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            if(dsrListener != null){
                dsrListener.onAuthorized(false);
            }
            QAdReporter.reportException(null,ERROR + "get token network error","");
        }

        if (abstractServerProxy.getRequestAction() == "dsr" && abstractServerProxy instanceof DsrServerProxy) {
            if(dsrListener != null && !isCanceled){
                dsrListener.onDsrFailed("","recognize network error");
            }
        }
    }

    @Override
    public boolean isAllowNetworkRequest(AbstractServerProxy abstractServerProxy) {
        return false;
    }

    @Override
    public void updateTransactionStatus(AbstractServerProxy abstractServerProxy, byte b) {

    }
}
