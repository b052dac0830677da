/*
 * Open base holding script text and version; subclasses may override both properties.
 */
package com.dorlalin.core.entity.javascript

open class JumboJavascript(
    open val script: String = "",
    open val version: String = ""
)
