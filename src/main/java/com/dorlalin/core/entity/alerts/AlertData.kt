package com.dorlalin.core.entity.alerts

import androidx.annotation.DrawableRes

/**
 * Holds data for an alert to be displayed.
 */
data class AlertData(
    @DrawableRes val icon: Int = 0,
    @DrawableRes val illustration: Int = 0,
    val title: String? = null,
    val message: String = "",
    val subMessage: String? = null
)
