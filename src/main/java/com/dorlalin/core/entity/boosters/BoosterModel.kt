/*
 * Holds one booster's id, its ordered screens, its type and optional notification and schedule
 * data, and writes itself to an Android Parcel by hand. The parcel holds no field names, so
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order. Each
 * nullable field is written after a 0/1 presence flag, and enums are written as their names.
 */
package com.dorlalin.core.entity.boosters

import android.os.Parcel
import android.os.Parcelable

import com.dorlalin.core.service.ServiceType

data class BoosterModel(
    val boosterId: BoosterId,
    val boosterScreens: List<BoosterScreenModel>,
    val boosterType: BoosterType,
    val notificationTitle: Int? = null,
    val notificationSubtitle: Int? = null,
    val scheduledDate: Long? = null,
    val associatedServiceType: ServiceType? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(boosterId.name)
        // The count comes first so the reader knows how many screens to rebuild, and each screen's
        // fields are written inline right after it.
        writeInt(boosterScreens.size)
        boosterScreens.forEach { screenModel ->
            screenModel.writeToParcel(out, flags)
        }
        writeString(boosterType.name)
        // A 0 flag means null and nothing follows; otherwise a 1 is followed by the value, so a
        // title of 42 writes 1 then 42.
        if (notificationTitle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(notificationTitle)
        }
        if (notificationSubtitle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(notificationSubtitle)
        }
        if (scheduledDate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(scheduledDate)
        }

        if (associatedServiceType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(associatedServiceType.name)
        }
    }

    override fun describeContents() = 0

    enum class BoosterType {
        ALERT, REPORT, ACTIVATION, ERROR, ANNOUNCEMENT
    }

    class Creator : Parcelable.Creator<BoosterModel> {
        /**
         * valueOf throws on an unknown enum name, and the !! throws if the string read is null.
         */
        override fun createFromParcel(parcel: Parcel): BoosterModel = BoosterModel(
            parcel.readString()!!.let { BoosterId.valueOf(it) },
            MutableList(parcel.readInt()) {
                // MutableList runs this once per index in order, so screens come back in their
                // written order.
                BoosterScreenModel.CREATOR.createFromParcel(parcel)
            },
            parcel.readString()!!.let { BoosterType.valueOf(it) },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readString()!!.let { ServiceType.valueOf(it) }
        )

        override fun newArray(size: Int): Array<BoosterModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoosterModel> = Creator()
    }
}
