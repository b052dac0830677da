/*
 * Defines a Room row in the "domains" table, keyed by the domain string, that can also travel
 * through an Android Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: domain, name, enabled as an int, category. matchesQuery lets callers
 * filter domains by text across three fields.
 */
package app.pelrario.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "domains", indices = [Index("domain", unique = true)])
data class Domain(
    @PrimaryKey val domain: String,
    val name: String,
    var enabled: Boolean,
    val category: String,
) : Parcelable {
  /**
   * Each string is non-null here, so a Parcel holding a null string throws at the !! instead of
   * creating a half-filled Domain.
   */
  constructor(parcel: Parcel) :
      this(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readString()!!,
      )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(domain)
    parcel.writeString(name)
    // Encoded as 1 or 0; the constructor turns any non-zero int back into true.
    parcel.writeInt(if (enabled) 1 else 0)
    parcel.writeString(category)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Case-insensitive substring match on domain, name or category; an empty query matches every
   * domain because contains("") is true.
   */
  fun matchesQuery(query: String): Boolean {
    return domain.contains(query, true)
        || name.contains(query, true)
        || category.contains(query, true)
  }

  override fun toString(): String {
    return "TBDomain(domain=$domain, name=$name, enabled=$enabled, category=$category)"
  }

  companion object CREATOR : Parcelable.Creator<Domain> {
    override fun createFromParcel(parcel: Parcel): Domain {
      return Domain(parcel)
    }

    override fun newArray(size: Int): Array<Domain?> {
      return arrayOfNulls(size)
    }
  }
}
