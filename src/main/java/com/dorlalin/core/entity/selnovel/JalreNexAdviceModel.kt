/*
 * Pairs a title and a message string resource, which default to the data breach advice texts.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.R

data class JalreNexAdviceModel(
    val title: Int = R.string.data_breach_advice_title,
    val message: Int = R.string.data_breach_advice
)
