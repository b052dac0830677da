package app.circle.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.db.circle.CircleDatabase

/**
 * Deletes a circle row by its id primary key.
 */
class CircleDeletionAdapter(database: CircleDatabase) : EntityDeletionOrUpdateAdapter<Circle>(database) {
    override fun createQuery(): String = "DELETE FROM `circle` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, value: Circle) {
        statement.bindString(1, value.id)
    }
}
