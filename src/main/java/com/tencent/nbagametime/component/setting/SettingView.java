/*
 * Callbacks the settings presenter sends to the screen: cache size and clear results delivered on
 * the main thread, the logout notice, and loading toggles plus the result for the teenager-info
 * request.
 */
package com.tencent.nbagametime.component.setting;

import com.midavel.account.bean.TeenagerUsedInfo;
import com.midavel.base.mvp.IView;

public interface SettingView extends IView {
    /**
     * 清除回调
     */
    void updateCleanup(Boolean aBoolean);

    /**
     * 获取缓存大小数据
     *
     * @param totalCacheSize
     */
    void updateDataSize(String totalCacheSize);

    /**
     * 退出登录
     *
     * @param aBoolean
     */
    void logoutCallback(Boolean aBoolean);

    /**
     * 显示Loading
     */
    void showLoading();

    /**
     * 隐藏Loading
     */
    void hideLoading();

    /**
     * 显示青少年信息
     *
     * @param teenagerInfo
     */
    void teenagerInfo(TeenagerUsedInfo teenagerInfo);
}
