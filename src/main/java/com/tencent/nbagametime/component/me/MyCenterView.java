package com.tencent.nbagametime.component.me;

import com.midavel.account.bean.DisplayUserInfo;
import com.midavel.account.bean.PickCoin;
import com.midavel.base.mvp.IView;

/**
 * 个人中心View接口
 */
public interface MyCenterView extends IView {
    /**
     * 更新用户个人数据
     * @param userInfo
     */
    void updateCenterInfo(DisplayUserInfo userInfo);

    /**
     * 获取请求数据失败
     */
    void onError(String code);

    /**
     *  更新球币P数据
     * @param coin
     */
    void updatePData(PickCoin coin);
}
