/*
 * Holds one prize game record with score, play state and time taken, and passes it between Android
 * components through a Parcel. Identity rests on gameId alone, and writeToParcel and CREATOR must
 * handle the eleven fields in one fixed order.
 */
package com.tencent.nbagametime.model

import android.os.Parcel
import android.os.Parcelable

data class CNYGame(
    var gameId: String?,
    var prizeInfoId: String,
    var prizeType: String,
    var detailText: String?,
    var uid: String,
    var prizeName: String,
    var tips: String?,
    var canPlay: Boolean,
    var score: Int,
    var isGet: Boolean,
    var takeSecond: Int
) : Parcelable {
    // Games are considered equal when their ids match
    override fun equals(other: Any?): Boolean {
        // Only gameId counts, so games sharing an id but differing in score or state are equal,
        // and two null ids are equal too; any other type falls back to identity through
        // super.equals.
        return if (other is CNYGame) {
            other.gameId == gameId
        } else {
            super.equals(other)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Only gameId is hashed, as equals compares only gameId; a null id hashes to 0.
        return gameId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CNYGame(gameId=$gameId, prizeInfoId=$prizeInfoId, prizeType=$prizeType, detailText=$detailText, uid=$uid, prizeName=$prizeName, tips=$tips, canPlay=$canPlay, score=$score, isGet=$isGet, takeSecond=$takeSecond)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CNYGame> {
            override fun createFromParcel(parcel: Parcel): CNYGame {
                // Values are read in exactly the order writeToParcel wrote them; canPlay is the
                // eighth value, and any nonzero int reads as true.
                return CNYGame(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CNYGame?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Seven strings, then four ints; changing a field here needs the same change in
     * createFromParcel, and CNYUpload nests this layout for each game.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeString(prizeInfoId)
        parcel.writeString(prizeType)
        parcel.writeString(detailText)
        parcel.writeString(uid)
        parcel.writeString(prizeName)
        parcel.writeString(tips)
        parcel.writeInt(if (canPlay) 1 else 0)
        parcel.writeInt(score)
        parcel.writeInt(if (isGet) 1 else 0)
        parcel.writeInt(takeSecond)
    }
}
