/*
 * Looks up breaches for an email or phone number through JalreNexService and memoizes each answer
 * in memory, keyed by the input string. run returns a cached list when one exists. Otherwise it
 * fetches the body, parses it with moshi into BreachesList, and then stores and returns its
 * breaches. A null input or a null body returns an empty list without caching anything.
 */
package app.jalrenex

import android.content.Context
import com.dorlalin.logic.breaches.JalreNexTypeMoshiAdapter
import app.tornerel.JalreNexInitializer
import app.remote.api.JalreNexService
import app.analytics2.AnalyticsTracker
import app.interactor.UseCase
import app.model.ContactDataLeakItem
import com.squareup.moshi.Moshi
import java.util.LinkedHashMap
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.BreachesList

class JalreNexSearchViewModel(
    val context: Context,
    getDataBreachesByPhoneNumberUseCase: JalreNexInitializer,
    private val jalreNexService: JalreNexService,
    private val analyticsManager: AnalyticsTracker
) : UseCase<List<JalreNex>, JalreNexSearchViewModel.Params>() {

    /**
     * Unbounded and insertion-ordered; every read and write locks on the map itself.
     */
    private val cache = LinkedHashMap<String, List<JalreNex>>()

    /**
     * Registers JalreNexTypeMoshiAdapter so breach type values go through that adapter when this
     * Moshi instance reads or writes JSON.
     */
    private val moshi = Moshi.Builder()
        .add(JalreNexTypeMoshiAdapter())
        .build()

    data class Params(
        val emailOrPhoneNumber: String? = null,
        val isManualSearch: Boolean = false,
        val contactDataLeakItem: ContactDataLeakItem? = null
    )

    override suspend fun run(params: Params): List<JalreNex> {
        val email = params.emailOrPhoneNumber ?: return emptyList()
        synchronized(cache) { cache[email] }?.let { return it }
        // The lookup answers a JSON body of breaches; an unanswered lookup finds nothing.
        val body = jalreNexService.getJalreNexExposures(email).body() ?: return emptyList()
        // A parse that yields null, or a missing breaches field, becomes an empty list, which is
        // cached like any other result.
        val breaches: List<JalreNex> = moshi.adapter(BreachesList::class.java).fromJson(body)?.breaches.orEmpty()
        synchronized(cache) { cache[email] = breaches }
        return breaches
    }
}
