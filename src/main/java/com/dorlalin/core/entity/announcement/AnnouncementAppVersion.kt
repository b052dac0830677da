/*
 * Pairs a mandatory min version string with an optional requires string.
 */
package com.dorlalin.core.entity.announcement

data class AnnouncementAppVersion(
    val min: String,
    val requires: String?
)
