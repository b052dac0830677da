/*
 * Wraps a Content with a signature string, and both default to empty values.
 */
package com.dorlalin.core.entity.javascript

data class Payload (
    val payload: Content = Content(),
    val signature: String = ""
)
