package com.dorlalin.core.entity.settings

import android.graphics.drawable.Drawable
import com.dorlalin.core.entity.layout.LayoutStyle

/**
 * Data entity for modelling setting list item
 */
data class SettingItem(
    val id: String,
    val iconRes: Int? = null,
    val iconDrawable: Drawable? = null,
    val titleRes: Int? = null,
    val title: CharSequence? = null,
    val titleTextColorRes: Int? = null,
    val subtitleRes: Int? = null,
    val subTitle: CharSequence? = null,
    val subtitleTextColorRes : Int? = null,
    val showToggleSwitch: Boolean = false,
    val isToggleChecked: Boolean = false,
    val isToggleClickable: Boolean = true,
    val showChevron: Boolean = false,
    val clickable: Boolean = false,
    val showBottomBorder: Boolean = false,
    val layoutStyle: LayoutStyle = LayoutStyle.DEFAULT,
    val forceRefresh: Boolean = false,
    val dropDownList: List<String> = emptyList(),
    val selectedIndex: Int? = null,
    val  badgeCount: Int? = null
)
