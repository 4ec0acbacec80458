/*
 * Holds one badge's five nullable strings and earned flag, and implements Android's Parcelable so
 * it can be passed inside a Parcel. writeToParcel writes id, name, description, badgeUrl and
 * groupId, then the flag as 1 or 0. The nested Creator rebuilds the item by reading the same
 * values in that same order, and CREATOR exposes it under the field name the framework looks up.
 * Writing and reading have to change together.
 */
package com.tencent.nbagametime.model

import android.os.Parcel
import android.os.Parcelable

data class BadgeItem(
        var id: String? = "",
        var name: String? = "",
        var description: String? = "",
        var badgeUrl: String? = "",
        var groupId: String? = "",
        var isEarned: Boolean = false
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(badgeUrl)
        dest.writeString(groupId)
        dest.writeInt(if (isEarned) 1 else 0)
    }

    class Creator : Parcelable.Creator<BadgeItem>{
        /**
         * Each read takes the next value in write order. Any non-zero int restores isEarned as
         * true.
         */
        override fun createFromParcel(source: Parcel): BadgeItem {
            return BadgeItem(source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BadgeItem?> = arrayOfNulls(size)
    }

    companion object {
        const val INVALID = "-1"
        @JvmField val CREATOR: Parcelable.Creator<BadgeItem> = Creator()
    }
}
