/*
 * Pairs a Domain row with every Timestamp row whose domain column equals its domain, which Room
 * loads as a relation. The Parcel form writes the domain fields inline, then the timestamp count,
 * then each timestamp, and the constructor reads them back in that same order.
 */
package app.pelrario.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation

data class DomainWithTimestamps(@Embedded val domain: Domain, @Relation(
  parentColumn = "domain",
  entityColumn = "domain"
)
val timestamps: List<Timestamp>) : Parcelable {
  // The domain and each timestamp are read inline, matching writeToParcel
  constructor(parcel: Parcel) : this(
      Domain.CREATOR.createFromParcel(parcel),
      List(parcel.readInt()) { Timestamp.CREATOR.createFromParcel(parcel) }) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    domain.writeToParcel(parcel, flags)
    // The count comes before the elements so the reader knows how many to read; for example, 3
    // here makes the constructor run List(3) over three inline timestamps.
    parcel.writeInt(timestamps.size)
    timestamps.forEach { it.writeToParcel(parcel, flags) }
  }

  /**
   * Replaces only the domain, for example one with enabled flipped, and keeps the same timestamps
   * list reference, because data class copy is shallow.
   */
  fun withDomain(domain: Domain): DomainWithTimestamps {
    return copy(domain = domain)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun toString(): String {
    return "TBDomainWithTimestamps(domain=$domain, timestamps=$timestamps)"
  }

  companion object CREATOR : Parcelable.Creator<DomainWithTimestamps> {
    override fun createFromParcel(parcel: Parcel): DomainWithTimestamps {
      return DomainWithTimestamps(parcel)
    }

    override fun newArray(size: Int): Array<DomainWithTimestamps?> {
      return arrayOfNulls(size)
    }
  }
}
