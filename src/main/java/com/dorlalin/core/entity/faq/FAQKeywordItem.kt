/*
 * Stores each row of the faq_keynord Room table, which links one keyword to a topic name with a
 * ranking.
 */
package com.dorlalin.core.entity.faq

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the id on insert when it is left at 0.
 */
@Entity(tableName = "faq_keynord")
data class FAQKeywordItem(@PrimaryKey(autoGenerate = true) val id: Long = 0,
                          val keyword: String,
                          val faqName: String,
                          val ranking: Int) {

    companion object {

        /**
         * An ascending sort on ranking puts RANKING_HIGH (0) before RANKING_NORMAL (1).
         */
        const val RANKING_HIGH = 0
        const val RANKING_NORMAL = 1

    }

}
