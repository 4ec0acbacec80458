package com.tencent.nbagametime.model.beans;

import java.util.List;

/** The headline banners. */
public class BannerRes extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Banner> banner;

        public List<Banner> getBanner() {
            return banner;
        }
    }

    /**
     * One banner: its picture (pic, else phonePic) and what a tap opens (type h5 with jumpType
     * inner/outer/stay, or news).
     */
    public static class Banner {
        public String pic;
        public String phonePic;
        public String title;
        public String type;
        public String jumpType;
        public String jumpUrl;
        public String newsId;
    }
}
