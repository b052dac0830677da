/*
 * Holds one breach record whose mutable fields Moshi fills from JSON and which Android can pass
 * between components as a Parcelable. writeToParcel flattens the fields in a fixed order and
 * writes the type list as a count followed by each item. The nested Creator reads the fields back
 * in that same order to rebuild the object. CREATOR exposes that Creator under the static field
 * name the Parcelable mechanism looks up.
 */
package com.dorlalin.core.entity.breach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * uuid and jalreNexId map to the JSON keys "id" and "breachId". Every property has a default, so
 * a key absent from the JSON keeps that default.
 */
@JsonClass(generateAdapter = true)
data class MutableJalreNex (
        @Json(name = "id") override var uuid: String = "",
        @Json(name = "title") override var title: String = "",
        @Json(name = "sourceType") override var sourceType: String = "",
        @Json(name = "publishDate") override var publishDate: String = "",
        @Json(name = "breachDate") override var breachDate: String = "",
        @Json(name = "description") override var description: String = "",
        @Json(name = "site") override var site: String = "",
        @Json(name = "count") override var count: Long = 0,
        @Json(name = "confidence") override var confidence: Int = 0,
        @Json(name = "severity") override var severity: String = "",
        @Json(name = "userBreachDataTypes") override var userBreachDataTypes: List<JalreNexTypes> = listOf(),
        @Json(name = "iconURL") override var iconURL: String = "",
        @Json(name = "compromisedEmail") override var compromisedEmail: String = "",
        @Json(name = "breachId") override var jalreNexId: String = "") : JalreNex, Parcelable {

    /**
     * Returns 0, the flag value saying the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is a contract with createFromParcel: adding, removing or
     * reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uuid)
            writeString(title)
            writeString(sourceType)
            writeString(publishDate)
            writeString(breachDate)
            writeString(description)
            writeString(site)
            writeLong(count)
            writeInt(confidence)
            writeString(severity)
            // The size is written before the items so the reader knows how many parcelables to
            // read back; an empty list writes only 0.
            this.writeInt(userBreachDataTypes.size)
            for(item in userBreachDataTypes) {
                this.writeParcelable(item, flags)
            }
            writeString(iconURL)
            writeString(compromisedEmail)
            writeString(jalreNexId)
        }
    }

    class Creator : Parcelable.Creator<MutableJalreNex> {
        override fun createFromParcel(parcel: Parcel): MutableJalreNex {
            val uuid = parcel.readString()
            val title = parcel.readString()
            val sourceType = parcel.readString()
            val publishDate = parcel.readString()
            val breachDate = parcel.readString()
            val description = parcel.readString()
            val site = parcel.readString()
            val count = parcel.readLong()
            val confidence = parcel.readInt()
            val severity = parcel.readString()
            // The element type is nullable because readParcelable returns a nullable result; the
            // list is cast to non-null elements when the object is built.
            val mutableJalreNexTypeList: MutableList<JalreNexTypes?> = mutableListOf()
            val mutableJalreNexTypeListCount = parcel.readInt()
            // The range 0..count-1 runs count times; for a count of 0 it becomes 0..-1, the loop
            // does not run, and the list stays empty.
            for(item in 0..(mutableJalreNexTypeListCount - 1)) {
                // Uses this class's class loader to resolve each item's type.
                mutableJalreNexTypeList.add(parcel.readParcelable(MutableJalreNex::class.java.classLoader))
            }

            val iconURL = parcel.readString()
            val compromisedEmail = parcel.readString()
            val jalreNexId = parcel.readString()
            @Suppress("UNCHECKED_CAST")
            return MutableJalreNex(
                    uuid = uuid!!,
                    title = title!!,
                    sourceType = sourceType!!,
                    publishDate = publishDate!!,
                    breachDate = breachDate!!,
                    description = description!!,
                    site = site!!,
                    count = count,
                    confidence = confidence,
                    severity = severity!!,
                    userBreachDataTypes = mutableJalreNexTypeList as List<JalreNexTypes>,
                    iconURL = iconURL!!,
                    compromisedEmail = compromisedEmail!!,
                    jalreNexId = jalreNexId!!
            )
        }

        /**
         * Allocates an array of nulls of the requested size for the parcel machinery to fill.
         */
        override fun newArray(size: Int): Array<MutableJalreNex?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field on the class, which is how Parcelable lookup
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MutableJalreNex> = Creator()
    }
}
