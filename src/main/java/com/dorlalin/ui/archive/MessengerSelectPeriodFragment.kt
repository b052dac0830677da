/*
 * Lets the user pick how old Messenger conversations must be before they are deleted, using one
 * NumberPicker for an amount and one for a time unit, then saves that choice and starts archiving.
 * onCreateView builds the view binding by hand. onViewCreated wires up three flows: stored
 * preferences from the activity-scoped ServiceSetupViewModel become picker data handed to the
 * fragment's view model, view-model state is written back into the pickers, and a ConfirmAction
 * event leads to startDeletion, either directly or through a warning dialog. startDeletion and the
 * back handler both use archiveSetupViewModel, so they rely on onViewCreated having assigned it
 * first.
 */
package com.dorlalin.ui.archive

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import android.os.VibrationEffect
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.text.updateViewInsets
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.archive3.ArchiveMessengerViewModel
import app.archive3.runMessengerArchivingTask
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.archive3.ServiceSetupViewModel
import app.resolve.FragmentSelectPeriodBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.NumberPickerData
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.GenericRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.widget.CtaButtonSection
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import app.di3.ServiceManager
import app.nav.getStackId
import app.nav.popBackStackWithResultRoot
import app.period.ArchivePreferences
import app.period.ArchiveStorage
import app.period.DeletePeriod
import app.period.TimePeriod
import app.archive4.LandscapeStatusInsetsOnly
import app.archive4.MessengerSelectPeriodArgs
import app.archive5.ArchiveMessengerInfoPVS
import app.archive5.ArchiveMessengerViewState
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings

class MessengerSelectPeriodFragment :
    BaseMVIFragment<ArchiveMessengerViewModel, ArchiveMessengerViewState>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below assumes the view
     * currently exists.
     */
    var binding: FragmentSelectPeriodBinding? = null

    /**
     * Filled by setupInjection.
     */
    @Inject
    lateinit var serviceManager: ServiceManager
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider; startDeletion and the back
     * callback read it later.
     */
    lateinit var archiveSetupViewModel: ServiceSetupViewModel
    /**
     * Only analyticSource is read, and it is passed on to the archiving task.
     */
    val analyticsViewModel: MessengerSelectPeriodArgs by navArgs()
    /**
     * Stays null when there is no context or no vibrator service, and vibrate() then does nothing.
     */
    var vibrator: Vibrator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, with the container supplying layout parameters.
        val fragment = inflater.inflate(R.layout.fragment_messenger_select_period, container, false)
        // Id of the first required view that is missing, reported in the exception below
        var missingId = R.id.app_bar_layout
        // Each required child is looked up in turn, and missingId is advanced just before each
        // lookup. The first lookup that returns null leaves missingId naming that view. For
        // example, if the app bar is found but backup_message_text_view is not, the exception
        // reports backup_message_text_view.
        if (ViewBindings.findChildViewById<AppBarLayout>(fragment, R.id.app_bar_layout) != null) {
            missingId = R.id.backup_message_text_view
            if (ViewBindings.findChildViewById<TextView>(fragment, R.id.backup_message_text_view) != null) {
                missingId = R.id.cta_button_section
                val ctaButtonSection = ViewBindings.findChildViewById<CtaButtonSection>(fragment, R.id.cta_button_section)
                if (ctaButtonSection != null) {
                    missingId = R.id.date_picker_container
                    if (ViewBindings.findChildViewById<LinearLayout>(fragment, R.id.date_picker_container) != null) {
                        missingId = R.id.day_picker
                        val dayPicker = ViewBindings.findChildViewById<NumberPicker>(fragment, R.id.day_picker)
                        if (dayPicker != null) {
                            missingId = R.id.period_picker
                            val periodPicker = ViewBindings.findChildViewById<NumberPicker>(fragment, R.id.period_picker)
                            if (periodPicker != null) {
                                missingId = R.id.picker_title_text_view
                                if (ViewBindings.findChildViewById<TextView>(fragment, R.id.picker_title_text_view) != null) {
                                    missingId = R.id.scroll_view
                                    val scrollView = ViewBindings.findChildViewById<NestedScrollView>(fragment, R.id.scroll_view)
                                    if (scrollView != null) {
                                        missingId = R.id.textView2
                                        if (ViewBindings.findChildViewById<TextView>(fragment, R.id.textView2) != null) {
                                            missingId = R.id.textView3
                                            if (ViewBindings.findChildViewById<TextView>(fragment, R.id.textView3) != null) {
                                                missingId = R.id.toolbar
                                                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(fragment, R.id.toolbar)
                                                if (toolbar != null) {
                                                    // The binding keeps only six of the views; the text
                                                    // views and containers are checked for presence but
                                                    // not stored.
                                                    val root = fragment as ConstraintLayout
                                                    this.binding = FragmentSelectPeriodBinding(
                                                        root,
                                                        ctaButtonSection,
                                                        dayPicker,
                                                        periodPicker,
                                                        scrollView,
                                                        toolbar
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which keeps the error
        // message readable.
        val resourceName = fragment.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 31 and later the default vibrator comes from VibratorManager; on older versions
        // VIBRATOR_SERVICE is used directly.
        this.vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        binding!!.scrollView.updateViewInsets { configurePadding(ApplyLandscapeInsetsQuinary) }
        binding!!.toolbar.updateViewInsets(LandscapeStatusInsetsOnly)
        binding!!.toolbar.title = getString(R.string.archive_conversations)
        // Routing through the dispatcher means the toolbar arrow runs the same callback as system
        // back, which is registered in onCreate.
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The click only notifies the view model; the reply comes back as ConfirmAction on
        // eventFlow, handled in the second lambda below.
        binding!!.ctaButtonSection.setCtaButtonClickListener {
            viewModel.onConfirmClicked()
        }
        // Because the owner is the activity, every fragment of this activity that asks for
        // ServiceSetupViewModel the same way gets this same instance.
        this.archiveSetupViewModel = ViewModelProvider(requireActivity(), this.viewModelFactory)
            .get(ServiceSetupViewModel::class.java)
        // Three lambdas are passed together with STARTED as the lifecycle state: picker state,
        // confirm events and stored preferences.
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // A null picker entry in a state leaves that picker as it was.
                viewModel.initState(null).collect { state ->
                    val dayPickerData = state.dayNumberPickerData
                    if (dayPickerData != null) {
                        // Min and max are set before displayedValues because NumberPicker requires
                        // the labels to cover max − min + 1 entries; the period picker's 0..3
                        // range needs at least four labels.
                        binding!!.dayPicker.minValue = dayPickerData.min
                        binding!!.dayPicker.maxValue = dayPickerData.max
                        val displayValues = dayPickerData.displayValues
                        if (displayValues != null) {
                            binding!!.dayPicker.displayedValues = displayValues.toTypedArray()
                        }
                        // selectedIndex is used as the picker value itself, so for the day
                        // picker's 1..30 range it is the amount, such as 3.
                        binding!!.dayPicker.value = dayPickerData.selectedIndex
                        // The listener is replaced on every emission, and every change produces a
                        // 50 ms vibration.
                        binding!!.dayPicker.setOnValueChangedListener { _, _, _ -> vibrate() }
                    }
                    val periodPickerData = state.periodNumberPickerData
                    if (periodPickerData != null) {
                        binding!!.periodPicker.minValue = periodPickerData.min
                        binding!!.periodPicker.maxValue = periodPickerData.max
                        val displayValues = periodPickerData.displayValues
                        if (displayValues != null) {
                            binding!!.periodPicker.displayedValues = displayValues.toTypedArray()
                        }
                        binding!!.periodPicker.value = periodPickerData.selectedIndex
                        binding!!.periodPicker.setOnValueChangedListener { _, _, _ -> vibrate() }
                    }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    if (event is ArchiveMessengerViewModel.Action.ConfirmAction) {
                        // When the user data manager reports EN_RECOMMENDATION as dismissed,
                        // deletion starts without the dialog.
                        if (serviceManager.userDataManager.isRecommendationDismissed(EN_RECOMMENDATION)) {
                            startDeletion()
                        } else {
                            // Ask for confirmation before deleting conversations
                            val builder = JumboDialogFragment.Builder()
                            builder.title = getString(R.string.alert_dialog_heads_up)
                            builder.message = getString(R.string.alert_dialog_subtitle_messenger_warning)
                            builder.positiveButtonLabel = getString(R.string.dialog_delete_label)
                            builder.isPositiveButtonRed = true
                            builder.negativeButtonLabel =
                                getString(R.string.recommendation_delete_confirmation_cancel_button_text)
                            builder.listener = object : JumboDialogFragment.Listener {
                                // Only the positive button starts deletion; the negative handler
                                // does nothing.
                                override fun onPositiveClick(dialogFragment: JumboDialogFragment) = startDeletion()
                                override fun onNegativeClick(dialogFragment: JumboDialogFragment) {}
                            }
                            builder.show(this@MessengerSelectPeriodFragment, null)
                        }
                    }
                }
            },
            {
                // Each emitted ArchivePreferences rebuilds both pickers' data from the stored
                // period.
                archiveSetupViewModel.getOrCreateFlow(ServiceType.FACEBOOK, ServiceApp.FACEBOOK_MESSENGER)
                    .collect { archivePreferences ->
                        val messengerArchiveViewModel = viewModel
                        val appContext = requireContext().applicationContext
                        val deletePeriod = archivePreferences.deletePeriod
                        // The amount falls back from the stored amount, to the view model's
                        // minValue, to 3. With no stored period and a null minValue, the day
                        // picker preselects 3.
                        val amount = deletePeriod?.amount ?: messengerArchiveViewModel.minValue ?: 3
                        // Position of the period unit in the period picker
                        val periodIndex = when (deletePeriod?.unit) {
                            TimePeriod.DAY -> 0
                            TimePeriod.MONTH -> 1
                            TimePeriod.YEAR -> 2
                            TimePeriod.WEEK -> 3
                            else -> null
                        } ?: messengerArchiveViewModel.maxValue ?: 1
                        // Range 1..30 with no labels, so the picker shows plain numbers.
                        val dayPickerData = NumberPickerData(1, 30, amount, null)
                        val periods = appContext.resources.getStringArray(R.array.archive_periods).toList()
                        // The period picker shows indices 0 to 3, labelled by the archive_periods
                        // array.
                        val periodPickerData = NumberPickerData(0, 3, periodIndex, periods)
                        messengerArchiveViewModel.applyPickerData(
                            ArchiveMessengerInfoPVS(deletePeriod, dayPickerData, periodPickerData)
                        )
                    }
            }
        )
    }

    /**
     * Reads both pickers into a DeletePeriod, stores it through the setup view model with
     * DELETE_PERMANENTLY as the only storage, and publishes the result. It then sets a summary
     * label as the service token, pops back and starts fetching recommendations. Unless the back
     * stack is checkupArchiveSetup, it also launches the archiving task.
     */
    fun startDeletion() {
        // The recommendation is reset and its read operation marked before the new period is
        // saved.
        serviceManager.userDataManager.resetRecommendation(EN_RECOMMENDATION)
        serviceManager.updateServiceOperation(EN_RECOMMENDATION.readOperation, true)
        val periodValue = binding!!.dayPicker.value
        val messengerArchiveViewModel: ArchiveMessengerViewModel = viewModel
        val periodIndex = binding!!.periodPicker.value
        // Any period value other than 0, 1 or 2 becomes WEEK. Day 2 with period 1 gives
        // DeletePeriod(2, MONTH), and period 3 gives WEEK.
        val deletePeriod =
            DeletePeriod(periodValue, (if (periodIndex == 0) TimePeriod.DAY else (if (periodIndex == 1) TimePeriod.MONTH else (if (periodIndex == 2) TimePeriod.YEAR else TimePeriod.WEEK))))
        val storages = setOf(ArchiveStorage.DELETE_PERMANENTLY)
        val facebookMessenger = ArchivePreferences(
            ServiceType.FACEBOOK,
            storages,
            deletePeriod,
            ServiceApp.FACEBOOK_MESSENGER
        )
        // persistState is called only after both updatePrefs and updateSelection.
        archiveSetupViewModel.updatePrefs(
            ServiceType.FACEBOOK,
            ServiceApp.FACEBOOK_MESSENGER,
            deletePeriod
        )
        archiveSetupViewModel.updateSelection(
            ServiceType.FACEBOOK,
            ServiceApp.FACEBOOK_MESSENGER,
            storages,
            false
        )
        archiveSetupViewModel.persistState(
            ServiceType.FACEBOOK,
            ServiceApp.FACEBOOK_MESSENGER
        )
        // The ArchivePreferences goes under "com.dorlalin.extra.result" with request key
        // "messenger_period_req_key"; the same pair is passed again when popping back.
        setFragmentResult(
            "messenger_period_req_key",
            bundleOf("com.dorlalin.extra.result" to facebookMessenger)
        )
        val appContext = requireContext().applicationContext
        // storages holds only DELETE_PERMANENTLY, so first() returns it and the first when branch
        // is taken.
        val next: ArchiveStorage? = facebookMessenger.storages?.first()
        val serviceController = messengerArchiveViewModel.userDataManager
        val serviceApp: ServiceApp? = facebookMessenger.serviceApp
        val serviceType: ServiceType = facebookMessenger.serviceType
        val deletePeriod2: DeletePeriod? = facebookMessenger.deletePeriod
        if (deletePeriod2 != null && next != null) {
            val string = when (next) {
                ArchiveStorage.DELETE_PERMANENTLY -> appContext.getString(
                    R.string.archive_scan_toggle_sub_label_two,
                    deletePeriod2.describe(appContext)
                )

                else -> appContext.getString(
                    R.string.archive_scan_toggle_sub_label,
                    deletePeriod2.describe(appContext),
                    appContext.getString(next.labelResId)
                )
            }
            // The token is the label built from describe(appContext); it is set to null when the
            // period or storage is missing.
            serviceController.setServiceToken(serviceType, serviceApp, string)
        } else {
            serviceController.setServiceToken(serviceType, serviceApp, null)
        }
        popBackStackWithResultRoot(
            this,
            bundleOf("com.dorlalin.extra.result" to facebookMessenger)
        )
        archiveSetupViewModel.recommendationRepository
            .startFetching(ServiceType.FACEBOOK)
        EventsObservable.post(RandomIdEvent())
        if (getStackId(this) != "checkupArchiveSetup") {
            // The coroutine runs in the activity-scoped setup view model's scope, so it can keep
            // running after this fragment is popped.
            archiveSetupViewModel.viewModelScope.launch { viewModel.runMessengerArchivingTask(analyticsViewModel.analyticSource) }
        }
    }

    /**
     * Registers a back handler tied to this fragment's lifecycle; it throws away unsaved edits
     * before leaving.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val setupViewModel = archiveSetupViewModel
                    val serviceType = ServiceType.FACEBOOK
                    val serviceApp = ServiceApp.FACEBOOK_MESSENGER
                    // Drop the unsaved selection and recreate the flow from stored preferences
                    setupViewModel.flowsByKey.remove(ServiceSetupViewModel.keyOf(serviceType, serviceApp))
                    // Recreating the flow straight after removing its key means later collectors
                    // start again from stored preferences.
                    setupViewModel.getOrCreateFlow(serviceType, serviceApp)
                    popBackStackWithResultRoot(this@MessengerSelectPeriodFragment)
                    // Disabled after popping so it no longer intercepts further back presses.
                    isEnabled = false
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; binding-based code must not run after this.
        binding = null
    }

    override fun setupInjection() {
        // Fills serviceManager through the app injector.
        App.AppHelpers.getInjector().injectMessengerSelectPeriod(this)
    }

    /**
     * A 50 ms one-shot vibration, using VibrationEffect on API 26 and later and the plain duration
     * overload before that.
     */
    fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(50L)
        }
    }

    companion object {
        @JvmField
        val EN_RECOMMENDATION: GenericRecommendationType =
            GenericRecommendationType(
                settingName = SettingName.FACEBOOK_CONVERSATIONS,
                readOperation = FacebookOperation.READ_CONVERSATIONS,
                resolveOperation = FacebookOperation.DELETE_CONVERSATIONS,
                resolveType = ResolveOperationType.DELETE_DATA,
                dataCount = 0
            )
    }
}
