/*
 * Room data access for the domains table: whole-table reads with timestamps attached, a count, a
 * lookup by key, and an upsert built from insert and update inside one transaction.
 */
package app.pelrario.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface DomainDao {
  @Query("SELECT * FROM domains")
  suspend fun getAll(): List<DomainWithTimestamps>

  @Query("SELECT COUNT(*) FROM domains")
  suspend fun count(): Int

  @Query("SELECT * FROM domains WHERE domain = :domain")
  suspend fun getByDomain(domain: String): Domain?

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun insertDomain(domain: Domain): Long

  @Update
  suspend fun update(domain: Domain)

  @Delete
  suspend fun delete(domain: Domain)

  @Transaction
  suspend fun upsert(domain: Domain) {
    // With IGNORE, a clash on the domain key skips the insert and returns -1. For example, an
    // existing "x.com" gives -1, so the row is then overwritten by update.
    val id = insertDomain(domain)
    if (id == -1L) {
      update(domain)
    }
  }
}
