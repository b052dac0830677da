/*
 * Binds a Circle to a five-column INSERT OR REPLACE for CircleDao.insertAll. A null type is
 * written as FAMILY's serverString. Members go through the DAO's Moshi adapter, and the user is
 * written as a JSON object that parseMember can read back.
 */
package app.circle.db

import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.circle.networking.entities.CircleType
import androidx.sqlite.db.SupportSQLiteStatement
import org.json.JSONObject
import androidx.room.EntityInsertionAdapter

class CircleInsertAdapter(
    val dao: CircleDao, database: CircleDatabase
) : EntityInsertionAdapter<Circle>(database) {
    /**
     * OR REPLACE means a row that clashes on a unique constraint is replaced instead of the insert
     * failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `circle` (`id`,`type`,`members`,`user`,`name`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: Circle) {
        val id = value.id
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        // This mirrors the FAMILY fallback in getAll; NULL is bound only when FAMILY's
        // serverString is itself null.
        val serverString = value.type?.serverString ?: CircleType.FAMILY.serverString
        if (serverString == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, serverString)
        }
        statement.bindString(3, dao.converters.adapter.toJson(value.members))
        // org.json drops a key whose put value is null, so a null name is left out and parseMember
        // turns it back into null.
        value.user.run {
            JSONObject().apply {
                put("id", this@run.id)
                put("name", this@run.name)
                put("createdAt", this@run.createdAt)
            }
        }.let {
            statement.bindString(4, it.toString())
        }
        val name = value.name
        if (name == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, name)
        }
    }
}
