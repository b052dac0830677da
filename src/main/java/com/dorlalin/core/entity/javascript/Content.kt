/*
 * Holds a script text and its version string, both defaulting to empty.
 */
package com.dorlalin.core.entity.javascript

data class Content(
    val version: String = "",
    val javascript: String = ""
)
