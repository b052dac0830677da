/*
 * Holds one day's blocked domains between two timestamps, with hand-written equals, hashCode,
 * toString and copy plus Parcelable support. writeToParcel writes the end time, then the start
 * time, then the list size, then each DomainWithTimestamps in list order. The nested creator reads
 * the values back in exactly that order, so the two must be changed together. CREATOR exposes that
 * creator to Android's parcel mechanism.
 */
package trackers

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.pelrario.db.DomainWithTimestamps

@SuppressLint("ParcelCreator")
class BlockedDomainsPerDayModel(
    val endTimestamp: Long = creationTime,
    val startTimestamp: Long = creationTime,
    val domainsWithTimestamps: List<DomainWithTimestamps> = mutableListOf()
) : Parcelable {
    /**
     * Combines the fields with the multiplier 31 in declaration order, covering the same three
     * fields that equals compares.
     */
    override fun hashCode(): Int =
        ((endTimestamp.hashCode() * 31 + startTimestamp.hashCode()) * 31) +
                domainsWithTimestamps.hashCode()

    override fun toString(): String =
        "BlockedDomainsPerDayModel(endTimestamp=" + endTimestamp +
                ", startTimestamp=" + startTimestamp +
                ", domainsWithTimestamps=" + domainsWithTimestamps + ")"

    override fun describeContents(): Int = 0

    fun copy(
        endTimestamp: Long = this.endTimestamp,
        startTimestamp: Long = this.startTimestamp,
        domainsWithTimestamps: List<DomainWithTimestamps> = this.domainsWithTimestamps
    ) = BlockedDomainsPerDayModel(endTimestamp, startTimestamp, domainsWithTimestamps)

    /**
     * Two models are equal only when both timestamps match and the lists are equal element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BlockedDomainsPerDayModel -> false
            endTimestamp != other.endTimestamp -> false
            startTimestamp != other.startTimestamp -> false
            domainsWithTimestamps != other.domainsWithTimestamps -> false
            else -> true
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(endTimestamp)
        parcel.writeLong(startTimestamp)
        // The count goes ahead of the elements so that createFromParcel knows how many to read; an
        // empty list writes only 0.
        parcel.writeInt(domainsWithTimestamps.size)
        domainsWithTimestamps.forEach { domainWithTimestamps ->
            domainWithTimestamps.writeToParcel(parcel, flags)
        }
    }

    class BlockedDomainsPerDayModelCreator : Parcelable.Creator<BlockedDomainsPerDayModel> {
        override fun createFromParcel(parcel: Parcel): BlockedDomainsPerDayModel {
            val endTimestamp = parcel.readLong()
            val startTimestamp = parcel.readLong()
            val sizeDomainTimestamps = parcel.readInt()
            // The list is pre-sized to the count just read, and each element is then read with
            // DomainWithTimestamps.CREATOR in the order it was written.
            val domainsWithTimestamps = ArrayList<DomainWithTimestamps>(sizeDomainTimestamps)
            for (i in 0 until sizeDomainTimestamps) {
                domainsWithTimestamps.add(DomainWithTimestamps.CREATOR.createFromParcel(parcel))
            }
            return BlockedDomainsPerDayModel(endTimestamp, startTimestamp, domainsWithTimestamps)
        }

        override fun newArray(size: Int): Array<BlockedDomainsPerDayModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockedDomainsPerDayModel> =
            BlockedDomainsPerDayModelCreator()

        /**
         * Evaluated once, when the companion object is initialised, and not on each access.
         */
        val creationTime: Long = System.currentTimeMillis()
    }
}
