/*
 * Derives a profile count, a breach-type list and a breach flag from a single hasProfile flag.
 */
package com.dorlalin.core.entity.breach

data class PeopleFindersData(
    val hasProfile: Boolean
) {
    /**
     * 1 if there is a profile
     */
    val profilesCount get() = if (hasProfile.not()) 0 else 1
    val breachTypes get() = if (hasProfile.not()) emptyList() else listOf("email")
    val hasBreachData get() = hasProfile
}
