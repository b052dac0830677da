/*
 * Holds the data for an alert about blocked trackers and lets it pass between Android components
 * through a Parcel. Equality and hashing are written by hand so that the topTrackers array counts
 * by its elements rather than by reference. writeToParcel and Creator.createFromParcel work as a
 * pair: fields go out and come back in one fixed sequence, and each nested tracker is rebuilt by
 * BlockedTrackerAlertModel.CREATOR. Any field that is added or moved must change both methods in
 * the same way.
 */
package com.dorlalin.core.entity.alerts

import android.os.Parcel
import android.os.Parcelable
import app.resolution.ResolveProgress
import com.dorlalin.core.entity.javascript.ServiceOperation

/**
 * The tracker counts, topTrackers and percentBlocked have no defaults, so every caller must supply
 * them.
 */
data class TrackersAlertModel(
    override val id: String = "blockedTrackersAlertId",
    override val icon: Int = 0,
    override val title: String = "",
    override val message: String = "",
    override val subMessage: String = "",
    override val illustration: Int = 0,
    override val negativeLabel: String = "",
    override val negativeIcon: Int = 0,
    override val positiveLabel: String = "",
    override val positiveIcon: Int = 0,
    val email: String = "",
    override val style: AlertModel.Style = AlertModel.Style.NORMAL_NO_BUTTONS,
    override val storyIdentifier: String? = "",
    override val resolveOperation: ServiceOperation? = null,
    override val resolveProgress: ResolveProgress = ResolveProgress(false),
    val domainsBlocked: Int,
    val totalDomainsEncountered: Int,
    val topTrackers: Array<BlockedTrackerAlertModel>,
    val totalTrackersCount: Int,
    val percentBlocked: Int
) : AlertModel, Parcelable {

    // Compares topTrackers by content; percentBlocked is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TrackersAlertModel
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (subMessage != other.subMessage) return false
        if (illustration != other.illustration) return false
        if (negativeLabel != other.negativeLabel) return false
        if (negativeIcon != other.negativeIcon) return false
        if (positiveLabel != other.positiveLabel) return false
        if (positiveIcon != other.positiveIcon) return false
        if (email != other.email) return false
        if (style != other.style) return false
        if (storyIdentifier != other.storyIdentifier) return false
        if (resolveOperation != other.resolveOperation) return false
        if (resolveProgress != other.resolveProgress) return false
        if (domainsBlocked != other.domainsBlocked) return false
        if (totalDomainsEncountered != other.totalDomainsEncountered) return false
        if (!topTrackers.contentEquals(other.topTrackers)) return false
        return totalTrackersCount == other.totalTrackersCount
    }

    /**
     * Folds in each field with the usual multiply-by-31 scheme and leaves out percentBlocked, as
     * equals does, so objects that equals treats as equal get matching hashes. For example, if id
     * hashes to 5 and icon is 2, result is 31 * 5 + 2 = 157 after the second step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + icon
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + subMessage.hashCode()
        result = 31 * result + illustration
        result = 31 * result + negativeLabel.hashCode()
        result = 31 * result + negativeIcon
        result = 31 * result + positiveLabel.hashCode()
        result = 31 * result + positiveIcon
        result = 31 * result + email.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (storyIdentifier?.hashCode() ?: 0)
        result = 31 * result + (resolveOperation?.hashCode() ?: 0)
        result = 31 * result + resolveProgress.hashCode()
        result = 31 * result + domainsBlocked
        result = 31 * result + totalDomainsEncountered
        result = 31 * result + topTrackers.contentHashCode()
        result = 31 * result + totalTrackersCount
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(icon)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(subMessage)
        parcel.writeInt(illustration)
        parcel.writeString(negativeLabel)
        parcel.writeInt(negativeIcon)
        parcel.writeString(positiveLabel)
        parcel.writeInt(positiveIcon)
        parcel.writeString(email)
        // Style goes out as its constant name and is read back through valueOf, so renaming a
        // constant makes older parcels throw IllegalArgumentException on reading.
        parcel.writeString(style.name)
        // storyIdentifier may be null; writeString accepts null, and the reader takes it without
        // the !! used for the other strings.
        parcel.writeString(storyIdentifier)
        // Both fields use Java serialization, so their types must stay Serializable. The reader
        // lets resolveOperation come back null but casts resolveProgress as non-null.
        parcel.writeSerializable(resolveOperation)
        parcel.writeSerializable(resolveProgress)
        parcel.writeInt(domainsBlocked)
        parcel.writeInt(totalDomainsEncountered)
        // The size is written before the elements so the reader knows how many to read. For
        // example, two trackers are written as the int 2 followed by two tracker records, and
        // Array(2) then calls createFromParcel twice, taking them in order.
        parcel.writeInt(topTrackers.size)
        topTrackers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(totalTrackersCount)
        parcel.writeInt(percentBlocked)
    }

    /**
     * Returns 0 to report no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrackersAlertModel> {
        /**
         * Reads in exactly the order writeToParcel wrote. The !! on strings holds because those
         * values were written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): TrackersAlertModel {
            return TrackersAlertModel(
                id = parcel.readString()!!,
                icon = parcel.readInt(),
                title = parcel.readString()!!,
                message = parcel.readString()!!,
                subMessage = parcel.readString()!!,
                illustration = parcel.readInt(),
                negativeLabel = parcel.readString()!!,
                negativeIcon = parcel.readInt(),
                positiveLabel = parcel.readString()!!,
                positiveIcon = parcel.readInt(),
                email = parcel.readString()!!,
                style = AlertModel.Style.valueOf(parcel.readString()!!),
                storyIdentifier = parcel.readString(),
                resolveOperation = parcel.readSerializable() as ServiceOperation?,
                resolveProgress = parcel.readSerializable() as ResolveProgress,
                domainsBlocked = parcel.readInt(),
                totalDomainsEncountered = parcel.readInt(),
                topTrackers = Array(parcel.readInt()) { BlockedTrackerAlertModel.CREATOR.createFromParcel(parcel) },
                totalTrackersCount = parcel.readInt(),
                percentBlocked = parcel.readInt()
            )
        }

        /**
         * Gives Parcel an empty array of the right type to fill when it reads arrays of this
         * model.
         */
        override fun newArray(size: Int): Array<TrackersAlertModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackersAlertModel> = Creator()
    }
}
