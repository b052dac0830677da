/*
 * Carries a risk model id, an auto-fill flag, a flow type and an optional service type through an
 * Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field order, and
 * each enum travels as its constant name.
 */
package com.dorlalin.core.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.dorlalin.core.service.ServiceType

data class RiskFactorArgs(
    val riskModelId: String,
    val autoFillEnabled: Boolean,
    val riskFactorFlowType: RiskFactorFlowType,
    val serviceType: ServiceType?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(riskModelId)
        out.writeInt(if (autoFillEnabled) 1 else 0)
        out.writeString(riskFactorFlowType.name)
        // A leading 0 or 1 flag records whether a service type name follows, because the value may
        // be null.
        if (serviceType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(serviceType.name)
        }
    }

    class Creator : Parcelable.Creator<RiskFactorArgs> {
        /**
         * Reads the fields in the same order they were written, and valueOf throws if a stored
         * name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = RiskFactorArgs(
            parcel.readString()!!,
            parcel.readInt() != 0,
            RiskFactorFlowType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else ServiceType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<RiskFactorArgs>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RiskFactorArgs> = Creator()
    }

}
