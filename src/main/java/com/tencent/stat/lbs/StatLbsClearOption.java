/*
 * Clear-location option whose URL falls back to a fixed endpoint when url is null or empty.
 */
package com.tencent.stat.lbs;

import android.text.TextUtils;

/**
 * 清理用户位置上报配置项
 * 
 */
public class StatLbsClearOption extends Option {

    @Override
    public String getUrl() {
        return TextUtils.isEmpty(url) ? "https://api.lbs-stats.example/lbs/cleargeo/v1" : url;
    }
}
