/*
 * Re-signs media URLs when the timestamp in their auth_key query parameter is close to lapsing.
 * reBuildUrl first checks that the shared static auth_key and expired_seconds are set; if either
 * is empty, the URL is returned unchanged. It then asks needRebuild whether a new signature is
 * due. When it is, buildUrl copies the URL and puts in a fresh auth_key of the form
 * time-time-0-hash, where the hash is MD5 over the encoded path, both times, 0 and the key.
 */
package com.midavel.videocache;

import android.net.Uri;
import android.util.Log;

import java.security.MessageDigest;

public class VideoCatchUrlCreator {
    String LogTag = "VideoUrlCreator";
    /**
     * 用于生成 auth_key 签名的密钥
     */
    public static  String auth_key = "";
    /**
     * auth_key 过期秒数
     */
    public static  String expired_seconds = "";

    String testUrl = "https://vod.example/wsa/2520431D8866504D25801B9C681C7DC6EBD04DD6/shd/11516f56dc1fd8020c2933fcf26dafcb.m3u8?cdn_provider=110&ver=0.1.10&auth_key=1721295520-1721295520-0-ebcdcd8b7f3c89baf7150043400eab7c";

    /**
     * True once auth_key holds a non-empty value; the preload task also checks this before reusing
     * a cached playlist.
     */
    public static boolean canResignAuthKey(){
        return !auth_key.isEmpty();
    }

    String   KeyAuth = "auth_key";

    /**
     * Logs testUrl before and after reBuildUrl so the two can be compared in the log.
     */
    public void test(){
       var url = reBuildUrl(testUrl);
        Log.e(LogTag, testUrl);
        Log.e(LogTag, url);
    }
    /**
     *  url 是否需要重新构建：签名时间早于 当前时间 + 过期秒数 + 3 个视频时长 时重新构建
     * @param url
     * @return
     */
    public boolean needRebuild(String url){
        Uri uri = Uri.parse(url);
        try {
            String durationStr =  uri.getQueryParameter("duration");
            // Used when the URL has no duration parameter, so the margin becomes 30 seconds plus
            // expired_seconds.
            long duration = 10L; // 默认视频时长
            if(durationStr != null && !durationStr.isEmpty()){
                duration = Long.parseLong(durationStr);
            }

            String authValue = uri.getQueryParameter(KeyAuth);
            if(authValue != null && !authValue.isEmpty()){
                String[] arr =  authValue.split("-");
                // auth_key 中第一个参数是 时间
                if(arr.length > 0 && Long.parseLong(arr[0])
                        < System.currentTimeMillis()/1000 + Long.parseLong(expired_seconds) + duration * 3){
                    return true;
                }
            }
            return false;
        }catch (Exception ex){
            Log.e(LogTag,"url 构建判断失败", ex);
            return false;
        }
    }

    public String reBuildUrl(String originalUrl){
            Log.e(LogTag,"原始地址 = " + originalUrl);
        if(auth_key == null || auth_key.isEmpty() ) return  originalUrl;
        if(expired_seconds == null || expired_seconds.isEmpty()) return originalUrl;
        if(!needRebuild(originalUrl)) return  originalUrl;
        String url = buildUrl(originalUrl);
        Log.e(LogTag,"新的地址 = " + url);
        return url;
    }
    public String buildUrl(String originalUrl) {
        try {
            Uri parsedUrl = Uri.parse(originalUrl);

            // 获取URL的路径部分，并对其进行URL编码
            String encodedPath = Uri.encode(parsedUrl.getPath(), "/");

            // 确保编码后的路径以 '/' 开头
            if (!encodedPath.startsWith("/")) {
                encodedPath = "/" + encodedPath;
            }
            // 构建新的URI，去掉原URL中的查询参数
            Uri.Builder newUriBuilder = parsedUrl.buildUpon().clearQuery();
            // 获取当前时间戳
            String currentTime = String.valueOf(System.currentTimeMillis() / 1000);


            // Both timestamps are the same current second, and the middle field is a fixed 0 in
            // both the value and the hashed text.
            String authStr =  currentTime + "-" + currentTime + "-" + "0-" + MD5(encodedPath + "-" + currentTime + "-" + currentTime + "-" + "0" + "-" + auth_key);

            // 按原顺序复制查询参数，auth_key 替换为新签名
            for (String paramName : parsedUrl.getQueryParameterNames()) {
                String paramValue = parsedUrl.getQueryParameter(paramName);
                // Only an existing auth_key is replaced, so a URL without one gets no signature
                // added.
                if(paramName.equals(KeyAuth)) {
                    newUriBuilder.appendQueryParameter(KeyAuth,  authStr);
                    continue;
                }
                newUriBuilder.appendQueryParameter(paramName,   paramValue);
            }

            return newUriBuilder.build().toString();
        } catch (Exception e) {
            Log.e(LogTag,"url rebuild 失败", e);
        }
        // Reached only after an exception, so a failed rebuild leaves the caller with the URL it
        // passed in.
        return originalUrl;
    }

    /**
     * Each digest byte becomes two lowercase hex digits, high nibble first, so the 16-byte MD5
     * gives 32 characters. The shift masks with 0xf to drop sign-extended bits. Returns an empty
     * string if the digest cannot be made.
     */
    public static String MD5(String toEncrypt) {
        char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = toEncrypt.getBytes();
            // 获得MD5摘要算法的MessageDigest对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            // 使用指定的字节更新摘要。
            mdInst.update(btInput);

            // 获得摘要
            byte[] md = mdInst.digest();

            // 把摘要转换成十六进制的字符串形式
            char[] str = new char[md.length * 2];
            int k = 0;

            for (byte byte0 : md) {
                str[k++] = hexChar[byte0 >>> 4 & 0xf];
                str[k++] = hexChar[byte0 & 0xf];
            }

            return new String(str).toLowerCase();

        } catch (Exception e) {
        }
        return "";
    }
}
