/*
 * Shows the last screen of the archive setup flow. Once the view exists, three flows are collected
 * while STARTED. The flow view model's state sets the CTA button's enabled state and starts one
 * confetti burst. The activity-scoped ServiceSetupViewModel supplies archive preferences for the
 * service type, and these are stored on the flow view model. The CTA button and the back button
 * both call closeFlow, and the resulting CloseFlow event returns the preferences through a
 * fragment result and a back-stack pop.
 */
package com.dorlalin.ui.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.archive3.ArchiveFlowViewModel
import app.archive3.closeFlow
import app.archive3.ServiceSetupViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import databinding.FragmentArchiveCompletedBinding
import app.chat.text.putEnum
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.launch
import app.archive4.ArchiveSetupCompletedFragmentArgs
import app.nav.popBackStackWithResult
import app.archive5.ArchiveSetupCompletedViewState
import app.archive5.CtaEnableState
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

class ArchiveSetupCompletedFragment :
    BaseMVIFragment<ArchiveFlowViewModel, ArchiveSetupCompletedViewState>() {

    /**
     * Set only between onCreateView and onDestroyView, so the binding!! uses elsewhere depend on
     * the view existing.
     */
    private var binding: FragmentArchiveCompletedBinding? = null
    /**
     * Not reset in onDestroyView, so a recreated view on the same fragment instance gets no second
     * burst.
     */
    private var confettiShown = false

    private val navArgs: ArchiveSetupCompletedFragmentArgs by navArgs()
    /**
     * Assigned in onViewCreated and read only inside the collectors started after that.
     */
    private lateinit var archiveSetupViewModel: ServiceSetupViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = FragmentArchiveCompletedBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launch uses viewModelScope, so closeFlow keeps running even if the view goes away
        // first.
        binding!!.ctaButtonSection.setCtaButtonClickListener {
            viewModel.viewModelScope.launch { viewModel.closeFlow() }
        }

        // The activity owns this instance, so every fragment of the activity that asks for it gets
        // the same object.
        archiveSetupViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ServiceSetupViewModel::class.java]

        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            // Every state emission updates the button, but only the first one triggers the
            // confetti.
            viewModel.initState(ArchiveFlowViewModel.Args(navArgs.serviceType, navArgs.analyticSource))
                .collect {
                    binding!!.ctaButtonSection.setPrimaryEnabled(it.enableCtaButton)
                    if (!confettiShown) {
                        confettiShown = true
                        confettiBlast()
                    }
                }
        }, {
            viewModel.eventFlow.collect {
                // Other event types are ignored here.
                if (it is ArchiveFlowViewModel.FlowEvent.CloseFlow) {
                    // The same pair goes into both results below, but only the fragment result
                    // also carries the service type under "service_key".
                    val result = "com.dorlalin.extra.result" to it.archivePreferences
                    val bundle = bundleOf(result).apply {
                        putEnum("service_key", navArgs.serviceType)
                    }
                    setFragmentResult("select_storage_req_key", bundle)
                    // The popped-to destination receives a bundle that holds only the preferences.
                    popBackStackWithResult(
                        R.id.select_archive_period_dest,
                        true,
                        bundleOf(result)
                    )
                }
            }
        }, {
            // Each emission for this service type overwrites the stored preferences and pushes a
            // fresh state.
            archiveSetupViewModel.stateFor(navArgs.serviceType).collect { archivePreferences ->
                viewModel.archivePreferences = archivePreferences
                val change = CtaEnableState.Enabled(true)
                // The state's flag comes from CtaEnableState.Enabled(true), not from anything in
                // the emitted preferences.
                viewModel.state.value = ArchiveSetupCompletedViewState(change.enabled)
            }
        })
    }

    private fun confettiBlast() = binding!!.apply {
        val context = konfetti.context
        val colors = listOf(
            context.resources.getColor(R.color.confetti_red, context.theme),
            context.resources.getColor(R.color.confetti_dark_purple, context.theme),
            context.resources.getColor(R.color.confetti_light_purple, context.theme),
            context.resources.getColor(R.color.confetti_lime_green, context.theme),
            context.resources.getColor(R.color.confetti_mint, context.theme),
            context.resources.getColor(R.color.confetti_cyan, context.theme),
            context.resources.getColor(R.color.confetti_orange, context.theme),
            context.resources.getColor(R.color.confetti_pink, context.theme),
            context.resources.getColor(R.color.confetti_dull_pink, context.theme),
            context.resources.getColor(R.color.confetti_yellow, context.theme),
            context.resources.getColor(R.color.confetti_beige, context.theme),
            context.resources.getColor(R.color.confetti_blue, context.theme),
        )
        val shapes = listOf(Shape.Square)
        val sizes = listOf(Size.MEDIUM, Size.LARGE)
        // Spread across the full width, just above the top edge
        val position = Position.Relative(0.0, -0.05).between(Position.Relative(1.0, -0.05))
        // Emission lasts 5 seconds at 1/300 per ms, which gives about one piece every 300 ms, or
        // roughly 16 to 17 pieces in all.
        val emitterConfig = EmitterConfig(Emitter(5, TimeUnit.SECONDS))
        emitterConfig.amountPerMs = 1.0f / 300
        val confetti = Party(size = sizes, colors = colors, shapes = shapes, position = position, emitter = emitterConfig)
        konfetti.start(confetti)
        konfetti.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tying the callback to this fragment's lifecycle removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.viewModelScope.launch { viewModel.closeFlow() }
                    // Turning the callback off means a second back press falls through to normal
                    // handling while closeFlow is still running.
                    isEnabled = false
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after its view is gone.
        binding = null
    }

    override fun setupInjection() {
        // Must run before the injected viewModelFactory is used in onViewCreated.
        App.AppHelpers.getInjector().injectArchiveSetupCompleted(this)
    }
}
