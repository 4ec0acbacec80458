package com.tencent.qqlive.mediaplayer.info.recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Tencent video SDK's recommended-video list (com.tencent.qqlive.mediaplayer.info.recommend
 * .RecommendInfo; the SDK is not served). The stand-in SDK fetches none, so the cover list is empty.
 */
public class RecommendInfo {
    private final List<Object> coverItems = new ArrayList<>();

    public List<Object> getCoverItemsList() {
        return coverItems;
    }
}
