/*
 * Title row model whose optional ids and text are flattened into a Parcel by hand. writeToParcel
 * writes each nullable int as a presence flag, followed by the value only when it is present. The
 * Creator reads the fields back in exactly the same order: titleRes, title, subtitle, then
 * iconRes.
 */
package com.dorlalin.core.entity.item

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BoosterTitleItem(
    @StringRes val titleRes: Int?=0,
    val title: String?=null,
    @StringRes val subtitle: Int?=null,
    @DrawableRes val iconRes: Int?=null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoosterTitleItem> = Creator()
    }

    class Creator : Parcelable.Creator<BoosterTitleItem> {
        /**
         * Each flag read comes before its value. A 0 flag yields null without reading a value, so
         * nothing is skipped.
         */
        override fun createFromParcel(parcel: Parcel) = BoosterTitleItem(
            titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
            title = parcel.readString(),
            subtitle = if (parcel.readInt() == 0) null else parcel.readInt(),
            iconRes = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<BoosterTitleItem>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: subtitle 5 is written as 1 then 5, while null is just 0. Note that the default
        // titleRes of 0 is not null, so it is written as 1 then 0.
        if (titleRes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(titleRes)
        }
        // Written with no flag because writeString itself handles a null string.
        dest.writeString(title)

        if (subtitle == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(subtitle)
        }

        if (iconRes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(iconRes)
        }
    }

}
