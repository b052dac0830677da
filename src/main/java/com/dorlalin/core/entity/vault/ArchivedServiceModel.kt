/*
 * Describes one archived service row, with its ServiceType, an optional name and subtitleUnit, a
 * count, an icon and a bottom-border flag, and makes it Parcelable. writeToParcel writes fields in
 * a fixed order, and Creator.createFromParcel reads them back in that same order, so the two must
 * change together.
 */
package com.dorlalin.core.entity.vault

import android.os.Parcel
import android.os.Parcelable

import com.dorlalin.core.service.ServiceType

data class ArchivedServiceModel(
    val serviceType: ServiceType,
    val name: Int?,
    val subtitleUnit: Int?,
    val subtitleCount: Int,
    val icon: Int,
    var bottomBorderHidden: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by constant name, so renaming a ServiceType constant makes valueOf
        // fail when an older parcel is read.
        out.writeString(serviceType.name)
        // Nullable ints are written as a presence flag followed by the value
        if (name == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(name)
        }
        if (subtitleUnit == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(subtitleUnit)
        }
        out.writeInt(subtitleCount)
        out.writeInt(icon)
        // The Boolean goes out as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (bottomBorderHidden) 1 else 0)
    }

    class Creator : Parcelable.Creator<ArchivedServiceModel> {
        override fun createFromParcel(parcel: Parcel): ArchivedServiceModel {
            // Arguments are evaluated left to right, so each readInt takes the next slot. For
            // name, the flag is read first and the value only when the flag is nonzero.
            return ArchivedServiceModel(
                serviceType = ServiceType.valueOf(parcel.readString()!!),
                name = if (parcel.readInt() == 0) null else parcel.readInt(),
                subtitleUnit = if (parcel.readInt() == 0) null else parcel.readInt(),
                subtitleCount = parcel.readInt(),
                icon = parcel.readInt(),
                bottomBorderHidden = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ArchivedServiceModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArchivedServiceModel> = Creator()
    }
}
