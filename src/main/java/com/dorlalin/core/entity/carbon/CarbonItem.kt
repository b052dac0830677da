/*
 * Holds one item identifier, which falls back to a fixed default string.
 */
package com.dorlalin.core.entity.carbon

data class CarbonItem(val id: String = "carbonId")
