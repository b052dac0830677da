/*
 * Drives the search screen: every change publishes a copied SearchModel through publishState, and
 * one-off UiEffects go out through a buffered channel read as uiState. Contact data leaks arrive
 * once the contacts permission is granted. They are cached unfiltered in contactDataLeaksMap and
 * filtered per query by the search-result use case. Most actions run in viewModelScope coroutines,
 * and initState starts event observation only on the first initialization. The contact-search card
 * flag lives in a private SharedPreferences file that is migrated in init.
 */
package search

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import app.ui.base.BaseViewModel
import app.interactor.UseCase
import app.analytics2.AnalyticsTracker
import app.alerts.AlertsPolicy
import app.service.ServiceController
import app.jalrenex.BreachCardsViewModel
import app.jalrenex.ContactLeaksViewModel
import app.tornerel.GetContactLeakSearchResultUseCase
import app.chat.text.PreferencesMigrator
import app.event.EventsObservable
import app.model.ConnectionType
import app.model.ContactDataLeakItem
import app.search.SearchModel
import app.search.SearchScreenState
import app.search.SearchViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import com.dorlalin.R
import com.dorlalin.core.entity.search.SearchCard
import app.events2.RequestPermissionsEvent
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.io.ByteArrayOutputStream
import java.io.File
import androidx.collection.ArrayMap as w_2
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class SearchViewModel(
	internal val context: android.content.Context,
	internal val analyticsManager: AnalyticsTracker,
	internal val contentAccessManager: AlertsPolicy,
	internal val userDataManager: ServiceController,
	internal val searchUseCase: BreachCardsViewModel,
	private val getSearchContactDataLeaksUseCase: ContactLeaksViewModel,
	private val getContactLeakSearchResultUseCase: GetContactLeakSearchResultUseCase
) : BaseViewModel<SearchViewModel.SearchArgs, SearchViewState>() {

	data class SearchArgs(val invitedFrom: String?)

	sealed class UiEffect {
		object Dismiss : UiEffect()
		data class ShowShareCardWithEmailDialog(
			val email: String,
			val title: String?,
			val message: String?,
			val file: File?
		) : UiEffect()
	}

	/**
	 * receiveAsFlow hands each effect to a single collector, and the buffer holds effects sent
	 * while none is collecting.
	 */
	internal val eventChannel = Channel<UiEffect>(Channel.BUFFERED)
	val uiState = eventChannel.receiveAsFlow()

	/**
	 * Both are reset in onCleared.
	 */
	internal var searchJob: Job? = null
	internal var searchTimestamp: Long = 0
	/**
	 * Unfiltered leaks from fetchContactDataLeaks; it stays null until then and again after
	 * clearContactData or onCleared, and while it is null getContactDataLeaksMap returns null.
	 */
	private var contactDataLeaksMap: Map<ConnectionType, List<ContactDataLeakItem>>? = null
	private val prefs: SharedPreferences

	init {
		// Migrate the contact data leaks preferences unless they were already migrated
		prefs = context.getSharedPreferences("contact_data_leaks_prefs_v2", Context.MODE_PRIVATE)
		// A missing version key reads as the default and therefore triggers the migration.
		if (prefs.getString("last_migrated_version_key", "") != "_v2") {
			try {
				// Any exception from the migration is swallowed, so construction still succeeds.
				PreferencesMigrator.migratePreferences(
					"contact_data_leaks_prefs_v2", prefs, context,
					false
				)
			} catch (_: Exception) {
			}
		}
	}

	override fun createInitialState(params: SearchArgs?): SearchViewState {
		// The initial state has no model, so every update that reads model first does nothing
		// until loadSearchState publishes one.
		return SearchViewState(null)
	}

	override fun onCleared() {
		super.onCleared()
		searchJob?.cancel()
		searchJob = null
		contactDataLeaksMap = null
		searchTimestamp = 0
	}

	fun publishState(screenModel: SearchScreenState.ScreenModel) {
		// Replaces the whole view state; every update goes through here with a copied model.
		state.value = SearchViewState(screenModel.model)
	}

		/**
		 * The default argument makes calls without one read this view model's state.
		 */
		fun getSearchState(viewModel: SearchViewModel = this): SearchViewState {
			return viewModel.currentViewState()
		}

		/**
		 * Writes the bitmap as PNG into the cache's screenshots folder and returns null when the
		 * folder or file cannot be created or any exception occurs.
		 */
		fun saveScreenshot(bitmap: Bitmap, fileName: String, viewModel: SearchViewModel = this): File? {
			return try {
				val imgDir = File(viewModel.context.cacheDir, "screenshots")
				if (!imgDir.exists() && !imgDir.mkdirs()) return null
				val file = File(imgDir, fileName)
				// An existing file with the same name is reused, and its contents are overwritten
				// below.
				if (!file.exists() && !file.createNewFile()) return null
				val byteArrayOutputStream = ByteArrayOutputStream()
				// PNG is lossless, so the quality argument has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
				val bytes = byteArrayOutputStream.toByteArray()
				file.outputStream().use { fos ->
					fos.write(bytes)
				}
				file
			} catch (e: Exception) {
				Log.e(null, StringBuilder("Error creating snapshot file ").append(e.message).toString())
				null
			}
		}

		suspend fun loadSearchState(animateSearch: Boolean, results: List<SearchCard>?, query: String?, viewModel: SearchViewModel = this) {
			val previousScreenModel = getSearchState(viewModel).model
			var savedContactDataLeaks = previousScreenModel?.contactDataLeakItems
			// Leaks are re-filtered only when the query changed: going from "ann" to "bob" filters
			// again, while the same query keeps the previous items.
			if (query != previousScreenModel?.searchQuery) savedContactDataLeaks = viewModel.getContactDataLeaksMap(query)
			// When the filter yields null because no leaks are cached, the previous model's items
			// are kept.
			savedContactDataLeaks = savedContactDataLeaks ?: previousScreenModel?.contactDataLeakItems
			// The enable flag carries over from the previous model and is false when there is
			// none.
			val onContactSearchEnableState = previousScreenModel?.onContactSearchEnableState ?: false
			val showContactSearchCard = !viewModel.contentAccessManager.hasContactsPermission() &&
				viewModel.prefs.getBoolean("showContactSearchCard", true)
			// A null query keeps the previous query.
			val currentQuery = query ?: previousScreenModel?.searchQuery
			viewModel.publishState(
				SearchScreenState.ScreenModel(
					SearchModel(animateSearch, results,
						onContactSearchEnableState, showContactSearchCard, savedContactDataLeaks, currentQuery
					)
				)
			)
		}

	suspend fun getContactDataLeaksMap(query: String?): w_2<ConnectionType, List<ContactDataLeakItem>>? {
		// Returns null when no leaks are cached, which makes loadSearchState fall back to the
		// previous items.
		val contactItems = contactDataLeaksMap ?: return null
		// Without a query all contacts are returned unfiltered
		if (query.isNullOrBlank()) {
			return w_2<ConnectionType, List<ContactDataLeakItem>>().apply { putAll(contactItems) }
		}
		val allSearchData = arrayListOf<ContactDataLeakItem>()
		// All groups are flattened into one list, so the use case searches every contact at once.
		contactItems.values.forEach { allSearchData.addAll(it) }
		val searchResults: List<ContactDataLeakItem> = getContactLeakSearchResultUseCase.execute(
			GetContactLeakSearchResultUseCase.Args(query, allSearchData)
		)
		val searchRecommendedResults = arrayListOf<ContactDataLeakItem>()
		val searchCoworkerResults = arrayListOf<ContactDataLeakItem>()
		val searchOtherResults = arrayListOf<ContactDataLeakItem>()
		searchResults.forEach {
			when {
				// Coworker is tested first, so an item that is both coworker and recommended lands
				// under COWORKERS.
				it.contactDataLeak.isCoworker -> searchCoworkerResults.add(it)
				it.contactDataLeak.isRecommendedContact -> searchRecommendedResults.add(it)
				else -> searchOtherResults.add(it)
			}
		}
		// All three keys are always present, even with empty lists. Recommended and coworkers sort
		// by searchRank, others by totalDataLeakCount ascending; ties sort by fullName.
		return w_2<ConnectionType, List<ContactDataLeakItem>>().apply {
			put(ConnectionType.RECOMMENDED,
				searchRecommendedResults.sortedWith(compareBy<ContactDataLeakItem> { it.searchRank }
					.thenBy { it.contactDataLeak.fullName }))
			put(ConnectionType.COWORKERS,
				searchCoworkerResults.sortedWith(compareBy<ContactDataLeakItem> { it.searchRank }
					.thenBy { it.contactDataLeak.fullName }))
			put(ConnectionType.OTHER,
				searchOtherResults.sortedWith(compareBy<ContactDataLeakItem> { it.contactDataLeak.totalDataLeakCount }
					.thenBy { it.contactDataLeak.fullName }))
		}
	}

	override fun initState(params: SearchArgs?): MutableStateFlow<SearchViewState> {
		// Read before super.initState, so the observers below start only on the first call and
		// repeated calls add no duplicate collectors.
		val isFirstInitialization = !isStateInitialized
		val flow = super.initState(params)
		if (isFirstInitialization) {
			// Each filtered event is handed to ObserveEventsCoroutine, and collection lasts as
			// long as viewModelScope.
			FilteredFlow(EventsObservable.eventsFlow)
				.onEach { ObserveEventsCoroutine(it, this).invoke() }
				.launchIn(viewModelScope)
			viewModelScope.launch { ViewStateCoroutine(this@SearchViewModel).invoke() }
		}
		return flow
	}

	fun clearContactSearchEnableState() {
		viewModelScope.launch {
			// Does nothing when no model has been published.
			getSearchState(this@SearchViewModel).model?.run {
				publishState(SearchScreenState.ScreenModel(this.copy(onContactSearchEnableState = false)))
			}
		}
	}

	fun onSearchClicked(contactDataLeakItem: ContactDataLeakItem) {
		viewModelScope.launch {
			analyticsManager.trackNamedPair("searchContact", "search")
			// Targets the email with the most breaches, else the first phone number; with neither,
			// nothing is searched.
			val alertEmail = contactDataLeakItem.contactDataLeak.getEmailWithMostBreaches()?.contactEmail
				?: contactDataLeakItem.contactDataLeak.phoneNumbers.firstOrNull()
			if (alertEmail != null) {
				viewModelScope.launch {
					// Runs as a non-manual search.
					QuerySubmittedCoroutine(this@SearchViewModel, alertEmail, false, contactDataLeakItem).invoke()
				}
			}
		}
	}

	/** Searches the submitted query; a manual search comes from the search field. */
	suspend fun search(query: String, isManual: Boolean) {
		QuerySubmittedCoroutine(this, query, isManual, null).invoke()
	}

	/** Shows the typed query without starting a search. */
	fun onQueryUpdated(query: String) {
		viewModelScope.launch { QueryUpdatedCoroutine(this@SearchViewModel, query).invoke() }
	}

	/** Saves the card's snapshot and offers to share it by email. */
	suspend fun shareCard(card: SearchCard, bitmap: Bitmap?) {
		ShareCardCoroutine(card, this, bitmap).invoke()
	}

	/** Turning the toggle on asks for the contacts permission; turning it off clears the state. */
	fun onContactSearchEnabled(enabled: Boolean) {
		viewModelScope.launch {
			if (enabled) ContactSearchEnabledCoroutine(this@SearchViewModel).invoke()
			else clearContactSearchEnableState()
		}
	}

	fun hideContactSearchCard() {
		viewModelScope.launch {
			// Written before the model check, so the dismissal persists even with no model.
			prefs.edit().putBoolean("showContactSearchCard", false).apply()
			getSearchState().model?.let {
				publishState(SearchScreenState.ScreenModel(it.copy(showContactSearchCard = false)))
			}
		}
	}

	suspend fun onRequestContactsPermissions() {
		getSearchState().model?.let {
			// The flag stays true until onContactsPermissionsGranted or
			// clearContactSearchEnableState sets it back to false.
			publishState(SearchScreenState.ScreenModel(it.copy(onContactSearchEnableState = true)))
		}
		// Analytics and the permission request run even when no model exists.
		analyticsManager.trackPair("contactPermission:jumbo", "search")
		analyticsManager.trackError("contactPermission", "search")
		EventsObservable.post(RequestPermissionsEvent(arrayOf("android.permission.READ_CONTACTS")))
	}

	fun onContactsPermissionsGranted() {
		// With no model this returns before the leaks are observed, so no contact leaks are
		// loaded.
		val model = getSearchState().model ?: return
		// The card shows only while contacts access is missing and the user has not hidden it.
		val showContactSearchCard = !contentAccessManager.hasContactsAccess() &&
			prefs.getBoolean("showContactSearchCard", true)
		publishState(SearchScreenState.ScreenModel(
			model.copy(onContactSearchEnableState = false, showContactSearchCard = showContactSearchCard)))
		// Leaks are fetched only after the updated flag is published.
		getSearchContactDataLeaksUseCase.observe(UseCase.None())
			.onEach { leaks -> fetchContactDataLeaks(leaks) }
			.launchIn(viewModelScope)
	}

	private fun fetchContactDataLeaks(leaks: Map<ConnectionType, List<ContactDataLeakItem>>) {
		// An emission that arrives with no model is dropped and is not cached.
		val model = getSearchState().model ?: return
		// Cached unfiltered so later queries can filter it; the published copy is not filtered by
		// the current query.
		contactDataLeaksMap = leaks
		// The published model gets its own copy of the map.
		val leaksCopy = w_2<ConnectionType, List<ContactDataLeakItem>>().apply { putAll(leaks) }
		publishState(SearchScreenState.ScreenModel(model.copy(contactDataLeakItems = leaksCopy)))
	}

	/** Drops the contact leaks held for this screen once the contacts permission is denied. */
	fun clearContactData() {
		// With the cache empty, a query change in loadSearchState falls back to the previous
		// items, which the publish below also clears.
		contactDataLeaksMap = null
		getSearchState().model?.let {
			publishState(SearchScreenState.ScreenModel(it.copy(contactDataLeakItems = null)))
		}
	}
}
