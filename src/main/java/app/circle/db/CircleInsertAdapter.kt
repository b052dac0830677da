package app.circle.db

import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.circle.networking.entities.CircleType
import f5.f_2
import org.json.JSONObject
import z4.h_2

class CircleInsertAdapter(
    val dao: CircleDao, database: CircleDatabase
) : h_2<Circle>(database) {
    /**
     * OR REPLACE makes a repeated id overwrite the existing row instead of failing.
     */
    override fun b(): String =
        "INSERT OR REPLACE INTO `circle` (`id`,`type`,`members`,`user`,`name`) VALUES (?,?,?,?,?)"

    override fun d(statement: f_2, value: Circle) {
        val id = value.id
        if (id == null) {
            statement.j0(1)
        } else {
            statement.Q(1, id)
        }
        // A missing type is written as FAMILY's server string; the null check covers that string
        // itself being null.
        val serverString = value.type?.serverString ?: CircleType.FAMILY.serverString
        if (serverString == null) {
            statement.j0(2)
        } else {
            statement.Q(2, serverString)
        }
        statement.Q(3, dao.converters.adapter.toJson(value.members))
        // The user is always written as JSON with the id, name and createdAt keys that parseMember
        // reads back.
        value.user.run {
            JSONObject().apply {
                put("id", this@run.id)
                put("name", this@run.name)
                put("createdAt", this@run.createdAt)
            }
        }.let {
            statement.Q(4, it.toString())
        }
        val name = value.name
        if (name == null) {
            statement.j0(5)
        } else {
            statement.Q(5, name)
        }
    }
}
