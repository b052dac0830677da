/*
 * Shows a screen for choosing how old archived items must be, using one number picker for an
 * amount and another for a time unit. onCreateView binds the views, and onViewCreated wires the
 * listeners and starts two flow collections. Stored preferences from the activity-scoped
 * ServiceSetupViewModel, chosen by the navigation argument's service type, pass through
 * PreferencesCollector. That collector builds picker data and hands it to this screen's view
 * model, whose state stream StateCollector renders into the pickers and titles. A back press
 * discards the stored setup flow for the service type and pops the back stack with a result.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import android.os.VibrationEffect
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.text.updateViewInsets
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.archive4.ArchiveSelectPeriodFragmentArgs
import app.archive4.ArchiveSetupConfirmAction
import app.archive4.PeriodUnitPickerListener
import app.archive4.PeriodValuePickerListener
import app.archive4.ViewClickListener
import app.archive4.ViewInsetsUpdater
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.NumberPickerData
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.widget.CtaButtonSection
import app.resolve.ToolbarScreenBinding
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.ViewInsetsApplier
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavArgsLazy
import app.nav.popBackStackWithResultRoot
import app.period.ArchivePreferences
import app.period.TimePeriod
import app.archive3.ArchiveSelectPeriodViewModel
import app.archive3.ServiceSetupViewModel
import app.archive5.ArchivePeriodInfoPVS
import app.archive5.ArchivePeriodViewState
import androidx.viewbinding.ViewBindings

class ArchiveSelectPeriodFragment :
    BaseMVIFragment<ArchiveSelectPeriodViewModel, ArchivePeriodViewState>() {

    /**
     * Resolved lazily on first access through ArgumentsProvider, so reading it when the fragment
     * has no arguments throws IllegalStateException.
     */
    val navArgs by NavArgsLazy(ArchiveSelectPeriodFragmentArgs::class, ArgumentsProvider(this))

    /**
     * Stays null when the system service is unavailable or there is no context, and vibrate() then
     * does nothing.
     */
    private var vibrator: Vibrator? = null
    /**
     * Assigned in onCreateView and cleared in onDestroyView; the !! dereferences in onViewCreated
     * and StateCollector rely on it being set at that point.
     */
    var binding: ToolbarScreenBinding? = null
    /**
     * Obtained from the activity's ViewModelProvider, so its flows are shared across the activity
     * rather than tied to this fragment; it must be assigned before clearArchivePeriod runs.
     */
    lateinit var archiveSetupViewModel: ServiceSetupViewModel


    /**
     * Looks each required child up by ID instead of using a generated binding, so a layout missing
     * any of them fails here rather than later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_archive_period, container, false)
        val appBar = ViewBindings.findChildViewById<View>(root, R.id.app_bar) as AppBarLayout?
        val ctaButtonSection = ViewBindings.findChildViewById<View>(root, R.id.cta_button_section) as CtaButtonSection?
        val datePickerContainer = ViewBindings.findChildViewById<View>(root, R.id.date_picker_container) as LinearLayout?
        val dayPicker = ViewBindings.findChildViewById<View>(root, R.id.day_picker) as NumberPicker?
        val imageView = ViewBindings.findChildViewById<View>(root, R.id.image_view) as ImageView?
        val periodPicker = ViewBindings.findChildViewById<View>(root, R.id.period_picker) as NumberPicker?
        val pickerTitleTextView = ViewBindings.findChildViewById<View>(root, R.id.picker_title_text_view) as TextView?
        val scrollView = ViewBindings.findChildViewById<View>(root, R.id.scroll_view) as NestedScrollView?
        val titleTextView = ViewBindings.findChildViewById<View>(root, R.id.title_text_view) as TextView?
        val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar) as MaterialToolbar?
        if (
            appBar == null ||
                ctaButtonSection == null ||
                datePickerContainer == null ||
                dayPicker == null ||
                imageView == null ||
                periodPicker == null ||
                pickerTitleTextView == null ||
                scrollView == null ||
                titleTextView == null ||
                toolbar == null
        ) {
            // The first missing view in layout order is reported
            val missingId = if (appBar == null) {
                R.id.app_bar
            } else if (ctaButtonSection == null) {
                R.id.cta_button_section
            } else if (datePickerContainer == null) {
                R.id.date_picker_container
            } else if (dayPicker == null) {
                R.id.day_picker
            } else if (imageView == null) {
                R.id.image_view
            } else if (periodPicker == null) {
                R.id.period_picker
            } else if (pickerTitleTextView == null) {
                R.id.picker_title_text_view
            } else if (scrollView == null) {
                R.id.scroll_view
            } else if (titleTextView == null) {
                R.id.title_text_view
            } else {
                R.id.toolbar
            }
            // getResourceName yields the full package:type/entry name, which makes the message
            // identify the layout ID exactly.
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }
        binding = ToolbarScreenBinding(root as ConstraintLayout, appBar, ctaButtonSection, dayPicker, imageView, periodPicker, pickerTitleTextView, scrollView, titleTextView, toolbar)
        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // VibratorManager exists only from API 31, and older releases expose the Vibrator
        // directly; the safe cast leaves null if the service is absent.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        // Safe to dereference here because onCreateView, which assigns binding, runs before
        // onViewCreated.
        binding!!.apply {
            val primaryButton = primaryButton as CtaButtonSection
            contentHolder.updateViewInsets(ViewInsetsListener)
            toolbar.setNavigationOnClickListener(ViewClickListener(this@ArchiveSelectPeriodFragment, 1))
            appBar.updateViewInsets(ViewInsetsUpdater)
            toolbar.title = null
            primaryButton.setCtaButtonClickListener(ArchiveSetupConfirmAction(this@ArchiveSelectPeriodFragment))
            archiveSetupViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ServiceSetupViewModel::class.java)
            // Two blocks run under Lifecycle.State.STARTED, forming a loop: the second turns
            // stored preferences into picker data via applyPickerData, and the first renders the
            // resulting view state.
            safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
                viewModel.observeState(null).collect(StateCollector(this@ArchiveSelectPeriodFragment))
            }, {
                archiveSetupViewModel.stateFor(navArgs.serviceType).collect(PreferencesCollector(this@ArchiveSelectPeriodFragment))
            })
        }
    }

    /**
     * Removing the map entry for the (serviceType, null) key drops the stored setup flow, and
     * getOrCreateFlow is then asked for the same pair, so later lookups do not reuse the removed
     * entry before leaving the screen.
     */
    fun clearArchivePeriod() {
        val serviceType = navArgs.serviceType
        val key = ServiceSetupViewModel.keyOf(serviceType, null)
        archiveSetupViewModel.flowsByKey.remove(key)
        archiveSetupViewModel.getOrCreateFlow(serviceType, null)
        popBackStackWithResultRoot()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as owner, so it is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    clearArchivePeriod()
                    // Disabling after the first press lets any further back press reach the next
                    // enabled handler instead of clearing again.
                    isEnabled = false
                }
            }
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, and collectors must not touch binding
        // after this.
        binding = null
    }


    override fun setupInjection() {
        App.AppHelpers.getInjector().injectArchiveSelectPeriod(this)
    }


    /**
     * A stateless object, so the same instance serves every inset pass on the content holder.
     */
    object ViewInsetsListener : (ViewInsetsApplier) -> Unit {
        override fun invoke(view: ViewInsetsApplier) {
            view.configurePadding(ApplyLandscapeInsetsTertiary)
        }
    }


    /**
     * API 26 and above take a 50 ms one-shot effect at default amplitude, while older releases use
     * the legacy millisecond overload for the same 50 ms.
     */
    fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(50L)
        }
    }


    /**
     * Each emission overwrites both title texts, but a picker is reconfigured only when its data
     * is non-null, otherwise it keeps its previous range and value.
     */
    class StateCollector(private val fragment: ArchiveSelectPeriodFragment) : FlowCollector<ArchivePeriodViewState> {
        override suspend fun emit(value: ArchivePeriodViewState) {
            fragment.binding!!.apply {
                val headerLayout = headerLayout as TextView
                val leftPanel = leftPanel as NumberPicker
                val rightPanel = rightPanel as NumberPicker
                headerLayout.text = value.title
                subtitleText.text = value.pickerTitle
                value.dayNumberPickerData?.let {
                    // Range is set before displayedValues and value, because NumberPicker limits
                    // the value to min..max and needs at least max-min+1 labels; for example, 0..3
                    // needs four.
                    leftPanel.minValue = it.min
                    leftPanel.maxValue = it.max
                    it.displayValues?.let { displayValues ->
                        leftPanel.displayedValues = displayValues.toTypedArray()
                    }
                    leftPanel.value = it.selectedIndex
                    // Replaces the previous listener on every emission, so only one listener is
                    // ever attached to each picker.
                    leftPanel.setOnValueChangedListener(PeriodValuePickerListener(fragment, 0))
                }
                value.periodNumberPickerData?.let {
                    rightPanel.minValue = it.min
                    rightPanel.maxValue = it.max
                    it.displayValues?.let { displayValues ->
                        rightPanel.displayedValues = displayValues.toTypedArray()
                    }
                    rightPanel.value = it.selectedIndex
                    rightPanel.setOnValueChangedListener(PeriodUnitPickerListener(fragment, 0))
                }
            }
        }
    }


    /**
     * Derives the initial picker positions. For example, with no stored period and no earlier
     * selection, the amount is 7 and the unit index is 0; a stored MONTH period with amount 3
     * gives amount 3 and index 1.
     */
    class PreferencesCollector(private val fragment: ArchiveSelectPeriodFragment) : FlowCollector<ArchivePreferences> {
        override suspend fun emit(value: ArchivePreferences) {
            val viewModel = fragment.viewModel
            val context = fragment.requireContext().applicationContext
            val deletePeriod = value.deletePeriod
            // Precedence runs from the stored amount, to the amount last picked on this screen, to
            // 7.
            val periodValue = deletePeriod?.amount ?: viewModel.selectedPeriodValue ?: 7
            // Picker index of the stored period unit, falling back to the last selection
            val periodIndex = when (deletePeriod?.unit) {
                // These indices are positions in the unit picker, so this order is tied to the
                // label order in R.array.archive_periods.
                TimePeriod.DAY -> 0
                TimePeriod.MONTH -> 1
                TimePeriod.YEAR -> 2
                TimePeriod.WEEK -> 3
                else -> null
            } ?: viewModel.selectedPeriodIndex ?: 0
            // Amounts from 1 to 30 are offered; the stored amount is passed through without a
            // range check, and the picker itself receives it.
            val dayPickerData = NumberPickerData(1, 30, periodValue, null)
            // The unit picker covers indices 0 to 3, labelled from the archive_periods array.
            val periodPickerData = NumberPickerData(0, 3, periodIndex, context.resources.getStringArray(R.array.archive_periods).toList())
            // Service types other than the three listed get empty title and subtitle strings.
            val (title, subtitle) = when (value.serviceType) {
                ServiceType.TWITTER -> Pair(context.getString(R.string.archive_tweets_how_old), context.getString(R.string.archive_tweets_older_than))
                ServiceType.FACEBOOK, ServiceType.INSTAGRAM -> Pair(context.getString(R.string.archive_posts_how_old), context.getString(R.string.archive_posts_older_than))
                else -> Pair("", "")
            }
            // The combined data goes to this screen's view model, and its next state emission
            // reaches StateCollector.
            viewModel.applyPickerData(ArchivePeriodInfoPVS(title, subtitle, dayPickerData, periodPickerData))
        }
    }


    /**
     * Supplies the bundle that NavArgsLazy parses; checkNotNull turns missing arguments into an
     * IllegalStateException naming the fragment.
     */
    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override operator fun invoke(): Bundle {
            val args = fragment.arguments
            checkNotNull(args) { "Fragment $fragment has null arguments" }
            return args
        }
    }
}
