/*
 * Declares a contract for objects exposing a string type identifier.
 */
package com.dorlalin.core.entity

interface Type {
    val type: String
}
