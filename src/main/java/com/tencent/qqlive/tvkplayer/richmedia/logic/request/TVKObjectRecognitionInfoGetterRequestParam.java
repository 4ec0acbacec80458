/*
 * Carries the inputs of an object-recognition info request: a video id, a playback time in
 * milliseconds and an optional box. It reports getter type 1, the same type the object-recognition
 * response class reports. The nested box clamps each coordinate when it is written and adjusts it
 * when it is read, through one shared helper, so callers can get back a value slightly different
 * from the one they stored.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.request;

import java.util.Locale;

public class TVKObjectRecognitionInfoGetterRequestParam extends TVKRichMediaInfoGetterRequestParam {

    /**
     * Tolerance and nudge size used by getCompatibleValue: a value within this distance of a whole
     * number is moved this far away from it.
     */
    private static final double MIN_DIFF = 1E-06d;

    //vid
    private String mVid;
    //目前播放时间 ，ms
    private long   mTimeMs;
    //矩形框 可为空
    private TVKObjectRecognitionInfoGetterBox mBox;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    public long getTimeMs() {
        return mTimeMs;
    }

    public void setTimeMs(long timeMs) {
        this.mTimeMs = timeMs;
    }

    public TVKObjectRecognitionInfoGetterBox getBox() {
        return mBox;
    }

    public void setBox(TVKObjectRecognitionInfoGetterBox box) {
        this.mBox = box;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "vid:%s, time:%d, box:%s", mVid, mTimeMs, mBox);
    }

    @Override
    public int getRichMediaGetterType() {
        return 1;
    }

    public static class TVKObjectRecognitionInfoGetterBox {
        private double mUpperLeftX;
        private double mUpperLeftY;
        private double mWidth;
        private double mHeight;
        private double mTotalWidth;
        private double mTotalHeight;

        public double getUpperLeftX() {
            return getCompatibleValue(mUpperLeftX);
        }

        public void setUpperLeftX(double upperLeftX) {
            // Negative input and NaN both become 0.0, because the comparison with 0 is false for
            // them; the other five setters follow the same rule.
            this.mUpperLeftX = upperLeftX > 0 ? upperLeftX : 0d;
        }

        public double getUpperLeftY() {
            return getCompatibleValue(mUpperLeftY);
        }

        public void setUpperLeftY(double upperLeftY) {
            this.mUpperLeftY = upperLeftY > 0 ? upperLeftY : 0d;
        }

        public double getWidth() {
            return getCompatibleValue(mWidth);
        }

        public void setWidth(double width) {
            this.mWidth = width > 0 ? width : 0d;
        }

        public double getHeight() {
            return getCompatibleValue(mHeight);
        }

        public void setHeight(double height) {
            this.mHeight = height > 0 ? height : 0d;
        }

        public double getTotalWidth() {
            return getCompatibleValue(mTotalWidth);
        }

        public void setTotalWidth(double totalWidth) {
            this.mTotalWidth = totalWidth > 0 ? totalWidth : 0d;
        }

        public double getTotalHeight() {
            return getCompatibleValue(mTotalHeight);
        }

        public void setTotalHeight(double totalHeight) {
            this.mTotalHeight = totalHeight > 0 ? totalHeight : 0d;
        }

        /**
         * Returns value unchanged unless it lies within MIN_DIFF of its nearest whole number; then
         * it is pushed MIN_DIFF further away. For example, 5.0 rounds to 5, differs by 0, is not
         * below 5 and comes back as 5.000001, while 4.9999995 is below 5 and comes back as
         * 4.9999985. A 0.0 stored by clamping therefore reads as 0.000001.
         */
        private double getCompatibleValue(double value) {
            double rounderValue = Math.round(value);
            if (Math.abs(value - rounderValue) < MIN_DIFF) {
                return value < rounderValue ? value - MIN_DIFF : value + MIN_DIFF;
            }
            return value;
        }

        @Override
        public String toString() {
            return "upperLeftX:" + getUpperLeftX() + ", upperLefxY:" + getUpperLeftY() + ", widht:" + getWidth() +
                    ", height:" + getHeight() + "totalWidth:" + getTotalWidth() + "totalHeight:" + getTotalHeight();
        }
    }
}
