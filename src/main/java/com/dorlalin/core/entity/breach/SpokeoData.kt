/*
 * Summarizes a people-search result into a profile total, an ordered list of breach-type keys and
 * a breach flag, all recomputed from the stored fields on every read. Every value is zero, empty
 * or false unless hasProfile is true.
 */
package com.dorlalin.core.entity.breach

data class SpokeoData(
    val hasProfile: Boolean,
    val datingProfilesCount: Int,
    val socialProfilesCount: Int,
    val socialPhotosCount: Int,
    val socialLocations: Int,
    val socialContacts: Int,
    val owner: String,
    val socialPhoto: String
) {
    /**
     * Example: dating 1, social profiles 2, photos 0, locations 3 and contacts 0 give 6, because
     * locations and contacts count as profiles too.
     */
    val profilesCount: Int get() {
        return if (hasProfile.not()) {
            0
        } else {
            datingProfilesCount + socialProfilesCount + socialPhotosCount + socialLocations + socialContacts
        }
    }
    val breachTypes: List<String> get() {
        return if (hasProfile.not()) {
            return emptyList()
        } else {
            // Keys are added in a fixed order, and "email" is always present. For example, a blank
            // owner with socialLocations 2 gives ["email", "social_locations"].
            val list = mutableListOf<String>()
            if (owner.isNotBlank()) {
                list.add("owner_name")
            }
            list.add("email")
            if (socialLocations > 0) {
                list.add("social_locations")
            }
            if (datingProfilesCount > 0) {
                list.add("dating_profiles_count")
            }
            if (socialPhoto.isNotBlank()) {
                list.add("social_photo")
            }
            if (socialPhotosCount > 0) {
                list.add("social_photos_count")
            }
            if (socialProfilesCount > 0) {
                list.add("social_profiles_count")
            }
            if (socialContacts > 0) {
                list.add("social_contacts")
            }
            list
        }
    }

    val hasBreachData: Boolean get() {
        // True even with zero counts when owner or socialPhoto is non-blank; profilesCount repeats
        // the hasProfile check.
        return hasProfile && (owner.isNotBlank() || socialPhoto.isNotBlank() || profilesCount>0)
    }
}
