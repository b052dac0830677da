/*
 * Shows a support screen whose header, texts and button come from the view model's state. A back
 * press pops to the result root once. The call-to-action button opens a bottom sheet with two
 * buttons. One is an SOS button, or a hotline button when the view model's showSupportSos is
 * false; the other is a dismiss button. The view fields are bound in onViewCreated before state
 * collection starts, because SupportStateCollector writes to them.
 */
package com.dorlalin.ui.soltaVel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import app.analytics2.AnalyticsTracker
import app.cards2.safelyCollectFlowsInFragment
import app.identity.IdentitySupportViewState
import app.identity2.ContentAccessViewModel
import app.nav.popBackStackWithResultRoot
import app.archive4.ClickHandler
import app.chat.text.updateViewInsets
import androidx.lifecycle.Lifecycle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DismissSheetAction
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.widget.CtaButtonSection

class IdentitySupportFragment :
    BaseMVIFragment<ContentAccessViewModel, IdentitySupportViewState>(
        layoutRes = R.layout.fragment_identity_support
    ) {

    /**
     * Filled by setupInjection; it is only read when the SOS branch of the support button runs.
     */
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * These lateinit views are bound in onViewCreated; reading them earlier throws.
     */
    lateinit var headerImageView: ImageView
    lateinit var titleTextView: TextView
    lateinit var bodyTextView: TextView
    lateinit var ctaButtonSection: CtaButtonSection
    lateinit var closeButton: FloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it stops handling back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            popBackStackWithResultRoot(this@IdentitySupportFragment)
            // Disabling the callback after its first run lets any later back press fall through to
            // the dispatcher's other handlers.
            isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerImageView = view.findViewById(R.id.header_image_view)
        titleTextView = view.findViewById(R.id.title_text_view)
        bodyTextView = view.findViewById(R.id.body_text_view)
        ctaButtonSection = view.findViewById(R.id.cta_button_section)
        closeButton = view.findViewById(R.id.action_close)

        // Padding and margin rules come from InsetsUpdater.
        val rootView = view.findViewById<View>(R.id.container_view)
        // Applies the view insets to the container
        rootView.updateViewInsets(InsetsUpdater)
        closeButton.setOnClickListener(ClickHandler(this, 6))

        ctaButtonSection.setCtaButtonClickListener {
            val bottomSheetBuilder = JumboBottomSheetFragment.SheetBuilder().apply {
                val text: String
                val onClick: (JumboBottomSheetFragment) -> Unit
                // showSupportSos is read on each tap, so the sheet reflects the view model's value
                // at that moment rather than when the view was created.
                if (viewModel.showSupportSos) {
                    analyticsManager.trackSupportSosClicked()
                    text = getString(R.string.identity_service_support_sos)
                    onClick = SosSheetClickHandler(this@IdentitySupportFragment)
                } else {
                    text = getString(R.string.identity_service_call_support_hotline)
                    onClick = HotlineSheetClickHandler(this@IdentitySupportFragment)
                }
                addButtonWithColor(text, false, onClick)
                addButton(getString(R.string.more_sheet_dismiss), DismissSheetAction)
            }
            // The sheet is shown with the child fragment manager under a fixed tag.
            bottomSheetBuilder.showWithTag(childFragmentManager, "supportHotlineBottomSheet")
        }

        // Collection starts only after the view fields above are bound, since each emission writes
        // into them.
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, {
            viewModel.initState(null).collect(SupportStateCollector(this@IdentitySupportFragment))
        })
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectIdentitySupport(this)
    }

}
