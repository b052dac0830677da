/*
 * Merges a list of contact data leaks into the view model's contactDataLeaksCache, keyed by
 * contact id. Coworkers whose emails don't share the first team coworker's domain are skipped. New
 * ids get a fresh item, and existing items are updated in place.
 */
package app.onboarding3

import app.chat.text.getEmailDomain
import app.model.ContactDataLeakItem
import com.dorlalin.core.entity.breach.ContactDataLeak

suspend fun ContactsDataLeaksListViewModel.cacheResults(contactDataLeaks: List<ContactDataLeak>){
    // Fetched once per call and reused for every contact in the loop.
    val coworkers = circleRepo.getTeamBreachesCoworkers()

    contactDataLeaks.forEach {
        // A coworker is only cached when one of its emails shares the domain of the first team coworker
        if(it.isCoworker){
            if (it.emailDataLeakCountList.firstOrNull { l -> l.contactEmail.getEmailDomain() == coworkers.firstOrNull()?.email?.getEmailDomain() } == null){
                return@forEach
            }
        }
        val id = it.id
        val cache = contactDataLeaksCache
        val ci = cache[id]
        if (ci == null) {
            cache[it.id] = ContactDataLeakItem(it.id, it.label,it)
        } else {
            // Compared with equals, so an unchanged leak leaves the cached item and its text
            // untouched.
            if(ci.contactDataLeak != it){
                ci.contactDataLeak = it
                ci.text = it.label
            }
        }
    }
}
