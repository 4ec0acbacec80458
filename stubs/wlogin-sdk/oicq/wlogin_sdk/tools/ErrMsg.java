// Stand-in for the QQ WT sign-in SDK (oicq.wlogin_sdk), which no registry serves. No QQ sign-in service
// runs here: no account was signed in before, and every sign-in request fails as not available.
package oicq.wlogin_sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;

/** Why a sign-in request failed. */
public class ErrMsg implements Parcelable {
    private final String message;

    public ErrMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrMsg> CREATOR = new Creator<ErrMsg>() {
        @Override
        public ErrMsg createFromParcel(Parcel in) {
            return new ErrMsg(in.readString());
        }

        @Override
        public ErrMsg[] newArray(int size) {
            return new ErrMsg[size];
        }
    };
}
