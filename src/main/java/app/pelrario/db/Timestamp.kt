/*
 * Defines a Room row in the "timestamps" table that records a time value for one domain, with an
 * ignored flag. A foreign key ties its domain column to Domain.domain, and the domain column is
 * indexed for that lookup. The Parcel constructor reads id, domain, timestamp and ignored in the
 * same order writeToParcel writes them, so the two must change together.
 */
package app.pelrario.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE means deleting a Domain row, for example through DomainDao.delete, also removes all of
 * its timestamp rows.
 */
@Entity(
    tableName = "timestamps", foreignKeys = [ForeignKey(
  entity = Domain::class,
  parentColumns = ["domain"],
  childColumns = ["domain"],
  onDelete = ForeignKey.CASCADE)], indices = [Index(value = ["domain"])])
/**
 * With autoGenerate, an id of 0 on insert lets Room assign the next key.
 */
data class Timestamp(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val domain: String,
    val timestamp: Long,
    val ignored: Boolean) : Parcelable {

  /**
   * The domain string must be non-null, otherwise the !! throws while reading.
   */
  constructor(parcel: Parcel) : this(
      parcel.readLong(),
      parcel.readString()!!,
      parcel.readLong(),
      parcel.readInt() != 0) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeString(domain)
    parcel.writeLong(timestamp)
    // Stored as 1 or 0; read back as true for any non-zero value.
    parcel.writeInt(if (ignored) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun toString(): String {
    return "TBTimestamp(id=$id, domain=$domain, timestamp=$timestamp, ignored=$ignored)"
  }

  companion object CREATOR : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(parcel: Parcel): Timestamp {
      return Timestamp(parcel)
    }

    override fun newArray(size: Int): Array<Timestamp?> {
      return arrayOfNulls(size)
    }
  }
}
