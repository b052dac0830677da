/*
 * Finds FAQ entries for a search text using a Room keyword table that is filled on first use.
 * query reads an int marker from the preferences and calls insertKeywordItems when it is not 1;
 * that method writes the marker only after the rows are stored. The search then runs several
 * %-wrapped patterns, merges the hits, sorts them by ranking, keeps one hit per FAQ and drops
 * HELP. While the preferences are being opened, they go to the migrator unless their stored key is
 * "_v2".
 */
package app.faq3

import android.content.Context
import androidx.room.Room
import app.chat.text.PreferencesMigrator
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.faq.FAQKeywordItem
import com.dorlalin.logic.faq.FAQKeywordsDatabase

class FAQSearchManager(val context: Context) {

    /**
     * Ascending ranking puts title rows (0) before keyword rows (1). Because sortedWith is stable,
     * rows with equal ranking keep their query order.
     */
    class RankingComparator : Comparator<FAQKeywordItem> {
        override fun compare(o1: FAQKeywordItem, o2: FAQKeywordItem): Int {
            return compareValues(o1.ranking, o2.ranking)
        }
    }

    val database =
        Room.databaseBuilder(context, FAQKeywordsDatabase::class.java, "faqkeywords.db").build()
    /**
     * This runs during construction, and any exception from the migrator is swallowed so
     * construction still completes.
     */
    val preferences = context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE).also {
        val lastVersionKey = it.getString("last_migrated_version_key", "") as String
        val realKey = "_v2"
        if (lastVersionKey != realKey) {
            try {
                PreferencesMigrator.migratePreferences("app_prefs_v2", it, context, false)
            } catch (ignored: Exception) {
                // Ignore
            }
        }
    }

    /**
     * Spaces are removed from keywords and titles so that they line up with the space-free query
     * pattern.
     */
    suspend fun insertKeywordItems() {
        val entities = ArrayList<FAQKeywordItem>()
        FAQ.values().forEach {
            // Keywords
            val keywords = context.resources.getStringArray(it.keyworksRes)
            keywords.forEach { keyword ->
                entities.add(FAQKeywordItem(keyword = keyword.replace(" ", ""),
                    faqName = it.name, ranking = 1))
            }

            // Title
            entities.add(FAQKeywordItem(keyword = context.getString(it.titleRes).replace(" ", ""),
                faqName = it.name, ranking = 0))
        }
        // Errors are dropped; the version marker is only set once the rows are written.
        try {
            database.keywordDao().insertAll(entities)
            preferences.edit().putInt("faqSearchManagerVersion", 1).apply()
        } catch (ignored: Exception) {

        }
    }

    suspend fun query(searchQuery: String): List<FAQ> {
        // The marker defaults to 0, so the first query fills the table. If the insert fails, the
        // marker stays unset and the next query tries again.
        val currentVersion = preferences.getInt("faqSearchManagerVersion", 0)
        if (currentVersion != 1) {
            insertKeywordItems()
        }
        // For "reset pass-word" the patterns are "%resetpassword%", "%reset%" and "%password%". A
        // single word adds no extra pattern.
        val trimmedString = searchQuery.replace(" ", "").replace("-", "")
        val queryStrings = mutableListOf("%$trimmedString%")

        searchQuery.replace("-", "").split(" ").filter { it.isNotEmpty() }.also { list ->

            if (list.count() > 1) {
                queryStrings.addAll(list.map { "%$it%" })
            }
        }

        // After sorting, distinctBy keeps each FAQ's first row, which is its best ranking.
        return mutableListOf<FAQKeywordItem>().also { list ->
            queryStrings.forEach {
                list.addAll(database.keywordDao().findByKeyword(it))
            }

        }.asSequence().sortedWith(RankingComparator()).distinctBy {
            it.faqName
        }.map { FAQ.valueOf(it.faqName) }.filter { it != FAQ.HELP }.toList()

    }
}
