package com.dorlalin.core.entity

/**
 * Wraps metadata required to display a number picker:
 * - minimum value
 * - maximum value
 * - index of the selected value
 * - some display values [optional]
 */
data class NumberPickerData(val min: Int, val max: Int, val selectedIndex: Int, val displayValues: List<String>?)
