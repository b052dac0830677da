/*
 * Declares a Room database whose only accessor returns the keyword DAO.
 */
package com.dorlalin.logic.faq

import app.faq3.FaqKeywordDao
import androidx.room.RoomDatabase

abstract class FAQKeywordsDatabase : RoomDatabase() {
    abstract fun keywordDao(): FaqKeywordDao
}
