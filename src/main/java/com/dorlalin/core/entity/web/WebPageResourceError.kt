package com.dorlalin.core.entity.web

/**
 * Pairs an integer error code with a text description.
 */
data class WebPageResourceError(
    val code: Int,
    val description: String
)
