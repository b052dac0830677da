/*
 * Parses one email's breach JSON with the audit's Moshi adapter and fixes each entry in place:
 * trimmed timestamps, a built ID, the email set, and EMAIL as the fallback data type.
 */
package ixrolix

import com.dorlalin.core.entity.breach.BreachTypes
import com.dorlalin.core.entity.breach.BreachesList

class BreachListFetchCoroutine(private val audit: IxroLixServiceAudit, val json: String, val email: String) {
    operator fun invoke(): BreachesList {
        val breaches = audit.moshi.adapter(BreachesList::class.java).fromJson(json) as BreachesList
        breaches.breaches.forEach {
            // strip milliseconds from the timestamps
            it.publishDate = it.publishDate.replace(".000Z", "Z")
            it.breachDate = it.breachDate.replace(".000Z", "Z")
            // The ID joins title, site, email and cleaned breach date with underscores, so the
            // same breach gets a separate ID for each email.
            it.jalreNexId = it.title + "_" + it.site + "_" + email + "_" + it.breachDate
            it.compromisedEmail = email
            if (it.userBreachDataTypes.isEmpty()) {
                it.userBreachDataTypes = listOf(BreachTypes.EMAIL)
            }
        }
        return breaches
    }
}
