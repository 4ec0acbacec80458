/*
 * Sends the two network requests for speech recognition: a credential exchange ("dsrAuth") that
 * returns an access token, and a recognition request ("dsr") that carries audio. It also parses
 * their JSON replies. Callers store state through sendDsrAuthorization or sendDsr, which then call
 * sendData, and addHostParams adds query parameters from that stored state. handleResponse fills
 * token, expiredTime, ret and dsrResults, plus the inherited isSuccess, errCode and errMsg, and
 * callers read these through the getters once the transaction ends.
 */
package com.tencent.qqlive.qadcore.tad.serverproxy;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.tad.core.network.AbstractServerProxy;
import com.tencent.qqlive.qadcore.tad.core.network.CommManager;
import com.tencent.qqlive.qadcore.tad.core.network.Host;
import com.tencent.qqlive.qadcore.tad.core.network.ICommCallback;
import com.tencent.qqlive.qadcore.tad.core.network.IServerProxyListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DsrServerProxy extends AbstractServerProxy {
    private static String SERVER_PARAMS_TOKEN = "access_token";
    private static String SERVER_PARAMS_GRANT_TYPE = "grant_type";
    private static String SERVER_PARAMS_APPID = "appid";
    private static String SERVER_PARAMS_APP_SECRET = "secret";
    private String token;
    private String appId;
    private String appSecret;
    private long expiredTime;
    private int ret;
    private ArrayList<DsrResult> dsrResults = new ArrayList<>();

    public String getToken(){
        return token;
    }

    /**
     * Returns the expires_in value of the last authorization reply, which DsrManager treats as
     * seconds; it is -1 when the reply had no such key.
     */
    public Long getExpired(){
        return expiredTime;
    }

    public DsrServerProxy(CommManager commManager, IServerProxyListener serverProxyListener) {
        super(commManager, serverProxyListener);
    }

    @Override
    protected void addHostParams(String action, Host host) {
        // Credentials are added only when the host has a URL, while the dsr action sends the token
        // stored by sendDsr instead.
        if("dsrAuth".equals(action)){
            if(!TextUtils.isEmpty(host.url)){
                host.params.put(SERVER_PARAMS_GRANT_TYPE,"client_credential");
                host.params.put(SERVER_PARAMS_APPID, appId);
                host.params.put(SERVER_PARAMS_APP_SECRET, appSecret);
            }
        }else if("dsr".equals(action)){
            host.params.put(SERVER_PARAMS_TOKEN, token);
        }
    }

    /**
     * Stores the credentials before sending because addHostParams reads them from these fields,
     * not from the call's arguments.
     */
    public void sendDsrAuthorization(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        sendData(ICommCallback.MODE.READ, null, "dsrAuth" ,1, 5000);
    }

    public void sendDsr(String accessToken, byte[] body) {
        // Results of an earlier recognition are cleared up front, so a request that fails leaves
        // an empty list.
        dsrResults.clear();
        this.token = accessToken;
        sendData(ICommCallback.MODE.READ_WRITE, body,"dsr",1,5000);
    }

    @Override
    protected void handleResponse(String action,byte[] data) {
        JSONObject root = null;
        try {
            // A decoding or JSON error leaves root null and marks failure, so the second block is
            // skipped entirely.
            String respStr = new String(data, "utf-8");
            // 授权响应中含有access_token，不输出到日志
            QAdLog.i(DsrServerProxy.this.getClass().getName(), "received response:" + ("dsrAuth".equals(action) ? "" : respStr));
            root = new JSONObject(respStr);
        }catch (JSONException | UnsupportedEncodingException e){
            isSuccess = false;
            errMsg = "parse response error";
        }
        try {

            if(root != null){
                if("dsrAuth".equals(action)){
                    // Either error key alone marks failure; otherwise success needs a non-empty
                    // access_token, and a missing expires_in gives -1.
                    if(root.has("errcode") || root.has("errmsg")){
                        isSuccess = false;
                        errCode = root.optString("errcode");
                        errMsg = root.optString("errmsg");
                    }else {
                        token = root.optString("access_token","");
                        isSuccess = !TextUtils.isEmpty(token) ? true : false;
                        expiredTime = root.optLong("expires_in",-1);
                    }
                }else if("dsr".equals(action)){
                    dsrResults.clear();
                    // A missing ret counts as -1 and so as failure, while ret 0 with no res object
                    // succeeds with an empty list.
                    ret = root.optInt("ret",-1);
                    if(ret == 0){
                        isSuccess = true;

                        if (root.has("res")){
                            JSONObject resObj = root.getJSONObject("res");
                            JSONArray sentenArray = resObj.getJSONArray("sentences");
                            for (int i = 0; i < sentenArray.length(); i++) {
                                DsrResult result = DsrResult.from(sentenArray.getJSONObject(i));
                                dsrResults.add(result);
                            }
                        }
                    }else{
                        isSuccess = false;
                        errCode = root.optString("errcode");
                        errMsg = root.optString("errmsg");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getRet() {
        return ret;
    }

    public ArrayList<DsrResult> getDsrResults() {
        return dsrResults;
    }

    public static class DsrResult{
        public String text;
        public float confidence;
        public float similarity;
        public String comment;

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("[")
                    .append(text).append(";")
                    .append(String.format("%2f",confidence)).append(";")
                    .append(String.format("%2f",similarity)).append(";")
                    .append(comment)
                    .append("]");
            return sb.toString();
        }

        /**
         * Missing text or comment become empty strings, and a missing number becomes NaN through
         * optDouble.
         */
        public static DsrResult from(JSONObject resObj){
            DsrResult result = new DsrResult();
            result.text = resObj.optString("text");
            result.confidence = (float) resObj.optDouble("confidence");
            result.similarity = (float) resObj.optDouble("similarity");
            result.comment = resObj.optString("comment");
            return result;
        }
    }
}
