/*
 * Plain holder of optional title, subtitle and body text, with generated value equality.
 */
package com.dorlalin.core.entity.item

data class BasicTextItem(
    val title: CharSequence?=null,
    val subtitle: CharSequence?=null,
    val body: CharSequence?=null
)
