/*
 * Groups seven per-day blocked-domain models, for today and each of the six days before it, into
 * one value that can travel through a Parcel. Each day defaults to a new
 * BlockedDomainsPerDayModel, so a default-built instance has seven empty days whose bounds are all
 * the shared creationTime. equals, hashCode and toString go through the seven fields in the same
 * order, from today back to six days ago. writeToParcel writes each day's own layout back to back
 * with no count or separator between them. The creator reads seven models in that same order,
 * today first, so reordering, adding or removing a day means changing both sides.
 */
package trackers

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class RecentlyDetectedTrackersModel(
    val todaysBlockedDomains: BlockedDomainsPerDayModel = BlockedDomainsPerDayModel(),
    val oneDayAgoBlockedDomains: BlockedDomainsPerDayModel = BlockedDomainsPerDayModel(),
    val twoDaysAgoBlockedDomains: BlockedDomainsPerDayModel = BlockedDomainsPerDayModel(),
    val threeDaysAgoBlockedDomains: BlockedDomainsPerDayModel = BlockedDomainsPerDayModel(),
    val fourDaysAgoBlockedDomains: BlockedDomainsPerDayModel = BlockedDomainsPerDayModel(),
    val fiveDaysAgoBlockedDomains: BlockedDomainsPerDayModel = BlockedDomainsPerDayModel(),
    val sixDaysAgoBlockedDomains: BlockedDomainsPerDayModel = BlockedDomainsPerDayModel()
) : Parcelable {

    /**
     * Returns 0, declaring no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares the days from today back to six days ago, each through
     * BlockedDomainsPerDayModel.equals.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is RecentlyDetectedTrackersModel -> false
            todaysBlockedDomains != other.todaysBlockedDomains -> false
            oneDayAgoBlockedDomains != other.oneDayAgoBlockedDomains -> false
            twoDaysAgoBlockedDomains != other.twoDaysAgoBlockedDomains -> false
            threeDaysAgoBlockedDomains != other.threeDaysAgoBlockedDomains -> false
            fourDaysAgoBlockedDomains != other.fourDaysAgoBlockedDomains -> false
            fiveDaysAgoBlockedDomains != other.fiveDaysAgoBlockedDomains -> false
            sixDaysAgoBlockedDomains != other.sixDaysAgoBlockedDomains -> false
            else -> true
        }
    }

    /**
     * Folds the seven day hashes with the multiplier 31, so today's hash is multiplied by 31 six
     * times. Example: if every day hashed to 1, the result would be the sum of 31^k for k from 0
     * to 6, which is 917087137. Larger hashes wrap around in Int arithmetic.
     */
    override fun hashCode(): Int =
        ((((((todaysBlockedDomains.hashCode() * 31
                + oneDayAgoBlockedDomains.hashCode()) * 31
                + twoDaysAgoBlockedDomains.hashCode()) * 31
                + threeDaysAgoBlockedDomains.hashCode()) * 31
                + fourDaysAgoBlockedDomains.hashCode()) * 31
                + fiveDaysAgoBlockedDomains.hashCode()) * 31
                + sixDaysAgoBlockedDomains.hashCode())

    override fun toString(): String =
        "RecentlyDetectedTrackersModel(todaysBlockedDomains=" + todaysBlockedDomains + ", " +
                "oneDayAgoBlockedDomains=" + oneDayAgoBlockedDomains + ", " +
                "twoDaysAgoBlockedDomains=" + twoDaysAgoBlockedDomains + ", " +
                "threeDaysAgoBlockedDomains=" + threeDaysAgoBlockedDomains + ", " +
                "fourDaysAgoBlockedDomains=" + fourDaysAgoBlockedDomains + ", " +
                "fiveDaysAgoBlockedDomains=" + fiveDaysAgoBlockedDomains + ", " +
                "sixDaysAgoBlockedDomains=" + sixDaysAgoBlockedDomains + ")"

    /**
     * Writes seven consecutive day blocks, each made of the end time, start time, count and
     * entries, so the total length depends on each day's list size.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        todaysBlockedDomains.writeToParcel(parcel, flags)
        oneDayAgoBlockedDomains.writeToParcel(parcel, flags)
        twoDaysAgoBlockedDomains.writeToParcel(parcel, flags)
        threeDaysAgoBlockedDomains.writeToParcel(parcel, flags)
        fourDaysAgoBlockedDomains.writeToParcel(parcel, flags)
        fiveDaysAgoBlockedDomains.writeToParcel(parcel, flags)
        sixDaysAgoBlockedDomains.writeToParcel(parcel, flags)
    }

    class RecentlyDetectedTrackersModelCreator : Parcelable.Creator<RecentlyDetectedTrackersModel> {

        /**
         * Kotlin evaluates constructor arguments from left to right, so the first read fills
         * todaysBlockedDomains, matching the order in which they were written.
         */
        override fun createFromParcel(parcel: Parcel): RecentlyDetectedTrackersModel =
            RecentlyDetectedTrackersModel(
                BlockedDomainsPerDayModel.CREATOR.createFromParcel(parcel),
                BlockedDomainsPerDayModel.CREATOR.createFromParcel(parcel),
                BlockedDomainsPerDayModel.CREATOR.createFromParcel(parcel),
                BlockedDomainsPerDayModel.CREATOR.createFromParcel(parcel),
                BlockedDomainsPerDayModel.CREATOR.createFromParcel(parcel),
                BlockedDomainsPerDayModel.CREATOR.createFromParcel(parcel),
                BlockedDomainsPerDayModel.CREATOR.createFromParcel(parcel)
            )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<RecentlyDetectedTrackersModel?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyDetectedTrackersModel> =
            RecentlyDetectedTrackersModelCreator()
    }
}
