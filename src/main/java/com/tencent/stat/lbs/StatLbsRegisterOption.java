/*
 * Registration option whose URL falls back to a fixed endpoint when url is null or empty.
 */
package com.tencent.stat.lbs;

import android.text.TextUtils;

/**
 * 注册用户的基本信息
 * 
 */
public class StatLbsRegisterOption extends Option {

    @Override
    public String getUrl() {
        return TextUtils.isEmpty(url) ? "https://api.lbs-stats.example/lbs/reginfo/v1" : url;
    }

}
