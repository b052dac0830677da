/*
 * Card model pairing normal and selected image resources and colors; selected is its only var, so
 * toggling it in place changes equals and hashCode.
 */
package com.dorlalin.core.entity.form

import androidx.annotation.ColorInt

data class SelectableCardItem(
    val id:String,
    val imageRes:Int,
    val label:String,
    @ColorInt val labelColor:Int,
    @ColorInt val backgroundColor:Int,
    var selected:Boolean,
    @ColorInt val selectedBackgroundColor:Int,
    val selectedImageRes:Int,
    @ColorInt val selectedLabelColor:Int,
    val enabled:Boolean
)
