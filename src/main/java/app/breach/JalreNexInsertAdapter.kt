/*
 * Room insertion adapter that writes MutableJalreNex rows. createQuery names fourteen columns, and
 * bind fills placeholders 1 to 14 in that same order, so adding or moving a column means changing
 * both. Nullable strings are bound as SQL NULL when absent. count and confidence are bound as
 * integers. The breach types are stored as JSON text produced through the dao's converters.
 */
package app.breach

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorlalin.core.entity.breach.MutableJalreNex
import com.dorlalin.logic.breaches.DataBreachesDatabase

/**
 * Room insertion adapter for MutableJalreNex. bind must fill all fourteen placeholders in the
 * same column order as createQuery.
 */
class JalreNexInsertAdapter(
    private val dao: MutableJalreNexDaoImpl,
    database: DataBreachesDatabase
) : EntityInsertionAdapter<MutableJalreNex>(database) {
    /**
     * With INSERT OR REPLACE, an insert that hits a uniqueness conflict deletes the existing row
     * and stores the new one instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MutableJalreNex` (`uuid`,`title`,`sourceType`,`publishDate`," +
                "`breachDate`,`description`,`site`,`count`,`confidence`,`severity`," +
                "`userBreachDataTypes`,`iconURL`,`compromisedEmail`,`jalreNexId`) VALUES (?,?,?,?," +
                "?,?,?,?,?,?," +
                "?,?,?,?)"

    /**
     * Placeholder indices start at 1. Each nullable string field chooses bindNull or bindString,
     * so a null never reaches bindString.
     */
    override fun bind(
        statement: SupportSQLiteStatement, entity: MutableJalreNex
    ) {
        val uuid = entity.uuid
        if (uuid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, uuid)
        }
        val title = entity.title
        if (title == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, title)
        }
        val sourceType = entity.sourceType
        if (sourceType == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, sourceType)
        }
        val publishDate = entity.publishDate
        if (publishDate == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, publishDate)
        }
        val breachDate = entity.breachDate
        if (breachDate == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, breachDate)
        }
        val description = entity.description
        if (description == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, description)
        }
        val site = entity.site
        if (site == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, site)
        }
        statement.bindLong(8, entity.count)
        // confidence is a non-null Int widened to Long.
        statement.bindLong(9, entity.confidence.toLong())
        val severity = entity.severity
        if (severity == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, severity)
        }
        // Breach types are stored as a JSON array of their type names
        val converters = dao.converters
        // Each type is reduced to its type name before serialising, so the list is written with a
        // plain List adapter. Two types give a JSON array of two quoted names. Index 11 always
        // receives a string, even for an empty list.
        val typesJson = converters.moshi.adapter<List<String>>(List::class.java)
            .toJson(entity.userBreachDataTypes.map { it.type })
        statement.bindString(11, typesJson)
        val iconUrl = entity.iconURL
        if (iconUrl == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, iconUrl)
        }
        val compromisedEmail = entity.compromisedEmail
        if (compromisedEmail == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, compromisedEmail)
        }
        // jalreNexId is bound last, at index 14, matching the final column in createQuery.
        val jalreNexId = entity.jalreNexId
        if (jalreNexId == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, jalreNexId)
        }
    }
}
