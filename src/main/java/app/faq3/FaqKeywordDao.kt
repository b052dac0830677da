package app.faq3

import com.dorlalin.core.entity.faq.FAQKeywordItem

/**
 * Room DAO of the FAQ keywords; [FaqKeywordDaoImpl] implements it.
 */
interface FaqKeywordDao {

    suspend fun insertAll(items: List<FAQKeywordItem>)

    /**
     * The keyword is matched with SQL LIKE, so wildcards apply.
     */
    suspend fun findByKeyword(keyword: String): List<FAQKeywordItem>
}
