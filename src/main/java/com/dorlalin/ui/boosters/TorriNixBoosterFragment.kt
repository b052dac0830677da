/*
 * Shows a booster screen: it inflates a layout, builds its binding by hand from five required
 * child views, and fills a RecyclerView with title, image and breach-checkup presenters. The
 * buttons run start or launch actions, and view-model flows are collected from STARTED. Back
 * press, toolbar navigation and the "TorriNixCompletedScreen" fragment result all leave the same
 * way, by popping to the result root inclusively. The binding exists only between onCreateView and
 * onDestroyView, so every use of it must fall inside that window.
 */
package com.dorlalin.ui.boosters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.boosters.updateViewInsetsScope
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.widget.CtaButtonSection

import app.boosters.ReviewLeakBoosterBinding

import presenter.ObjectPresenterAdapter

import boosters.aldario.AldaRioBoosterViewModel

import app.boosters.TorriNixBoosterFragmentArgs
import app.boosters.TorriNixLaunchAction
import app.boosters.TorriNixStartAction
import app.boosters.observeAldaRio
import app.boosters.observeViewModelCoroutine
import app.chat.text.updateViewInsets

import app.aldario.state.AldaRioBoosterViewState

import app.cards2.safelyCollectFlowsInFragment
import app.nav.popBackStackWithResultRoot

import app.cards3.BoosterTitleAdapter
import app.cards3.BoosterImageAdapter
import app.cards3.BreachCheckupDelegate
import androidx.viewbinding.ViewBindings

class TorriNixBoosterFragment : BaseMVIFragment<AldaRioBoosterViewModel, AldaRioBoosterViewState>() {

    val args: TorriNixBoosterFragmentArgs by navArgs()
    /**
     * Nullable because the view can be destroyed while the fragment lives on; the !! calls in
     * onViewCreated depend on onCreateView having set it first.
     */
    var binding: ReviewLeakBoosterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_review_leak_booster, container, false)
        // id of the view looked up last, reported when that view is missing
        var missingId = R.id.app_bar_layout
        // Each lookup runs only if the one before it succeeded, so the first absent view decides
        // the error: if recycler_view is missing, missingId is still recycler_view when the throw
        // below runs.
        val appBarLayout = ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?
        if (appBarLayout != null) {
            missingId = R.id.cta_button_container
            val ctaButtonSection = ViewBindings.findChildViewById<View>(view, R.id.cta_button_container) as CtaButtonSection?
            if (ctaButtonSection != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recycler_view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.skipButton
                    val skipButton = ViewBindings.findChildViewById<View>(view, R.id.skipButton) as Button?
                    if (skipButton != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                        if (toolbar != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws
                            // ClassCastException instead of the missing-view error.
                            val rootView = view as ConstraintLayout
                            binding = ReviewLeakBoosterBinding(
                                rootView,
                                appBarLayout,
                                ctaButtonSection,
                                recyclerView,
                                skipButton,
                                toolbar,
                            )
                            return rootView
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form, so the message names the absent
        // view rather than a raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isAdded) {
            // Tied to viewLifecycleOwner, so the listener is dropped with the view and registered
            // again for each new view instead of piling up.
            parentFragmentManager.setFragmentResultListener(
                "TorriNixCompletedScreen",
                viewLifecycleOwner
            ) { _, _ ->
                popBackStackWithResultRoot(inclusive = true)
            }
        }

        binding!!.mainContentView.setNavigationOnClickListener {
            // Back leaves the booster the same way as the completed review does.
            popBackStackWithResultRoot(inclusive = true)
        }

        // The footer and the tertiary button both run the start action; only the CTA button runs
        // the launch action. A new action object wrapping this fragment is built on every click.
        binding!!.footerView.setOnClickListener {
            TorriNixStartAction(this)()
        }

        binding!!.contentView.setCtaButtonClickListener {
            TorriNixLaunchAction(this)()
        }

        binding!!.contentView.setTertiaryButtonClickListener {
            TorriNixStartAction(this)()
        }

        binding!!.recyclerView.apply {
            // Items in the adapter are matched to these three presenters; the breach-checkup one
            // is given an empty callback, so its event does nothing here.
            adapter = ObjectPresenterAdapter().apply {
                registerPresenter(BoosterTitleAdapter())
                registerPresenter(BoosterImageAdapter())
                registerPresenter(BreachCheckupDelegate { })
            }
            layoutManager = LinearLayoutManager(requireContext())
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            updateViewInsets(updateViewInsetsScope)
        }

        // Both collectors are handed the STARTED state, so each is tied to the fragment's
        // lifecycle and not run once and left open.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED,
            { observeViewModelCoroutine(this@TorriNixBoosterFragment) },
            { observeAldaRio(this@TorriNixBoosterFragment) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as owner, so it is added once per instance, is
        // active only while the fragment is started, and is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            this@TorriNixBoosterFragment.popBackStackWithResultRoot(inclusive = true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the old view tree while the fragment itself may stay on the back stack.
        binding = null
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun setupInjection() {
        // Passes this fragment to the app-wide injector.
        App.AppHelpers.getInjector().injectTorriNixBooster(this)
    }
}
