package com.tencent.qqlive.mediaad.videoad;

import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;

/**
 * Every callback carries adType, so one listener can serve several anchor ad types and route each
 * event by that type.
 */
public interface AnchorAdListener {

    /**
     * 实现播放器，页面，自定义的参数传递通道
     * @param paramName
     * @param param
     * @param adType
     * @return
     */
    public Object onCustomCommand(String paramName, Object param, int adType);

    /**
     * 根据ad type 返回播放器合适的父容器需要UI支持
     * @param adType
     * @return
     */
    public ViewGroup getParentView(int adType);

    /**
     * 收到广告结果
     * @param adAnchorItem
     * @param adType
     */
    public void onReceiveAd(AdAnchorItem adAnchorItem, int adType);

    /**
     * 需要播放器回传当前播放时间
     * @param adType
     * @return
     */
    public int reportPlayPosition(int adType);

    /**
     * 广告错误
     * @param errCode
     * @param adType
     */
    public void onFailed(ErrorCode errCode, int adType);

    /**
     * 广告销毁了
     * @param adType
     */
    void onAnchorAdDestoryed(int adType);

    /**
     *落地页将要展现的回调
     */
    public void onLandingViewWillPresent(int adType);

    /**
     *落地页展示完毕
     */
    public void onLandingViewPresented(int adType);

    /**
     * 落地页关闭完毕
     */
    public void onLandingViewClosed(int adType);
}
