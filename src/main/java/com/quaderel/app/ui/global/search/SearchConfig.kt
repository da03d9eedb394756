/*
 * Models each kind of search as a sealed hierarchy of Parcelable configs, each pairing a
 * searchTypeId fixed by its subtype with the parameters that search needs, so a config can travel
 * through a Parcel (for example in a Bundle) and be rebuilt. Every subtype's writeToParcel writes
 * its fields in a fixed order, and its creator's createFromParcel reads them back in that same
 * order. Parameterless searches are singletons that write a placeholder int, which their creator
 * reads, discards, and answers with the shared instance. Parameterized searches are data classes
 * whose companion object, named CREATOR, is the creator.
 */
package com.quaderel.app.ui.global.search

import android.os.Parcel
import android.os.Parcelable
import com.quaderel.app.ui.event.attendees.AttendeesSource
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * searchTypeId is never written to the Parcel; it comes back only because each creator calls the
 * subtype constructor, which passes the constant again. The values are not unique:
 * SeeAllEventsSearchConfig, EventsNearYouSearchConfig, DashboardSearchConfig and
 * MyEventsSearchConfig all pass 419, so code that needs to tell those apart must check the
 * subtype, not the id.
 */
sealed class SearchConfig(val searchTypeId: Int) : Parcelable {

    /**
     * typeId is a separate field from the inherited searchTypeId, which is always 419 here; only
     * typeId goes into the Parcel.
     */
    data class SeeAllEventsSearchConfig(val typeId: Int) : SearchConfig(419) {

        /**
         * Naming the companion CREATOR makes Kotlin emit a static field of that name on the class,
         * which is where the Parcelable machinery looks for the creator; the companion itself
         * implements Parcelable.Creator.
         */
        companion object CREATOR : Parcelable.Creator<SeeAllEventsSearchConfig> {
            override fun createFromParcel(parcel: Parcel): SeeAllEventsSearchConfig {
                // Reads the single int that writeToParcel wrote, so a config with typeId 7 comes
                // back with typeId 7.
                return SeeAllEventsSearchConfig(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SeeAllEventsSearchConfig?> {
                // Part of the Creator contract: returns an array of the requested size filled with
                // nulls.
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the parcel carries no file descriptors; the same holds for every subtype
         * here.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(typeId)
        }
    }

    data class EventsNearYouSearchConfig(
        val coordinates: Pair<Double, Double>
    ) : SearchConfig(419) {

        companion object CREATOR : Parcelable.Creator<EventsNearYouSearchConfig> {
            /**
             * readSerializable returns a plain Serializable and generic arguments are erased, so
             * the cast cannot check that both elements are Doubles; a mismatch would only show
             * when first or second is read as a Double.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): EventsNearYouSearchConfig {
                return EventsNearYouSearchConfig(parcel.readSerializable() as Pair<Double, Double>)
            }

            override fun newArray(size: Int): Array<EventsNearYouSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // kotlin.Pair implements java.io.Serializable, so both coordinates go out as one
            // Java-serialized object rather than two doubles.
            parcel.writeSerializable(coordinates)
        }
    }

    /**
     * A singleton: the private constructor leaves instance as the only object, and because this is
     * not a data class, equality is by identity. Returning that same instance from the creator
     * keeps == and when-matching working after a round trip.
     */
    class DashboardSearchConfig private constructor(): SearchConfig(419) {

        companion object {
            /**
             * Built once, when the companion object is first initialized.
             */
            val instance: DashboardSearchConfig = DashboardSearchConfig()

            @JvmField
            val CREATOR: Parcelable.Creator<DashboardSearchConfig> = DashboardSearchConfigCreator()
        }

        class DashboardSearchConfigCreator : Parcelable.Creator<DashboardSearchConfig> {
            override fun createFromParcel(parcel: Parcel): DashboardSearchConfig {
                // Reads and discards the placeholder int so the parcel position advances past
                // exactly what writeToParcel wrote; if this read were skipped, anything parceled
                // after this config would be read from the wrong offset.
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<DashboardSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder; its value is never inspected, only consumed by the matching
            // read in the creator.
            parcel.writeInt(1)
        }
    }

    /**
     * Same singleton pattern as DashboardSearchConfig, also with searchTypeId 419, so the two are
     * distinguished only by type.
     */
    class MyEventsSearchConfig private constructor(): SearchConfig(419) {

        companion object {
            val instance = MyEventsSearchConfig()

            @JvmField
            val CREATOR: Parcelable.Creator<MyEventsSearchConfig> = MyEventsSearchConfigCreator()
        }

        class MyEventsSearchConfigCreator : Parcelable.Creator<MyEventsSearchConfig> {
            override fun createFromParcel(parcel: Parcel): MyEventsSearchConfig {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<MyEventsSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * Same singleton pattern, with searchTypeId 423.
     */
    class FriendsSearchConfig private constructor(): SearchConfig(423) {

        companion object {
            val instance = FriendsSearchConfig()

            @JvmField
            val CREATOR: Parcelable.Creator<FriendsSearchConfig> = FriendsSearchConfigCreator()
        }

        class FriendsSearchConfigCreator : Parcelable.Creator<FriendsSearchConfig> {
            override fun createFromParcel(parcel: Parcel): FriendsSearchConfig {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<FriendsSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * componentId is written first, then the query. writeString and readString both carry null, so
     * a missing query comes back as null, not as an empty string.
     */
    data class ExhibitorSearchConfig(
        val componentId: Int,
        val initialSearchQuery: String?
    ) : SearchConfig(425) {

        companion object CREATOR : Parcelable.Creator<ExhibitorSearchConfig> {
            override fun createFromParcel(parcel: Parcel): ExhibitorSearchConfig {
                return ExhibitorSearchConfig(
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ExhibitorSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(componentId)
            parcel.writeString(initialSearchQuery)
        }
    }

    /**
     * Parcels only componentId; searchTypeId is 442.
     */
    data class PartnersSearchConfig(val componentId: Int) : SearchConfig(442) {

        companion object CREATOR : Parcelable.Creator<PartnersSearchConfig> {
            override fun createFromParcel(parcel: Parcel): PartnersSearchConfig {
                return PartnersSearchConfig(parcel.readInt())
            }

            override fun newArray(size: Int): Array<PartnersSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(componentId)
        }
    }

    /**
     * Same singleton pattern, with searchTypeId 427.
     */
    class GeneralScheduleSearchConfig private constructor(): SearchConfig(427) {

        companion object {
            val instance = GeneralScheduleSearchConfig()

            @JvmField
            val CREATOR: Parcelable.Creator<GeneralScheduleSearchConfig> = GeneralScheduleSearchConfigCreator()
        }

        class GeneralScheduleSearchConfigCreator : Parcelable.Creator<GeneralScheduleSearchConfig> {
            override fun createFromParcel(parcel: Parcel): GeneralScheduleSearchConfig {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<GeneralScheduleSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * Same singleton pattern, with searchTypeId 429.
     */
    class MyScheduleSearchConfig private constructor(): SearchConfig(429) {

        companion object {
            val instance = MyScheduleSearchConfig()

            @JvmField
            val CREATOR: Parcelable.Creator<MyScheduleSearchConfig> = MyScheduleSearchConfigCreator()
        }

        class MyScheduleSearchConfigCreator : Parcelable.Creator<MyScheduleSearchConfig> {
            override fun createFromParcel(parcel: Parcel): MyScheduleSearchConfig {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<MyScheduleSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * componentId is written as an int, then eventColors through Java serialization, which means
     * EventColorsDomainModel must be Serializable for writeSerializable to accept it.
     */
    data class JalveTecSearchConfig(
        val componentId: Int,
        val eventColors: EventColorsDomainModel
    ) : SearchConfig(431) {

        companion object CREATOR : Parcelable.Creator<JalveTecSearchConfig> {
            override fun createFromParcel(parcel: Parcel): JalveTecSearchConfig {
                // The cast is to a non-null type, so if the parcel holds null at this position the
                // cast throws rather than producing a config.
                return JalveTecSearchConfig(
                    parcel.readInt(),
                    parcel.readSerializable() as EventColorsDomainModel
                )
            }

            override fun newArray(size: Int): Array<JalveTecSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(componentId)
            parcel.writeSerializable(eventColors)
        }
    }

    data class JalveTecCategorySearchConfig(
        val categoryId: Int,
        val eventColors: EventColorsDomainModel
    ) : SearchConfig(433) {

        companion object CREATOR : Parcelable.Creator<JalveTecCategorySearchConfig> {
            override fun createFromParcel(parcel: Parcel): JalveTecCategorySearchConfig {
                // Same int-then-serializable order as JalveTecSearchConfig, with categoryId in
                // the int slot.
                return JalveTecCategorySearchConfig(
                    parcel.readInt(),
                    parcel.readSerializable() as EventColorsDomainModel
                )
            }

            override fun newArray(size: Int): Array<JalveTecCategorySearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(categoryId)
            parcel.writeSerializable(eventColors)
        }
    }

    /**
     * Single-int layout: componentId is written and read back directly; searchTypeId is 435.
     */
    data class SpeakersSearchConfig(val componentId: Int) : SearchConfig(435) {

        companion object CREATOR : Parcelable.Creator<SpeakersSearchConfig> {
            override fun createFromParcel(parcel: Parcel): SpeakersSearchConfig {
                return SpeakersSearchConfig(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SpeakersSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(componentId)
        }
    }

    /**
     * Single-int layout like SpeakersSearchConfig, with searchTypeId 436.
     */
    data class VenuesSearchConfig(val componentId: Int) : SearchConfig(436) {

        companion object CREATOR : Parcelable.Creator<VenuesSearchConfig> {
            override fun createFromParcel(parcel: Parcel): VenuesSearchConfig {
                return VenuesSearchConfig(parcel.readInt())
            }

            override fun newArray(size: Int): Array<VenuesSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(componentId)
        }
    }

    /**
     * Three ints in a fixed order: componentId, the flag, then resourceCategoryId. The reader
     * relies purely on position, so changing the order on one side only would silently swap
     * values.
     */
    data class ResourcesSearchConfig(
        val componentId: Int,
        val searchFromCategory: Boolean,
        val resourceCategoryId: Int
    ) : SearchConfig(437) {

        companion object CREATOR : Parcelable.Creator<ResourcesSearchConfig> {
            override fun createFromParcel(parcel: Parcel): ResourcesSearchConfig {
                // Arguments are read in declaration order. The middle int maps back to a Boolean
                // by comparing it with zero, so any nonzero value reads as true: true is written
                // as 1, and 1 != 0 gives true.
                return ResourcesSearchConfig(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ResourcesSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(componentId)
            // Parcel has no boolean slot used here, so the flag is encoded as 1 or 0 to match the
            // != 0 check in createFromParcel.
            parcel.writeInt(if (searchFromCategory) 1 else 0)
            parcel.writeInt(resourceCategoryId)
        }
    }

    /**
     * Internal visibility limits construction to this module. attendeesSource travels through Java
     * serialization, so AttendeesSource must be Serializable.
     */
    internal data class AttendeesSearchConfig(val attendeesSource: AttendeesSource) :
        SearchConfig(
            438
        ) {

        companion object CREATOR : Parcelable.Creator<AttendeesSearchConfig> {
            override fun createFromParcel(parcel: Parcel): AttendeesSearchConfig {
                // Casts to a non-null type, so a null or differently typed value at this position
                // makes the cast throw.
                return AttendeesSearchConfig(parcel.readSerializable() as AttendeesSource)
            }

            override fun newArray(size: Int): Array<AttendeesSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(attendeesSource)
        }
    }

    /**
     * Both fields are ints, so nothing but order tells them apart. eventId 5 and componentId 9 are
     * written as 5 then 9 and read back in that order; reversing only one side would swap the two
     * without any error.
     */
    data class ComponentAttendeesSearchConfig(
        val eventId: Int,
        val componentId: Int
    ) : SearchConfig(443) {

        companion object CREATOR : Parcelable.Creator<ComponentAttendeesSearchConfig> {
            override fun createFromParcel(parcel: Parcel): ComponentAttendeesSearchConfig {
                return ComponentAttendeesSearchConfig(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ComponentAttendeesSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(eventId)
            parcel.writeInt(componentId)
        }
    }

    /**
     * Single-int layout carrying componentId, with searchTypeId 439.
     */
    data class InteractiveMapSearchConfig(val componentId: Int) : SearchConfig(439) {

        companion object CREATOR : Parcelable.Creator<InteractiveMapSearchConfig> {
            override fun createFromParcel(parcel: Parcel): InteractiveMapSearchConfig {
                return InteractiveMapSearchConfig(parcel.readInt())
            }

            override fun newArray(size: Int): Array<InteractiveMapSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(componentId)
        }
    }

    /**
     * Same singleton pattern as DashboardSearchConfig, with searchTypeId 440.
     */
    class TicketReservationSearchConfig private constructor(): SearchConfig(440) {

        companion object {
            val instance = TicketReservationSearchConfig()

            @JvmField
            val CREATOR: Parcelable.Creator<TicketReservationSearchConfig> = TicketReservationSearchConfigCreator()
        }

        class TicketReservationSearchConfigCreator : Parcelable.Creator<TicketReservationSearchConfig> {
            override fun createFromParcel(parcel: Parcel): TicketReservationSearchConfig {
                // Consumes the placeholder written by writeToParcel before returning the shared
                // instance.
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<TicketReservationSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * The check-in source travels through Java serialization as the only parceled field;
     * searchTypeId is 441.
     */
    data class UserCheckInSearchConfig(
        val source: CheckInUserSourceDomainModel
    ) : SearchConfig(441) {

        companion object CREATOR : Parcelable.Creator<UserCheckInSearchConfig> {
            override fun createFromParcel(parcel: Parcel): UserCheckInSearchConfig {
                // As with the other serialized fields, this cast is to a non-null type and throws
                // if the value read is null or of another class.
                return UserCheckInSearchConfig(parcel.readSerializable() as CheckInUserSourceDomainModel)
            }

            override fun newArray(size: Int): Array<UserCheckInSearchConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes only source, matching the single readSerializable in the creator.
            parcel.writeSerializable(source)
        }
    }
}
