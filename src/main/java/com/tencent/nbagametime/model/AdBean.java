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
