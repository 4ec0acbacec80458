package com.tencent.nbagametime.model;

/** The easter-egg answer of the legacy API: the egg shown at the lower right of detail pages. */
public class EggBean {

    public static class Data {
        public LowerRight lowerRight;
    }

    /** The egg's picture (picType "gif" or an image; cached under its address's hash), link and limit text. */
    public static class LowerRight {
        public String isShow;
        public String pic;
        public String picType;
        public String url;
        public String limitDesc;
    }
}
