/*
 * Common contract for search cards: each one exposes a string id.
 */
package com.dorlalin.core.entity.search

interface SearchCard {
    val id: String
}
