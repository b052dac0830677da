/*
 * Holds the result items plus loading and no-result flags, with defaults meaning nothing is loaded
 * yet.
 */
package faq

import com.dorlalin.core.entity.item.CheckboxGroupItem

data class FAQViewState(
    val results: List<CheckboxGroupItem>? = null,
    val showLoadingIndicator: Boolean = false,
    val showNoResultView: Boolean = false
)
