/*
 * Screen where the user types a free-text reason and submits it to OtherReasonViewModel, then
 * leaves once the model reports an outcome. onViewCreated wires the toolbar, the text field and
 * two flow collections. Text changes feed savedText and the submit item's enabled state, and both
 * the menu item and the keyboard's send action go through submitReason with the field's current
 * text. ViewStateCollector redraws texts, spinner and enabled states from each emitted
 * OtherReasonViewState, and EventCollector pops back via popBackStackWithResultRoot on each event.
 * The binding is usable only between onCreateView and onDestroyView.
 */
package com.dorlalin.ui.onboarding.v2

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import databinding.FragmentOtherReasonBinding
import app.chat.text.bindTextChanges
import app.chat.text.setMenuItemTextColor
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.popBackStackWithResultRoot
import riskfactor.OtherReasonFragmentArgs
import app.onboarding2.OtherReasonViewModel
import app.onboarding4.OtherReasonViewState

class OtherReasonFragment : BaseMVIFragment<OtherReasonViewModel, OtherReasonViewState>() {

    private var _binding: FragmentOtherReasonBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has set _binding back to null.
     */
    private val binding get() = _binding!!
    private val safeArgs: OtherReasonFragmentArgs by navArgs()

    /**
     * Latest field text, written by the text-change callback and written back into the field when
     * the fragment is resumed.
     */
    private var savedText: CharSequence? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtherReasonBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val identifier = safeArgs.identifier
        // Without a usable identifier the screen is left at once, before any listener or collector
        // is set up.
        if (identifier.isNullOrBlank()) {
            this.popBackStackWithResultRoot(inclusive = true)
            return
        }

        this.binding.toolbar.apply {
            setTitle(R.string.onboarding_other_reason)
            setNavigationOnClickListener {
                this@OtherReasonFragment.popBackStackWithResultRoot(inclusive = true)
            }
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.submit_item) {
                    // Submits whatever the field holds at the moment of the click.
                    viewModel.submitReason(binding.messageEditTextView.text.toString())
                    true
                } else false
            }
        }

        // The block runs once the fragment reaches RESUMED and puts savedText back into the field;
        // on a fresh instance savedText is still null, so nothing is set.
        lifecycleScope.launchWhenResumed {
            savedText?.let { binding.messageEditTextView.setText(it) }
        }

        this.binding.messageEditTextView.apply {
            imeOptions = EditorInfo.IME_ACTION_SEND
            // Multi-line raw input is combined with IME_ACTION_SEND, and a send press is handled
            // by the editor action listener below.
            setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)

            bindTextChanges { text ->
                savedText = text
                // For example, clearing the field to an empty string disables submit, while typing
                // one character enables it.
                this@OtherReasonFragment.setSubmitEnabled(!text.isNullOrEmpty())
            }

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    viewModel.submitReason(binding.messageEditTextView.text.toString())
                    true
                } else false
            }

            requestFocus()

            // Open the soft keyboard once the field holds the focus
            if (requestFocus()) {
                // Deferred with post so the keyboard request runs in a later message on the view's
                // queue, after this setup has returned.
                post {
                    val inputMethodManager = context.getSystemService(InputMethodManager::class.java)
                    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        this.safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                val reasonIdentifier = safeArgs.identifier ?: ""
                // State is built only on the first collection, so later restarts at STARTED reuse
                // the existing flow instead of resetting it.
                if (!viewModel.isStateInitialized()) {
                    // The paywall entry point gets its own texts, every other one the default state
                    viewModel.mutableState = MutableStateFlow(
                        if (reasonIdentifier == "paywallOtherReasonIdentifier") OtherReasonViewState(
                            R.string.onboarding_other_reason,
                            R.string.not_ready_to_pay_subtitle,
                            false,
                            R.string.onboarding_submit,
                            R.string.other_reason_hint,
                            false
                        ) else OtherReasonViewState()
                    )
                }
                viewModel.state.collect(ViewStateCollector(this@OtherReasonFragment))
            },
            {
                viewModel.eventFlow.collect(EventCollector(this@OtherReasonFragment))
            }
        )
    }

    fun setSubmitEnabled(enabled: Boolean) {
        // If the toolbar menu has no submit item, nothing changes.
        val submitItem = binding.toolbar.menu.findItem(R.id.submit_item) ?: return

        // Skipping an unchanged state avoids recoloring the item on every keystroke.
        if (submitItem.isEnabled == enabled) return

        submitItem.isEnabled = enabled
        // A missing or blank title leaves the color untouched, even though the enabled flag has
        // already been updated.
        val submitTextRes = submitItem.title ?: return
        if (submitTextRes.isBlank()) return

        @ColorInt val color = when (enabled) {
            true -> requireContext().getColor(R.color.blue_medium)
            false -> requireContext().getColor(R.color.disabled_text)
        }

        submitItem.setMenuItemTextColor(color)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the destroyed view hierarchy is not kept alive; any later read
        // of binding throws.
        _binding = null
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectOtherReason(this)
    }

    private class ViewStateCollector(private val fragment: OtherReasonFragment) :
        FlowCollector<OtherReasonViewState> {
        override suspend fun emit(value: OtherReasonViewState) {
            value.titleText?.let {
                fragment.binding.toolbar.setTitle(it)
            }
            value.subtitleText?.let {
                fragment.binding.subtitleTextView.setText(it)
            }
            value.hint?.let {
                fragment.binding.messageEditTextView.setHint(it)
            }
            value.submitLabel?.let {
                fragment.binding.toolbar.menu.findItem(R.id.submit_item)?.setTitle(it)
            }
            // The spinner shows while either loading or submitting is set.
            fragment.binding.loadingSpinner.isVisible =
                value.isLoading || value.isSubmittingReason

            // The field is locked while a submission is in flight.
            fragment.binding.messageEditTextView.isEnabled = !value.isSubmittingReason
            val searchInputText = fragment.binding.messageEditTextView.text
            // Enablement is recomputed from the live field text, so a state emission cannot enable
            // submit for an empty field.
            fragment.setSubmitEnabled(
                !value.isSubmittingReason &&
                        !TextUtils.isEmpty(searchInputText)
            )

            // The navigation icon gets disabled_text while submitting and blue_medium otherwise,
            // the same colors setSubmitEnabled gives the submit item.
            val backGroundColor = when {
                value.isSubmittingReason -> fragment.binding.root.context.getColor(R.color.disabled_text)
                else -> fragment.binding.root.context.getColor(
                    R.color.blue_medium
                )
            }
            val paddedDrawable = fragment.binding.toolbar.navigationIcon
            paddedDrawable?.setTintMode(PorterDuff.Mode.SRC_IN)
            paddedDrawable?.setTint(backGroundColor)
            fragment.binding.toolbar.navigationIcon = paddedDrawable
        }
    }

    private class EventCollector(private val fragment: OtherReasonFragment) :
        FlowCollector<OtherReasonViewModel.OtherReasonEvent> {
        override suspend fun emit(value: OtherReasonViewModel.OtherReasonEvent) {
            when (value) {
                is OtherReasonViewModel.OtherReasonEvent.Submitting -> {
                    // A Submitting event leaves with a bundle setting submittedReason to true, and
                    // true is passed positionally as the inclusive flag.
                    fragment.popBackStackWithResultRoot(
                        bundleOf("submittedReason" to true),
                        true
                    )
                }

                is OtherReasonViewModel.OtherReasonEvent.Idle -> {
                    // An Idle event leaves the same way but without a result bundle.
                    fragment.popBackStackWithResultRoot(inclusive = true)
                }
            }
        }
    }
}
