/*
 * Stores one game's status as JSON text, which a Parcel carries as a single string.
 */
package nbacode;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The status entry of one game of a game day, kept as the JSON the service sent.
 */
public class GameStatusItem implements Parcelable {

    public String json;

    public GameStatusItem(JSONObject jsonObject) {
        // A null object gives a null json, which the parcel writes and reads back as null.
        this.json = jsonObject == null ? null : jsonObject.toString();
    }

    protected GameStatusItem(Parcel in) {
        // Reads back the one string that writeToParcel writes; if fields are added, the two
        // methods must keep the same order.
        json = in.readString();
    }

    public static final Creator<GameStatusItem> CREATOR = new Creator<GameStatusItem>() {
        @Override
        public GameStatusItem createFromParcel(Parcel in) {
            return new GameStatusItem(in);
        }

        @Override
        public GameStatusItem[] newArray(int size) {
            return new GameStatusItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
