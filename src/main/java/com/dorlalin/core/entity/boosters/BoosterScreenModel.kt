/*
 * Describes one booster screen, with optional toolbar title, title item, secondary text and image,
 * plus two flags and a required primary text. It parcels itself with the same presence-flag scheme
 * as BoosterModel, which writes it inline. Creator must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.dorlalin.core.entity.boosters

import android.os.Parcel
import android.os.Parcelable

import com.dorlalin.core.entity.item.BoosterTitleItem

data class BoosterScreenModel(
    val toolbarTitle: Int? = null,
    val boosterTitle: BoosterTitleItem? = null,
    val skippable: Boolean,
    val showBackButton: Boolean,
    val primaryCtaText: Int,
    val secondaryCtaText: Int? = null,
    val imageRsrc: Int? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (toolbarTitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(toolbarTitle)
            }
            if (boosterTitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // BoosterTitleItem.CREATOR must read exactly what this writes, or every later
                // field is misaligned.
                boosterTitle.writeToParcel(out, flags)
            }
            // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (skippable) 1 else 0)
            writeInt(if (showBackButton) 1 else 0)
            // This field is required, so it is written without a presence flag.
            writeInt(primaryCtaText)
            if (secondaryCtaText == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(secondaryCtaText)
            }
            if (imageRsrc == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(imageRsrc)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BoosterScreenModel> {
        /**
         * These reads mirror writeToParcel, so a screen with only skippable true and
         * primaryCtaText 7 reads 0, 0, 1, 0, 7, 0, 0.
         */
        override fun createFromParcel(parcel: Parcel) = BoosterScreenModel(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else BoosterTitleItem.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<BoosterScreenModel?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoosterScreenModel> = Creator()
    }
}
