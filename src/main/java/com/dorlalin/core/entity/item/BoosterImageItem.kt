/*
 * Holds a single drawable resource id and makes it Parcelable by hand. writeToParcel writes that
 * one int, and the Creator reads it back. The two sides must stay in step if fields are added.
 */
package com.dorlalin.core.entity.item

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

data class BoosterImageItem(
    @DrawableRes val imageRes: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoosterImageItem> = Creator()
    }

    class Creator : Parcelable.Creator<BoosterImageItem> {
        override fun createFromParcel(parcel: Parcel) = BoosterImageItem(
            imageRes = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<BoosterImageItem>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageRes)
    }

}
