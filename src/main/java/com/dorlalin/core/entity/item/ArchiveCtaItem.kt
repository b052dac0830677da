/*
 * Holds the label, click action, enabled flag and optional styling for a primary button and an
 * optional tertiary button, which is hidden and disabled by default.
 */
package com.dorlalin.core.entity.item

data class ArchiveCtaItem(
  val primaryButtonLabel: String,
  val primaryButtonClickAction: ClickAction,
  val primaryButtonBackgroundRes: Int? = null,
  val primaryButtonEnabled: Boolean = true,
  val showTertiaryButton: Boolean = false,
  val tertiaryButtonEnabled: Boolean = false,
  val tertiaryButtonLabel: String? = null,
  val tertiaryButtonClickAction: ClickAction? = null,
  val tertiaryBackgroundColor: Int? = null,
)
