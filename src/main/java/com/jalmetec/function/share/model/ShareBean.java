/*
 * Holds a share answer in public fields that also have getters and setters. ShareData is the part
 * that crosses screens as a Parcel. The Parcel constructor and writeToParcel must handle its four
 * strings in the same order (title, desc, url, pic), because a Parcel is read back by position
 * rather than by name.
 */
package com.jalmetec.function.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The share server's answer for an article or match: a code (0 = success) and the share data
 * (title, description, link, picture). The share data travels to the share screen as a parcel.
 */
public class ShareBean {
    public int code;
    public ShareData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ShareData getData() {
        return data;
    }

    public void setData(ShareData data) {
        this.data = data;
    }

    public static class ShareData implements Parcelable {
        private String title;
        private String desc;
        private String url;
        private String pic;

        public ShareData() {
        }

        /**
         * Adding a field means reading it here at the same place where writeToParcel writes it.
         */
        protected ShareData(Parcel in) {
            title = in.readString();
            desc = in.readString();
            url = in.readString();
            pic = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so fields that were never set come back as null on the
            // other side.
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(url);
            dest.writeString(pic);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild ShareData from a Parcel;
         * newArray only allocates an array of nulls of the given size.
         */
        public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
            @Override
            public ShareData createFromParcel(Parcel in) {
                return new ShareData(in);
            }

            @Override
            public ShareData[] newArray(int size) {
                return new ShareData[size];
            }
        };
    }
}
