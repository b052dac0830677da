/*
 * Three blur states, each carrying a fixed integer code 0–2.
 */
package com.dorlalin.core.entity.googlestreetview

enum class BlurStatus(val type: Int) {
    NONE(0),
    PROCESSING(1),
    COMPLETED(2)
}
