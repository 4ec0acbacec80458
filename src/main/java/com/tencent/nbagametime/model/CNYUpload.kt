/*
 * Carries a batch of CNYGame records through a Parcel as a count followed by each game in
 * CNYGame's own field layout. Batch equality uses list equality, which calls CNYGame.equals and so
 * compares only game ids, position by position.
 */
package com.tencent.nbagametime.model

import android.os.Parcel
import android.os.Parcelable

data class CNYUpload(
    var cnyGames: ArrayList<CNYGame>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CNYUpload> {
            override fun createFromParcel(parcel: Parcel): CNYUpload {
                // The leading count says how many nested games follow; an empty batch reads 0 and
                // yields an empty list.
                val size = parcel.readInt()
                val games = ArrayList<CNYGame>(size)
                for (i in 0 until size) {
                    games.add(CNYGame.CREATOR.createFromParcel(parcel))
                }
                return CNYUpload(games)
            }

            override fun newArray(size: Int): Array<CNYUpload?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CNYUpload) return false

        return cnyGames == other.cnyGames
    }

    override fun hashCode(): Int {
        return cnyGames.hashCode()
    }

    override fun toString(): String {
        return "CNYUpload(cnyGames=$cnyGames)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = cnyGames.size
        // The count must be written before the games so createFromParcel knows how many to read.
        parcel.writeInt(size)
        for (game in cnyGames) {
            // Flags are passed as 0, and CNYGame.writeToParcel does not read them.
            game.writeToParcel(parcel, 0)
        }
    }
}
