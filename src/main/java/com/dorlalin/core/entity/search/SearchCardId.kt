/*
 * Groups two compile-time string constants for search card ids.
 */
package com.dorlalin.core.entity.search

class SearchCardId {

    companion object {

        const val DATA_BREACH = "jalreNexCardId"

        const val TEAM_DATA_BREACH = "teamJalreNexCardId"
    }
}
