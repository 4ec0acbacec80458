/*
 * Where a share was started; reportShareEvent reports the des text.
 */
package com.tencent.nbagametime.datatreating

/**
 * 分享的运营位置
 */
public enum class ShareOperationPosition(val des: String) {
    TopRightCorner("右上角"),
    VideoRecommendation("视频推荐"),
    BottomRight("右下角"),
    FeedList("信息流");
}
