/*
 * Holds one tracker's blocking statistics and makes them Parcelable by hand; writeToParcel and
 * createFromParcel must handle the same four fields in the same order.
 */
package com.dorlalin.core.entity.alerts

import android.os.Parcel
import android.os.Parcelable

data class BlockedTrackerAlertModel(
    val trackerName: String,
    val blockingEnabled: Boolean,
    val numberOfRequests: Int,
    val percentOfTotalRequests: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(trackerName)
            // The Boolean is stored as an Int, and createFromParcel maps any non-zero value back
            // to true.
            writeInt(if (blockingEnabled) 1 else 0)
            writeInt(numberOfRequests)
            writeInt(percentOfTotalRequests)
        }
    }

    class Creator : Parcelable.Creator<BlockedTrackerAlertModel> {
        /**
         * Reads the fields in the order writeToParcel wrote them; readString()!! throws if a null
         * name arrives.
         */
        override fun createFromParcel(parcel: Parcel): BlockedTrackerAlertModel = BlockedTrackerAlertModel(
            trackerName = parcel.readString()!!,
            blockingEnabled = parcel.readInt() != 0,
            numberOfRequests = parcel.readInt(),
            percentOfTotalRequests = parcel.readInt()
        )

        override fun newArray(size: Int): Array<BlockedTrackerAlertModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockedTrackerAlertModel> = Creator()
    }
}
