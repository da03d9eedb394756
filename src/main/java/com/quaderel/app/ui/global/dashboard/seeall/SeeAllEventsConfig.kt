/*
 * Carries a title, an event list type, an optional list id and optional coordinates, and flattens
 * them into a Parcel. writeToParcel and CREATOR must handle the fields in the same order: title,
 * enum name, presence flag plus id, then the coordinates.
 */
package com.quaderel.app.ui.global.dashboard.seeall

import android.os.Parcel
import android.os.Parcelable
import com.quaderel.app.ui.widget.eventlist.EventListType

data class SeeAllEventsConfig(val title: String,
                              var eventListType: EventListType,
                              val eventListId: Int? = null,
                              val userCoordinates: Pair<Double, Double>? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The enum is stored by name, so valueOf in createFromParcel throws if the name matches no
        // constant.
        parcel.writeString(eventListType.name)
        // A single 0 marks a missing id; otherwise a 1 is followed by the id
        if (eventListId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventListId)
        }
        // The nullable Pair is written as a Serializable and cast back on reading.
        parcel.writeSerializable(userCoordinates)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SeeAllEventsConfig> = object: Parcelable.Creator<SeeAllEventsConfig> {

            override fun createFromParcel(input: Parcel): SeeAllEventsConfig {
                // The first readInt consumes the presence flag, and the id is read only when the
                // flag is nonzero. For example, id 5 is written as 1, 5 and read back as 5.
                return SeeAllEventsConfig(
                    input.readString()!!,
                    EventListType.valueOf(input.readString()!!),
                    if (input.readInt() == 0) null else input.readInt(),
                    input.readSerializable() as Pair<Double, Double>?
                )
            }

            override fun newArray(size: Int): Array<SeeAllEventsConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
