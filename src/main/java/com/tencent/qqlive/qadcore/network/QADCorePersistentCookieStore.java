/*
 * Keeps HTTP cookies in a two-level in-memory map, keyed first by domain and then by cookie name,
 * and mirrors that map to a private SharedPreferences file. The constructor loads each stored
 * value by hex-decoding and deserializing it, and drops entries that fail to decode, have expired
 * or lack a domain. add checks the cookie against the URI host and fills in a missing domain, then
 * addCookie stores the cookie with a computed expiry date or deletes it by name. get returns login
 * cookies followed by matching stored cookies, and prunes expired entries as it goes. Changes in
 * memory reach disk only when persistentCookies is called, which rewrites the whole file from the
 * map.
 */
package com.tencent.qqlive.qadcore.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QADCorePersistentCookieStore implements CookieStore
{
    private static final String TAG = "QADCorePersistentCookieStore";
    private static final String COOKIE_PREFS = "qad.CookiePrefsFile";
    /**
     * Suffix that gates which request hosts receive login cookies and which domain keys are
     * searched for the appuser cookie.
     */
    private static final String L_QQ_DOMAIN = ".l.qq.com";
    
    private final SharedPreferences cookiePrefs; // qad.CookiePrefsFile 中的所有信息
    // 第一个String是域名，ConcurrentHashMap是一系列QAdCompatibleCookie(cookie和时间)。
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, AdCoreCompatibleCookie>> cookies; // 可以理解为文件内容的一个内存缓存

    public QADCorePersistentCookieStore()
    {
        // Needs AdCoreUtils.CONTEXT to be set before the store is constructed.
        cookiePrefs = AdCoreUtils.CONTEXT.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        cookies = new ConcurrentHashMap<>();

        // 从磁盘的cookie文件恢复到缓存中去
        Map<String, ?> cookiesMap = cookiePrefs.getAll();
        QAdLog.i(TAG, "get, cookie: " + TAG + ", cookiesMap: " + cookiesMap);
        if (cookiesMap != null)
        {
            for (Map.Entry<String, ?> entry : cookiesMap.entrySet())
            {
                Object value = entry.getValue();
                // 检查与解码 cookie file 中的 value
                if (value != null && value instanceof String)
                {
                    AdCoreSerializableCookie decodedSerCookie = decodeSerCookie((String) value);
                    if (decodedSerCookie == null)
                    {
                        continue;
                    }
                    HttpCookie decodedCookie = decodedSerCookie.getCookie();
                    Date expiredTime = decodedSerCookie.getExpiryDate();

                    // A positive result means the stored expiry is still in the future; zero or
                    // negative means the entry is skipped and stays out of memory.
                    int t = expiredTime.compareTo(new Date(System.currentTimeMillis()));
                    QAdLog.i(TAG, "get, cookie: " + TAG + ", decodedCookie: " + decodedCookie + ", t: " + t +
                            ", decodedSerCookie: " + decodedSerCookie);
                    if (decodedCookie != null && t > 0 && decodedCookie != null)
                    { // 略去expired的cookie
                        // The in-memory key comes from the cookie's own domain, not from the
                        // preference key, so the name concatenation used when writing never has to
                        // be split apart again.
                        String domain = decodedCookie.getDomain();
                        if (domain == null)
                        {
                            continue;
                        }
                        ConcurrentHashMap<String, AdCoreCompatibleCookie> curCookies = cookies.get(domain);
                        if (curCookies == null)
                        {
                            curCookies = new ConcurrentHashMap<>();
                            cookies.put(domain, curCookies);
                        }
                        // A later entry with the same domain and name overwrites an earlier one,
                        // so only one cookie per name survives for each domain.
                        curCookies.put(decodedCookie.getName(), new AdCoreCompatibleCookie(decodedCookie, expiredTime));
                    }
                }
            }
        }
    }

    /**
     * Performs no host check of its own, so callers other than add must supply a cookie that
     * already has a domain; a cookie without one is silently ignored. The domain bucket is created
     * even when the cookie turns out to be expired.
     */
    public synchronized void addCookie(HttpCookie cookie)
    {
        String domain = cookie.getDomain();
        String cName = cookie.getName();
        if (domain == null)
        {
            return;
        }

        ConcurrentHashMap<String, AdCoreCompatibleCookie> curCookies = cookies.get(domain);
        if (curCookies == null)
        {
            curCookies = new ConcurrentHashMap<>();
            cookies.put(domain, curCookies);
        }

        boolean hasExpired = cookie.hasExpired();
        QAdLog.i(TAG, "addCookie, domain: " + domain + ", name: " + cName + ", hasExpired: " + hasExpired);
        if (!hasExpired)
        {
            Date expiratedTime = null;
            // maxAge为-1表示会话cookie，按最大时间处理
            if (cookie.getMaxAge() == -1L)
            {
                // A maxAge of -1 gets an expiry of Integer.MAX_VALUE seconds after the epoch,
                // converted to milliseconds with a long multiply, so the entry is never pruned as
                // expired.
                expiratedTime = new Date(Integer.MAX_VALUE * 1000L);
            } else
            {
                // maxAge is in seconds and is long, so the product is computed in long; for
                // example, maxAge 3600 gives now plus 3,600,000 ms.
                expiratedTime = new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000);
            }
            curCookies.put(cName, new AdCoreCompatibleCookie(cookie, expiratedTime));
        } else
        {// 移除相同且已经过期的
            // An already expired cookie, such as one with maxAge 0, acts as a deletion of any
            // stored cookie with the same name in that domain.
            curCookies.remove(cName);
        }
    }

    /**
     * Wipes the disk file with a blocking commit and then empties the memory map, so both copies
     * are empty when the method returns.
     */
    public synchronized void clear()
    {
        SharedPreferences.Editor prefsEditor = cookiePrefs.edit();
        prefsEditor.clear();
        prefsEditor.commit();
        cookies.clear();
    }

    /**
     * Serializes the cookie with Java object serialization and hex-encodes the bytes so they fit
     * in a string preference; returns null if serialization throws.
     */
    protected String encodeCookie(AdCoreSerializableCookie cookie)
    {
        if (cookie == null)
        {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try
        {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (Exception e)
        {
            return null;
        }
        return byteArrayToHexString(os.toByteArray());
    }

    protected AdCoreSerializableCookie decodeSerCookie(String cookieString)
    {
        QAdLog.i(TAG, "decodeSerCookie, cookieString: " + cookieString);

        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream ois = null;
        AdCoreSerializableCookie cookie = null;
        try
        {
            byte[] bytes = hexStringToByteArray(cookieString);
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(byteArrayInputStream);
            // Any failure, whether bad hex, corrupt bytes or a class mismatch, is caught and
            // logged, and null is returned, which the constructor treats as "skip this entry".
            cookie = (AdCoreSerializableCookie) ois.readObject();
        } catch (Throwable e)
        {
            QAdLog.e(TAG, "decodeCookie failed" + e);
        } finally
        {
            if (byteArrayInputStream != null)
            {
                try
                {
                    byteArrayInputStream.close();
                } catch (Throwable e1)
                {
                }
            }
            if (ois != null)
            {
                try
                {
                    ois.close();
                } catch (Throwable e2)
                {
                }
            }
        }
        return cookie;
    }

    protected String byteArrayToHexString(byte[] b)
    {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte element : b)
        {
            // Masking with 0xff turns the signed byte into 0–255, and values below 16 get a
            // leading zero so that each byte always takes two characters; for example, 0x0A
            // becomes "0a" and then "0A" after upper-casing.
            int v = element & 0xff;
            if (v < 16)
            {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase();
    }

    protected byte[] hexStringToByteArray(String s)
    {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2)
        {
            // Each pair of hex digits becomes one byte; for example, "7F" gives (7 << 4) + 15 =
            // 127.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    @Override
    public void add(URI uri, HttpCookie cookie)
    {
        // This method is not synchronized itself, but the map update happens inside the
        // synchronized addCookie.
        if (uri == null || cookie == null)
        {
            return;
        }
        String uriHost = uri.getHost();
        QAdLog.i(TAG, "add, host: " + uriHost);
        if (TextUtils.isEmpty(uriHost))
        {
            return;
        }
        String domain = cookie.getDomain();
        QAdLog.i(TAG, "add, domain: " + domain);
        // 过滤不符合规则的
        if (!TextUtils.isEmpty(domain) && !hostMatchesDomain(uriHost, domain))
        {
            return;
        }
        if (TextUtils.isEmpty(domain))
        {
            // 针对domain为空的情况进行补充
            cookie.setDomain(uriHost);
        }
        addCookie(cookie);
    }

    private static boolean hostMatchesDomain(String host, String domain)
    {
        if (domain.startsWith("."))
        {
            // A leading dot matches subdomains and the bare domain: ".l.qq.com" matches
            // "a.l.qq.com" through endsWith and "l.qq.com" through the substring check.
            return host.endsWith(domain) || host.equals(domain.substring(1));
        }
        // Without a dot, the match is either exact or a subdomain on a label boundary: "qq.com"
        // matches "x.qq.com" but not "xqq.com".
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Login cookies come first and only for URLs whose host ends with ".l.qq.com". After them come
     * stored cookies whose domain key matches the host or a parent domain of it. Only the domain
     * match and expiry are checked;
     * expired cookies are removed from memory along the way.
     */
    @Override
    public synchronized List<HttpCookie> get(URI uri)
    {
        QAdLog.i(TAG, "get, cookie: " + "get" + ", uri: " + uri);
        List<HttpCookie> ret = new ArrayList<>();
        if (uri == null)
        {
            return ret;
        }
        String requestHost = uri.getHost();
        if (TextUtils.isEmpty(requestHost))
        {
            return ret;
        }
        String url = uri.toString();
        List<HttpCookie> listCookie = getLoginCookie(url);
        if (listCookie != null)
        {
            ret.addAll(listCookie);
        }
        QAdLog.i(TAG, "get, cookie: cookies size = " + cookies.size());
        QAdLog.i(TAG, "get, cookie: cookies = " + cookies);
        for (String cookieHost : cookies.keySet())
        {
            if (requestHost != null && hostMatchesDomain(requestHost, cookieHost))
            {// 过滤domain
                // 一个domain比较下对应的cookies
                for (Map.Entry<String, AdCoreCompatibleCookie> cookieEntry : cookies.get(cookieHost).entrySet())
                {
                    if (cookieEntry == null)
                    {
                        QAdLog.i(TAG, "get, cookie: entry null");
                        continue;
                    }
                    AdCoreCompatibleCookie comCookie = cookieEntry.getValue();
                    if (comCookie == null)
                    {
                        QAdLog.i(TAG, "get, cookie: comCookie = entry.getValue null");
                        continue;
                    }
                    HttpCookie httpCookie = comCookie.getCookie();
                    if (httpCookie == null)
                    {
                        QAdLog.i(TAG, "get, cookie: comCookie.getCookie null");
                        continue;
                    }

                    String cName = cookieEntry.getKey();
                    int t = comCookie.getExpiredTime().compareTo(new Date(System.currentTimeMillis()));
                    QAdLog.i(TAG, "get, cookie: " + httpCookie + ", t: " + t + " url = " + url);
                    if (t <= 0)
                    {
                        (cookies.get(cookieHost)).remove(cName);
                    } else
                    {
                        ret.add(httpCookie);
                    }
                }
            }
        }
        QAdLog.i(TAG, "get, cookie: listsz = " + ret.size());
        return ret;
    }

    // 登录cookie不会持久化，不需要过了有效期自动删除
    private List<HttpCookie> getLoginCookie(String url)
    {
        if (url == null)
        {
            return null;
        }
        // host不以.l.qq.com结尾的url不加载登录cookie
        String host = URI.create(url).getHost();
        // Requests to other hosts get an empty login set, and getLoginCookie returns null, which
        // get skips.
        if (host == null || !host.endsWith(L_QQ_DOMAIN))
        {
            return null;
        }

        String cookie = AdCoreStore.getInstance().getLoginCookie();

        if (TextUtils.isEmpty(cookie))
        {
            return null;
        }

        List<HttpCookie> ret = new ArrayList<>();
        // Each semicolon-separated piece is parsed on its own as a separate cookie; for example,
        // "a=1; b=2" yields cookies a and b. A piece that fails to parse is skipped without
        // affecting the others.
        String[] currentKeyValues = cookie.split(";");
        for (String keyValue : currentKeyValues)
        {
            try
            {
                keyValue = keyValue.trim();
                if (TextUtils.isEmpty(keyValue))
                {
                    continue;
                }
                List<HttpCookie> listCookie = HttpCookie.parse(keyValue);

                if (listCookie != null)
                {
                    ret.addAll(listCookie);
                }
            } catch (Exception e)
            {
            }
        }
        return ret;
    }

    @Override
    public List<HttpCookie> getCookies()
    {
        return null;
    }

    @Override
    public List<URI> getURIs()
    {
        return null;
    }

    /**
     * uri and cookie must be non-null. The cookie name is removed from every domain that matches
     * the host or a parent domain of it, in memory only. Returns true if any domain matched, even
     * when no cookie had that name.
     */
    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie)
    {
        String requestHost = uri.getHost();
        boolean result = false;
        for (Map.Entry<String, ConcurrentHashMap<String, AdCoreCompatibleCookie>> cookieEntry : cookies.entrySet())
        {
            String domain = cookieEntry.getKey();
            ConcurrentHashMap<String, AdCoreCompatibleCookie> curCookies = cookieEntry.getValue();

            if (hostMatchesDomain(requestHost, domain) && curCookies != null)
            {
                curCookies.remove(cookie.getName());
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean removeAll()
    {
        clear();
        return false;
    }

    public synchronized void persistentCookies()
    {
        SharedPreferences.Editor prefsEditor = cookiePrefs.edit();
        // Clearing first means that cookies removed or expired in memory also disappear from disk,
        // because only the entries written below remain. apply writes asynchronously.
        prefsEditor.clear();
        for (String cookieHost : cookies.keySet())
        {
            // 一个domain比较下对应的cookies
            for (Map.Entry<String, AdCoreCompatibleCookie> cookieEntry : cookies.get(cookieHost).entrySet())
            {
                if (cookieEntry == null)
                {
                    continue;
                }
                String cName = cookieEntry.getKey();
                AdCoreCompatibleCookie comCookie = cookieEntry.getValue();
                if (comCookie == null)
                {
                    continue;
                }
                HttpCookie httpCookie = comCookie.getCookie();
                if (httpCookie == null)
                {
                    continue;
                }
                Date expiredTime = comCookie.getExpiredTime();
                int t = expiredTime.compareTo(new Date(System.currentTimeMillis()));
                QAdLog.i(TAG, "persistentCookies, name: " + cName + ", cookie: " + httpCookie +
                        ", ExpiredTime: " + expiredTime + ", compare ret: " + t);
                if (t <= 0)
                {
                    // Expired entries are pruned from memory here as well, so a persist call also
                    // cleans the cache.
                    cookies.get(cookieHost).remove(cName);
                } else
                {
                    try
                    {
                        String encodeCookie = encodeCookie(new AdCoreSerializableCookie(
                                httpCookie, expiredTime));
                        // The preference key is the domain concatenated with the name; reading it
                        // back relies only on the serialized value.
                        prefsEditor.putString(cookieHost + cName, encodeCookie);
                    } catch (Throwable e)
                    {

                    }
                }
            }
        }
        prefsEditor.apply();
    }

    /**
     * Returns the value of a cookie named appuser, compared case-insensitively, from any domain
     * ending in ".l.qq.com", or null if there is none. Expiry is not checked, and if several
     * match, the last one visited in map iteration order wins.
     */
    public synchronized String getAppUserFromLQQDomain()
    {
        String appuser = null;
        for (String key : cookies.keySet())
        {
            if (key == null)
            {
                continue;
            }
            Map<String, AdCoreCompatibleCookie> value = cookies.get(key);
            for (Map.Entry<String, AdCoreCompatibleCookie> entry : value.entrySet())
            {
                AdCoreCompatibleCookie compatibleCookie = entry.getValue();
                if (compatibleCookie != null)
                {
                    HttpCookie cookie = compatibleCookie.getCookie();
                    if (cookie != null && "appuser".equalsIgnoreCase(cookie.getName()) && key.endsWith(L_QQ_DOMAIN))
                    {
                        appuser = cookie.getValue();
                    }
                }
            }
        }
        return appuser;
    }
}
