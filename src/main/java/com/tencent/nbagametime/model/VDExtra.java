/*
 * Pairs banner entries with LItem details; VDBanner wraps a banner list alone as its own object.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class VDExtra {
    public List<SlideRes.BannerBean> banner;
    public List<LItem> details;

    public static class VDBanner{
        public List<SlideRes.BannerBean> banner;

        public VDBanner(List<SlideRes.BannerBean> banner) {
            this.banner = banner;
        }
    }
}
