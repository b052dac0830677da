/*
 * Converts breach type strings to JalreNexTypes and back for Moshi. Decoding first tries the exact
 * BreachTypes name, then the upper-cased name. If neither matches, it builds a low-severity
 * CustomBreachType that keeps the raw string as its last argument.
 */
package com.dorlalin.logic.breaches

import com.dorlalin.R
import com.dorlalin.core.entity.breach.BreachTypes
import com.dorlalin.core.entity.breach.CustomBreachType
import com.dorlalin.core.entity.breach.JalreNexCategory
import com.dorlalin.core.entity.breach.JalreNexTypes
import com.dorlalin.core.entity.breach.Severity
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class JalreNexTypeMoshiAdapter {
    @FromJson
    fun fromJson(type: String): JalreNexTypes = try { BreachTypes.valueOf(type) } catch (e1: Exception) {
        // The retry lets a lower- or mixed-case spelling of a BreachTypes name still decode as
        // that constant.
        try { BreachTypes.valueOf(type.uppercase()) } catch (e2: Exception) {
            // replace drops every SOCIAL_ occurrence; for example SOCIAL_TIKTOK becomes TIKTOK,
            // then tiktok, then Tiktok, under SOCIAL.
            if (type.startsWith("SOCIAL_")) {
                val name = type.replace("SOCIAL_", "").lowercase()
                    .replaceFirstChar { it.uppercase() }
                CustomBreachType(
                    name,
                    R.string.breach_username,
                    R.drawable.ic_name,
                    JalreNexCategory.SOCIAL,
                    Severity.LOW,
                    type
                )
            } else {
                // Any other unknown string falls under OTHER with underscores shown as spaces; for
                // example pet_name becomes PET NAME.
                CustomBreachType(
                    type.uppercase().replace("_", " "),
                    R.string.breach_username,
                    R.drawable.ic_name,
                    JalreNexCategory.OTHER,
                    Severity.LOW,
                    type
                )
            }
        }
    }

    @ToJson
    fun toJson(type: JalreNexTypes) = type.type
}
