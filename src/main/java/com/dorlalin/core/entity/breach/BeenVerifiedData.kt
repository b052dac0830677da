/*
 * Wraps a profile flag and an optional attributes object, and derives two summaries from them: the
 * names of the attribute categories present and a total count of individual entries. Both derived
 * values are recomputed from the stored properties on every access, so nothing is cached that
 * could fall out of step.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedData(
    @Json(name = "hasProfile") val hasProfile: Boolean,
    @Json(name = "attributes") val attributes: BeenVerifiedAttributes?,
) {

    /**
     * Mirrors hasProfile exactly; no attribute content is checked.
     */
    val hasBreachData: Boolean get() {
        return hasProfile
    }

    /**
     * Labels are added in a fixed order, and the result is empty when there is no profile or
     * attributes is null.
     */
    val breachTypes: List<String> get() {
        val list : ArrayList<String> = ArrayList()
        if(!hasProfile) return emptyList()
        attributes?.apply {
            if(!names.isNullOrEmpty()) list.add("names")
            list.add("emails")
            if(attributes.dob != null && !attributes.dob.isEmpty()) list.add("dob")
            if(attributes.gender != null && !attributes.gender.isBlank()) list.add("gender")
            if(!addresses.isNullOrEmpty()) list.add("addresses")
            if(!phones.isNullOrEmpty()) list.add("phones")
            if(!social.isNullOrEmpty()) list.add("social")
            if(!usernames.isNullOrEmpty()) list.add("usernames")
            if(!images.isNullOrEmpty()) list.add("images")
        }
        return list
    }

    /**
     * Adds up list sizes and counts 1 each for a non-blank dob, gender and ethnicities. For
     * example, 2 emails, 1 name and a set dob give 4. Returns 0 when there is no profile or
     * attributes is null.
     */
    val profilesCount: Int get() {
        if(!hasProfile) return 0
        var count = 0
        attributes?.apply {
            count += (bvids?.size ?: 0)
            count += (emails?.size ?: 0)
            count += (names?.size ?: 0)
            if(dob != null && !dob.isBlank()) count++
            count += (addresses?.size ?: 0)
            if(gender != null && !gender.isBlank()) count++
            count += (phones?.size ?: 0)
            count += (social?.size ?: 0)
            count += (usernames?.size ?: 0)
            count += (images?.size ?: 0)
            count += (jobs?.size ?: 0)
            count += (educations?.size ?: 0)
            count += (user_ids?.size ?: 0)
            count += (languages?.size ?: 0)
            count += (if(ethnicities.isNullOrBlank()) 0 else 1)
            count += (origin_countries?.size ?: 0)
        }
        return count
    }
}
