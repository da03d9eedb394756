/*
 * Carries a list of treasure domain models through a Parcel by writing the count and then each
 * model as a Serializable. TreasuresCreator reads the count and then that many entries back, in
 * the same order. Equality and hash code are based on the list alone.
 */
package com.quaderel.app.ui.event.treasurehunt.prizes

import android.os.Parcel
import android.os.Parcelable
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import java.util.ArrayList

class TreasureHuntTreasuresParcelable(val treasures: List<TreasureHuntTreasureDomainModel>) :
    Parcelable {

    override fun toString(): String {
        return buildString {
            append("TreasureHuntTreasuresParcelable(")
            append("leaderBoardEntries=")
            append(treasures)
            append(')')
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TreasureHuntTreasuresParcelable) return false
        if (treasures != other.treasures) return false

        return true
    }

    override fun hashCode(): Int {
        return treasures.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many entries
        // follow.
        out.writeInt(treasures.size)

        for (treasure in treasures) {
            out.writeSerializable(treasure)
        }
    }

    class TreasuresCreator : Parcelable.Creator<TreasureHuntTreasuresParcelable> {
        override fun createFromParcel(parcel: Parcel): TreasureHuntTreasuresParcelable {

            val arraySize = parcel.readInt()

            val treasures = ArrayList<Any?>(arraySize)

            for (i in 0 until arraySize) {
                treasures.add(parcel.readSerializable())
            }

            // The cast is unchecked, so element types are not verified when the list is built.
            @Suppress("UNCHECKED_CAST")
            return TreasureHuntTreasuresParcelable(treasures as List<TreasureHuntTreasureDomainModel>)
        }

        override fun newArray(size: Int): Array<TreasureHuntTreasuresParcelable?> =
            arrayOfNulls(size)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to rebuild the object
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TreasureHuntTreasuresParcelable> = TreasuresCreator()
    }
}
