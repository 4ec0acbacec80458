package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The start-up ad answer of the legacy API (TencentApi.getStartUpAd). */
public class AdBean {

    /** One ad: its picture (cached under its address's hash), how long it shows, where a tap leads. */
    public static class Data implements Parcelable {
        public String phonePic;
        public String isShow;
        public String durationTime;
        public String jumpUrl;
        public String title;
        public String h5Type;
        public String needLogin;
        /** What a tap opens: h5, news, pic, theme or video (AdsActivity). */
        public String type;
        /** For h5: inner (the app's web page), outer (the browser) or stay. */
        public String jumpType;
        /** The article a news/pic/theme/video ad opens. */
        public String newsId;

        public Data() {
        }

        protected Data(Parcel in) {
            phonePic = in.readString();
            isShow = in.readString();
            durationTime = in.readString();
            jumpUrl = in.readString();
            title = in.readString();
            h5Type = in.readString();
            needLogin = in.readString();
            type = in.readString();
            jumpType = in.readString();
            newsId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phonePic);
            dest.writeString(isShow);
            dest.writeString(durationTime);
            dest.writeString(jumpUrl);
            dest.writeString(title);
            dest.writeString(h5Type);
            dest.writeString(needLogin);
            dest.writeString(type);
            dest.writeString(jumpType);
            dest.writeString(newsId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
