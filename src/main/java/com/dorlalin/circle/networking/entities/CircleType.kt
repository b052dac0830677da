/*
 * Lists the two circle kinds, each paired with a lowercase server string.
 */
package com.dorlalin.circle.networking.entities

enum class CircleType(val serverString: String) {
    FAMILY("family"),
    TEAM("team")
}
