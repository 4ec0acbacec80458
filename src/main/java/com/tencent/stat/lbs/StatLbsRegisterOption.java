package com.tencent.stat.lbs;

import android.text.TextUtils;

/**
 * 注册用户的基本信息
 * 
 */
public class StatLbsRegisterOption extends Option {

    @Override
    public String getUrl() {
        return TextUtils.isEmpty(url) ? "http://api.lbs-stats.example:80/lbs/reginfo/v1" : url;
    }

}
