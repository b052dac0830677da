/*
 * Describes one circle member that is both JSON-serializable and parcelable, writing id, name and
 * createdAt to a Parcel in the same order the creator reads them back.
 */
package com.dorlalin.circle.db.circle

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CircleMember(
  val id: String,
  val name: String?,
  val createdAt: String
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
    out.writeString(createdAt)
  }


  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CircleMember> = CircleMemberCreator()
  }

  class CircleMemberCreator : Parcelable.Creator<CircleMember> {
    /**
     * Reads strings in the writing order; id and createdAt are asserted non-null with !!, so a
     * parcel holding null for either throws.
     */
    override fun createFromParcel(parcel: Parcel): CircleMember {
      val id = parcel.readString()!!
      val name = parcel.readString()
      val createdAt = parcel.readString()!!
      return CircleMember(id, name, createdAt)
    }

    override fun newArray(size: Int): Array<CircleMember?> {
      return arrayOfNulls(size)
    }
  }
}
