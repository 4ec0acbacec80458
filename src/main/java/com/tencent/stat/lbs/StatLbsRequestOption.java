/*
 * Options for a nearby-user query: a count defaulting to 20, optional attribute and extra filters,
 * a strategy code, and a URL with a fixed fallback.
 */
package com.tencent.stat.lbs;

import android.text.TextUtils;

import java.util.Map;

/**
 * 请求用户的配置项
 * 
 */
public class StatLbsRequestOption extends Option {
    /**
     * 查询的个数。查询最近多少个用户
     */
    private int count = 20;
    /**
     * @Fields userAttr : 主动查用户属性
     */
    private StatUserAttr userAttr = null;
    /**
     * 主动查附加属性
     */
    private Map<String, String> ext = null;
    /**
     * @Fields locationStrategy : 定位策略
     */
    private int locationStrategy = 0;

    @Override
    public String getUrl() {
        return TextUtils.isEmpty(url) ? "https://api.lbs-stats.example/lbs/neighbor/v1" : url;
    }

    public StatUserAttr getUserAttr() {
        return userAttr;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public int getCount() {
        return count;
    }

    /**
     * @return the locationStrategy
     */
    public int getLocationStrategy() {
        // Defaults to 0, which the client's request switch handles like any unmatched code,
        // sending without waiting for a fix.
        return locationStrategy;
    }

}
