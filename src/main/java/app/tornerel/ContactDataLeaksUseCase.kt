/*
 * Loads the user's contacts, or the team's coworkers in the team invite flow, and reports
 * per-email breach counts for them as a stream of Result values. The cached counts are emitted
 * first. Any count not scanned today is then fetched again from the breach lookup, and an updated
 * list is emitted as each contact finishes. The last results are kept in dataLeaksByContact and
 * completed, so a later call can show them at once or update the label of one invited contact. run
 * calls getAndEmitCachedDataLeaks and then scanForDataLeaks, and the scan only handles contacts
 * that the cache pass gave an entry.
 */
package app.tornerel

import android.content.Context
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.format.DateUtils
import android.util.Log
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import app.chat.text.CountryUtils
import app.chat.text.getLocale
import app.chat.text.isAlphabetic
import app.di3.ServiceManager
import app.interactor.UseCase
import app.pvs.loading.ScopedFlowSource
import app.remote.api.JalreNexService
import app.usecase.NoOpUseCase
import app.usecase.PreFilledInsuranceUseCase
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.breach.BreachesList
import com.dorlalin.core.entity.breach.ContactDataLeak
import com.dorlalin.core.entity.breach.EmailDataLeakCount
import com.dorlalin.core.entity.contact.Contact
import com.dorlalin.core.entity.contact.MutableContact
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.breaches.JalreNexTypeMoshiAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Date

/**
 * A single instance is meant to be reused across runs, because its fields hold the previous
 * results between calls.
 */
class ContactDataLeaksUseCase(
    private val getContactsListUseCase: NoOpUseCase,
    private val jalreNexService: JalreNexService,
    private val contactDataLeaksRepository: ContactDataLeaksRepository,
    private val serviceManager: ServiceManager,
    private val context: Context,
    private val circleRepo: CircleRepository,
    private val preFillInsuranceInfoUseCase: PreFilledInsuranceUseCase,
) : ScopedFlowSource<ContactDataLeaksUseCase.Params, ContactDataLeaksUseCase.Result>() {

    companion object {
        const val FLAGS_NONE = 0
    }

    /**
     * Parses the raw breach lookup body into BreachesList, with JalreNexTypeMoshiAdapter
     * registered for the types that list contains.
     */
    private val moshi = Moshi.Builder()
        .add(JalreNexTypeMoshiAdapter())
        .build()

    /**
     * Becomes true after a cache pass that produced at least one entry, and always after a
     * finished scan; the invite path reports it unchanged.
     */
    var completed = false
    /**
     * Keyed by contact id. Each cache pass replaces it with a new synchronized map, and the
     * empty-contacts exit replaces it with an empty one.
     */
    var dataLeaksByContact = mutableMapOf<Long, ContactDataLeak>()

    /**
     * completed means a list is ready to show; completedNetworkScan is true only in the final emit
     * of a scan and in the empty-contacts exit.
     */
    data class Result(
        val contactsDataLeaks: List<ContactDataLeak>,
        val completed: Boolean,
        val completedNetworkScan: Boolean,
    )

    /**
     * A non-null invitedContactId only relabels that stored entry. A searchingFrom of
     * "searchScreen" adds a self card and skips the empty-contacts exit.
     */
    data class Params(
        val isCircleFamilyInvite: Boolean,
        val isCircleMyTeamInviteFlow: Boolean,
        val invitedContactId: Long?,
        val searchingFrom: String = "contactDataLeaksScreen",
    )

    override suspend fun performAction(
        params: Params,
        collector: FlowCollector<Result>,
    ) {
        run(params, collector)
    }

    suspend fun run(
        params: Params,
        collector: FlowCollector<Result>,
    ) {
        var allContacts: MutableList<Contact> = mutableListOf()

        // The invite path never reloads or scans anything. If no entry is stored for the id,
        // nothing is emitted and the call just returns.
        if (params.invitedContactId != null) {
            dataLeaksByContact[params.invitedContactId]?.let {
                val inCircle = isInCircle(params.invitedContactId, params.isCircleFamilyInvite, params.isCircleMyTeamInviteFlow)
                // For example, emails with counts 3 and 5 give a total of 8, and worstEmail is the
                // one with 5.
                val total = it.emailDataLeakCountList.sumOf { it.count }
                val worstEmail = it.emailDataLeakCountList.maxByOrNull { it.count }
                val subTitle = formatSubtitle(
                    it.phoneNumbers.firstOrNull(),
                    worstEmail?.contactEmail,
                    false,
                    total,
                    inCircle,
                )
                // alerted mirrors the invite state, so the label becomes "invited" only when the
                // contact has no leaks.
                val updatedDataLeak = it.copy(
                    alerted = inCircle,
                    label = subTitle,
                )
                dataLeaksByContact[params.invitedContactId] = updatedDataLeak
                collector.emit(Result(dataLeaksByContact.values.toList(), completed, false))
            }
            return
        }

        // Shows the previous run's list right away as completed while the fresh load below runs.
        if (dataLeaksByContact.isNotEmpty()) {
            collector.emit(Result(dataLeaksByContact.values.toList(), true, false))
        }

        if (!params.isCircleMyTeamInviteFlow) {
            allContacts = (getContactsListUseCase(UseCase.None()) as List<Contact>).toMutableList()
        } else {
            // Coworkers become contacts with no phone numbers. The id comes from the email's hash,
            // so the same email maps to the same id in every run. The name falls back to the
            // email.
            allContacts = circleRepo.getTeamBreachesCoworkers().filterNotNull()
                .map {
                    MutableContact(
                        id = it.email.hashCode().toLong(),
                        name = it.fullName ?: it.email,
                        phoneNumbers = mutableListOf(),
                        emails = mutableListOf(it.email),
                    )
                }.toMutableList()
        }

        // need to grab user signed up emails that might not be present in contact list
        if (allContacts.isEmpty() && params.searchingFrom != "searchScreen") {
            // Outside the search screen, an empty list ends the run with both flags set. The
            // search screen goes on so that signed-up emails can still become a self card.
            dataLeaksByContact = mutableMapOf()
            collector.emit(Result(emptyList(), true, true))
            return // early exit, no need to load anything
        }

        val preferredAccountType = serviceManager.getPreferredAccountType(ServiceType.IXROLIX, AccountType.PERSONAL)
        // Emails registered for the service under the preferred account type, which defaults to
        // personal.
        val signedUpEmails = serviceManager.getEmails(ServiceType.IXROLIX, preferredAccountType)

        val myNames = preFillInsuranceInfoUseCase(UseCase.None())
        // With no names this is a single space, which is blank and so matches no card. With only
        // the first name "Ann", it is "Ann " with a trailing space and is compared as it is.
        val myNameStr = "${myNames?.firstName?.trim() ?: ""} ${myNames?.lastName?.trim() ?: ""}"
        // A card counts as the user's own when its name equals the full name, ignoring case, and
        // it shares at least one email with the signed-up emails, also ignoring case.
        val myContactCard = allContacts.find { contact ->
            myNameStr.isNotBlank() && contact.name.equals(myNameStr, ignoreCase = true) &&
                (contact.emails.any { contactEmail ->
                    signedUpEmails.any { signedUpEmail ->
                        signedUpEmail.equals(contactEmail, ignoreCase = true)
                    }
                })
        }

        if (params.searchingFrom == "searchScreen" && (myContactCard != null || signedUpEmails.isNotEmpty())) {
            // add current signed up emails in as self card instead
            val myId = myContactCard?.id ?: -1L
            val myContact = MutableContact(
                id = myId,
                name = myContactCard?.name
                    ?: myNameStr.takeIf { myNameStr.isNotBlank() } ?: context.getString(R.string.contact_data_leaks_me),
                phoneNumbers = myContactCard?.phoneNumbers?.toMutableList() ?: mutableListOf(),
                emails = (myContactCard?.emails?.toMutableSet() ?: mutableSetOf<String>()).also { emailSet ->
                    emailSet.addAll(signedUpEmails)
                }.toMutableList(),
                photoUri = myContactCard?.photoUri,
                isUser = true,
            )
            // The self card goes first in the list. It replaces the matched card under the same
            // id, and that card's old entry is dropped.
            allContacts.add(0, myContact)
            if (myContactCard != null) {
                allContacts.remove(myContactCard)
                dataLeaksByContact.remove(myContactCard.id)
            }
        }

        val mergedDataLeaksByContact = getAndEmitCachedDataLeaks(allContacts, collector, params.isCircleFamilyInvite, params.isCircleMyTeamInviteFlow)
        scanForDataLeaks(allContacts, mergedDataLeaksByContact, collector, params.isCircleFamilyInvite, params.isCircleMyTeamInviteFlow, signedUpEmails)
    }

    private suspend fun getAndEmitCachedDataLeaks(
        allContacts: List<Contact>,
        collector: FlowCollector<Result>,
        isCircleFamilyInvite: Boolean,
        isCircleMyTeamInviteFlow: Boolean,
    ): MutableMap<Long, ContactDataLeak> {
        // The family circle's name feeds the recommended-contact check in buildCachedLeak.
        val familyCircle = circleRepo.getStoredFamilyCircle()?.name
        // One repository read on IO fetches stored counts for all contact ids at once.
        val allCachedResults = withContext(Dispatchers.IO) { contactDataLeaksRepository.getLeakCounts(allContacts.map { it.id }) }
        val allCachedResultsByContactId = allCachedResults.groupBy { it.contactId }
        // Synchronized because up to ten coroutines write into it at the same time.
        val mergedDataLeaksByContact = Collections.synchronizedMap(mutableMapOf<Long, ContactDataLeak>())
        coroutineScope {
            val scopedIO = Dispatchers.IO.limitedParallelism(10) // limit to 10 parallel threads
            allContacts.forEach { contact ->
                launch(scopedIO) {
                    val cachedEmailLeakCount =
                        allCachedResultsByContactId.getOrDefault(contact.id, emptyList<EmailDataLeakCount>())

                    val mergedLeak = buildCachedLeak(contact, cachedEmailLeakCount, familyCircle, isCircleFamilyInvite, isCircleMyTeamInviteFlow)
                    mergedDataLeaksByContact[contact.id] = mergedLeak
                }
            }
        }
        // Every contact gets an entry, so completed is true whenever the contact list was not
        // empty.
        this.dataLeaksByContact = mergedDataLeaksByContact
        this.completed = mergedDataLeaksByContact.isNotEmpty()
        collector.emit(Result(mergedDataLeaksByContact.values.toList(), completed, false))
        return mergedDataLeaksByContact
    }

    /**
     * Contacts without emails keep their cached entry untouched. Every other contact emits a
     * snapshot of the whole map once its own entry is rebuilt, and a final emit with both flags
     * set follows when all of them are done.
     */
    private suspend fun scanForDataLeaks(
        allContacts: MutableList<Contact>,
        mergedDataLeaksByContact: MutableMap<Long, ContactDataLeak>,
        collector: FlowCollector<Result>,
        isCircleFamilyInvite: Boolean,
        isCircleMyTeamInviteFlow: Boolean,
        signedUpEmails: List<String>,
    ) {
        coroutineScope {
            val scopedIO = Dispatchers.IO.limitedParallelism(10) // limit to 10 parallel threads
            allContacts.forEach { contact ->
                if (contact.emails.isEmpty()) {
                    // user has no emails associated to scan, do nothing
                    return@forEach
                }
                launch(scopedIO) {
                    // Only contacts that the cache pass gave an entry are scanned.
                    val cachedLeak = mergedDataLeaksByContact[contact.id]
                        ?: return@launch
                    val mergedDataLeak = buildLeakForContact(contact, cachedLeak, signedUpEmails, isCircleFamilyInvite, isCircleMyTeamInviteFlow)

                    mergedDataLeaksByContact[contact.id] = mergedDataLeak
                    collector.emit(Result(mergedDataLeaksByContact.values.toList(), completed, false))
                }
            }
        }
        this.dataLeaksByContact = mergedDataLeaksByContact
        this.completed = true
        collector.emit(Result(mergedDataLeaksByContact.values.toList(), true, true))
    }

    /**
     * Rebuilds one contact's entry email by email. A count stored for an email is reused only if
     * its lastScanned time falls today; otherwise the address is looked up again. Every count,
     * reused or new, is then stored back.
     */
    private suspend fun buildLeakForContact(
        contact: Contact,
        cachedDataLeak: ContactDataLeak,
        signedUpEmails: List<String>,
        isCircleFamilyInvite: Boolean,
        isCircleMyTeamInviteFlow: Boolean,
    ): ContactDataLeak {
        val contactId = contact.id
        val contactEmails = contact.emails

        val emailLeaks: List<EmailDataLeakCount> = contactEmails.map { email ->
            val cachedCount = cachedDataLeak.emailDataLeakCountList.find { it.contactEmail == email }
            // counts not scanned today are refreshed
            if (cachedCount == null || !DateUtils.isToday(cachedCount.lastScanned)) {
                // The breach lookup's breaches for the address; an unanswered lookup counts none.
                val count = jalreNexService.getJalreNexExposures(email).body()
                    ?.let { moshi.adapter(BreachesList::class.java).fromJson(it)?.breaches?.size } ?: 0
                EmailDataLeakCount("${email.lowercase()}_$contactId", contactId, email, count, Date().time)
            } else {
                cachedCount
            }
        }
        // Skips the repository write when the contact has no emails.
        if (emailLeaks.isNotEmpty()) {
            withContext(Dispatchers.IO) { contactDataLeaksRepository.storeEmailLeakCounts(emailLeaks) }
        }

        val inCircle = isInCircle(contactId, isCircleFamilyInvite, isCircleMyTeamInviteFlow)

        val total = emailLeaks.sumOf { it.count }
        val worstEmail = emailLeaks.maxByOrNull { it.count }
        // photoUri and isRecommended are carried over from the cached entry because this pass does
        // not work them out again. isPending is always false here, so the label is never
        // "scanning".
        val finalMergedDataLeak = ContactDataLeak(
            contactId,
            contact.name,
            cachedDataLeak.photoUri,
            contact.phoneNumbers,
            emailLeaks,
            cachedDataLeak.isRecommendedContact,
            isCircleMyTeamInviteFlow,
            inCircle,
            label = formatSubtitle(contact.phoneNumbers.firstOrNull(), worstEmail?.contactEmail, false, total, isInCircle = inCircle),
            showInMeSection = contact.isUser,
        )

        return finalMergedDataLeak
    }

    /**
     * Merges the cached leak count and any other seed data and computes the proper subtitle
     * to display on the ui (e.g. found 68 leaks or invited)
     */
    private fun buildCachedLeak(
        contact: Contact,
        cachedEmailLeakCount: List<EmailDataLeakCount>,
        familyCircle: String?,
        isCircleFamilyInvite: Boolean,
        isCircleMyTeamInviteFlow: Boolean,
    ): ContactDataLeak {
        // Builds the first entry for a contact from stored counts alone, without any network call.
        val contactId = contact.id
        val inCircle = isInCircle(contactId, isCircleFamilyInvite, isCircleMyTeamInviteFlow)

        // Contacts without a photo get a generated initials URI. The recommended check below still
        // looks at the contact's own photoUri, not this one.
        val photoUri = contact.photoUri ?: buildPhotoUri(contact)
        // The cases are checked in order: the team flow is never recommended, a real photo always
        // is, and otherwise the name decides.
        val isRecommended = when {
            isCircleMyTeamInviteFlow -> false // team invite flow has no recommended contacts
            contact.photoUri != null -> true // any contact with an actual image should be marked as recommended
            else -> isRecommendedName(contact.name, isCircleFamilyInvite, familyCircle)
        }

        val total = cachedEmailLeakCount.sumOf { it.count }
        val worstEmail = cachedEmailLeakCount.maxByOrNull { it.count }
        // A contact with emails but no stored counts gets the "scanning" label until the scan
        // fills in its counts.
        val isPending = cachedEmailLeakCount.isEmpty() && contact.emails.isNotEmpty()

        return ContactDataLeak(
            contactId,
            contact.name,
            photoUri,
            contact.phoneNumbers,
            cachedEmailLeakCount,
            isRecommended,
            isCircleMyTeamInviteFlow,
            inCircle,
            label = formatSubtitle(contact.phoneNumbers.firstOrNull(), worstEmail?.contactEmail, isPending, total, isInCircle = inCircle),
            showInMeSection = contact.isUser,
        )
    }

    /**
     * Initials are the first letters of up to two words that start with a letter, for example
     * "Mary Ann Smith" gives "MA" and "John 2nd" gives "J". A name made only of such non-letter
     * words gives an empty string. "#" stays when the name is blank or is itself one of the
     * contact's phone numbers or emails.
     */
    private fun buildPhotoUri(contact: Contact): String {
        var initials = "#"
        try {
            if (contact.name.isNotBlank() && !(contact.phoneNumbers.contains(contact.name) || contact.emails.contains(contact.name))) {
                initials = contact.name.trim().split(" ").filter {
                    it.isNotBlank() && it.first().toString().isAlphabetic()
                }.take(2).joinToString("") {
                    it.first().toString()
                }
            }
        } catch (e: Exception) {
            Log.e(null, StringBuilder("error formatting contact name. ").append(e.message).toString())
        }
        // The URI carries the contact id and the initials as query parameters under this scheme
        // and authority.
        return Uri.Builder()
            .scheme("contactImageJumbo")
            .authority("com.dorlalin")
            .appendPath("contact")
            .appendQueryParameter("contactId", contact.id.toString())
            .appendQueryParameter("contactName", initials)
            .build()
            .toString()
    }

    /**
     * Outside the family invite, a name counts as recommended if it holds an emoji. In the family
     * invite, it counts if it matches the mom or dad string ignoring case, or contains the family
     * circle's name, for example "Ana Garcia" with the circle "Garcia".
     */
    private fun isRecommendedName(
        name: String,
        isCircleFamilyInvite: Boolean,
        familyCircle: String?,
    ): Boolean {
        return if (!isCircleFamilyInvite) {
            hasEmojiSpans(name)
        } else {
            if (name.equals(context.getString(R.string.contact_mom), true) ||
                name.equals(context.getString(R.string.contact_dad), true)
            ) {
                true
            } else {
                !familyCircle.isNullOrEmpty() && name.contains(familyCircle, true)
            }
        }
    }

    /**
     * Needs EmojiCompat to be set up already. Passing a limit of one emoji stops processing after
     * the first match, which is enough for a yes-or-no answer.
     */
    private fun hasEmojiSpans(text: String): Boolean {
        // Obtain EmojiCompat
        val emojiCompat = EmojiCompat.get()

        // Process the text
        val processedText = emojiCompat.process(text, 0, text.length, 1)

        // Check if the processed text contains EmojiSpans
        if (processedText is Spannable) {
            val spans = processedText.getSpans(0, processedText.length, EmojiSpan::class.java)
            return spans.isNotEmpty()
        }

        // If not spannable, assume no EmojiSpans are applied
        return false
    }

    /**
     * The family flag is checked before the team flag. With neither flag set, a boolean preference
     * stored under the contact id's string records a manual invite and defaults to false.
     */
    private fun isInCircle(contactId: Long, isCircleFamilyInvite: Boolean, isCircleMyTeamInviteFlow: Boolean): Boolean {
        return when {
            isCircleFamilyInvite -> {
                circleRepo.isCircleInvitedUser(CircleType.FAMILY, contactId)
            }

            !isCircleMyTeamInviteFlow -> {
                // there is no circle concept to check here so check if this contact was manually invited
                contactDataLeaksRepository.preferences.getBoolean(contactId.toString(), false)
            }

            else -> {
                circleRepo.isCircleInvitedUser(CircleType.TEAM, contactId)
            }
        }
    }

    /**
     * The label is chosen in this order: "scanning" when pending, then the plural count, then
     * "invited", then the formatted phone number, then the email, and finally an empty string. For
     * example, a total of 68 picks the plural form for 68.
     */
    private fun formatSubtitle(phone: String?, email: String?, isPending: Boolean, total: Int, isInCircle: Boolean): String {
        return if (isPending) {
            context.getString(R.string.contact_data_leaks_scanning)
        } else {
            if (total > 0) {
                context.resources.getQuantityString(
                    R.plurals.contact_data_leaks_found,
                    total,
                    total,
                )
            } else if (isInCircle) {
                context.getString(R.string.invited_label)
            } else {
                if (phone.isNullOrBlank()) {
                    email ?: ""
                } else {
                    try {
                        // The region comes from the first country in list order whose dial code
                        // begins the number, and the device locale's country is used when none
                        // matches. A null result from formatting falls back to the raw number.
                        val isoCode = CountryUtils.countries.firstOrNull {
                            phone.startsWith(it.dialCode)
                        }?.iso.takeIf { !it.isNullOrBlank() } ?: context.resources.configuration.getLocale().country
                        PhoneNumberUtils.formatNumber(phone, isoCode) ?: phone
                    } catch (e: Exception) {
                        // If formatting throws, the unformatted number is shown.
                        Log.e(null, StringBuilder("Unable for format number. ").append(e.message).toString())
                        phone
                    }
                }
            }
        }
    }
}
