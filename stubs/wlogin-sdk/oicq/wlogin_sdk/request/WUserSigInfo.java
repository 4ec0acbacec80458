// Stand-in for the QQ WT sign-in SDK (oicq.wlogin_sdk), which no registry serves. No QQ sign-in service
// runs here: no account was signed in before, and every sign-in request fails as not available.
package oicq.wlogin_sdk.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The tickets of one sign-in (none here): the account and the domains tickets are asked for. */
public class WUserSigInfo implements Parcelable {
    public String uin = "";
    public List<String> _domains = new ArrayList<>();

    public WUserSigInfo() {
    }

    protected WUserSigInfo(Parcel in) {
        uin = in.readString();
        in.readStringList(_domains);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uin);
        dest.writeStringList(_domains);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WUserSigInfo> CREATOR = new Creator<WUserSigInfo>() {
        @Override
        public WUserSigInfo createFromParcel(Parcel in) {
            return new WUserSigInfo(in);
        }

        @Override
        public WUserSigInfo[] newArray(int size) {
            return new WUserSigInfo[size];
        }
    };
}
