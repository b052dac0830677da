package com.dorlalin.core.entity.shared

/**
 * A title whose [titleType] maps to a text style through [TitleType].
 */
sealed class BaseTitleModel(
    val title: String,
    val titleType: TitleType
)
