package com.dorlalin.logic.faq

import app.faq3.FaqKeywordDao
import z4.q_2

/**
 * Abstract; the keyword DAO is supplied by the generated implementation.
 */
abstract class FAQKeywordsDatabase : q_2() {
    abstract fun keywordDao(): FaqKeywordDao
}
