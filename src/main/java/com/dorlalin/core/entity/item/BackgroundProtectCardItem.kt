/*
 * Describes a card with an optional icon, text, badge, attached data and two button labels; every
 * field has a default, so a bare instance is clickable, keeps its border and has id
 * backgroundProtect.
 */
package com.dorlalin.core.entity.item

/**
 * Only id goes to the BasicCardItem constructor; the other values are given by overriding its
 * properties.
 */
data class BackgroundProtectCardItem(
  override val id: String = "backgroundProtect",
  override val iconRes: Int? = null,
  override val title: CharSequence? = null,
  override val subtitle: CharSequence? = null,
  override val body: CharSequence? = null,
  override val badgeRes: Int? = null,
  override val data: Any? = null,
  override val hideBorder: Boolean = false,
  override val clickable: Boolean = true,
  override val extendedSpacerSizing: Boolean = false,
  override val leftButtonText: CharSequence? = null,
  override val rightButtonText: CharSequence? = null,
) : BasicCardItem(id)
