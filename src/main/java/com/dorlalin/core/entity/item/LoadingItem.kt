/*
 * Plain value that pairs an identifier string with a title string.
 */
package com.dorlalin.core.entity.item

data class LoadingItem(val id: String, val title: String)
