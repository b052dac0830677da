/*
 * Pairs a free-text label with the resource ids, category, severity and type that JalreNexTypes
 * requires, and makes it Parcelable by hand. writeToParcel and Creator.createFromParcel must
 * handle the six fields in the same order.
 */
package com.dorlalin.core.entity.breach

import android.os.Parcel
import android.os.Parcelable

data class CustomBreachType(
    val textString: String,
    override val textResId: Int,
    override val imageRes: Int,
    override val category: JalreNexCategory,
    override val severity: Severity,
    override val type: String
) : JalreNexTypes, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(textString)
        out.writeInt(textResId)
        out.writeInt(imageRes)
        // Enums are written as their names and rebuilt with valueOf, which throws
        // IllegalArgumentException on a name with no matching constant.
        out.writeString(category.name)
        out.writeString(severity.name)
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<CustomBreachType> {
        override fun createFromParcel(parcel: Parcel): CustomBreachType {
            return CustomBreachType(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                JalreNexCategory.valueOf(parcel.readString()!!),
                Severity.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomBreachType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomBreachType> = Creator()
    }
}
