/*
 * A message block carrying its raw value, display text and whether that text is HTML.
 */
package com.dorlalin.core.entity.chat

data class AttributedTextBlock(
    override val value: String,
    val text: CharSequence,
    val isHtml: Boolean
) : MessageBlock()
