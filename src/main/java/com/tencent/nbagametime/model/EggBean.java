package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The easter-egg answer of the legacy API: the egg shown at the lower right of detail pages. */
public class EggBean {

    /** Parcelable: EggUpdateService receives it as an intent extra. */
    public static class Data implements Parcelable {
        public LowerRight lowerRight;

        public Data() {
        }

        protected Data(Parcel in) {
            if (in.readInt() == 1) {
                lowerRight = new LowerRight();
                lowerRight.isShow = in.readString();
                lowerRight.pic = in.readString();
                lowerRight.picType = in.readString();
                lowerRight.url = in.readString();
                lowerRight.limitDesc = in.readString();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(lowerRight == null ? 0 : 1);
            if (lowerRight != null) {
                dest.writeString(lowerRight.isShow);
                dest.writeString(lowerRight.pic);
                dest.writeString(lowerRight.picType);
                dest.writeString(lowerRight.url);
                dest.writeString(lowerRight.limitDesc);
            }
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

    /** The egg's picture (picType "gif" or an image; cached under its address's hash), link and limit text. */
    public static class LowerRight {
        public String isShow;
        public String pic;
        public String picType;
        public String url;
        public String limitDesc;
    }
}
