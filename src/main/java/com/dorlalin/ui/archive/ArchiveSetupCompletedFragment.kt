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
import app.archive3.ServiceSetupViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import databinding.FragmentArchiveCompletedBinding
import extensions.putEnum
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.launch
import app.archive4.ArchiveSetupCompletedFragmentArgs
import app.nav.popBackStackWithResult
import app.archive5.ArchiveSetupCompletedViewState
import app.archive5.CtaEnableState
import java.util.concurrent.TimeUnit

/**
 * Final screen of the archive setup flow. It plays confetti once, enables the CTA when preferences
 * arrive, and on close returns the preferences and pops back.
 */
class ArchiveSetupCompletedFragment :
    BaseMVIFragment<ArchiveFlowViewModel, ArchiveSetupCompletedViewState>() {

    private var binding: FragmentArchiveCompletedBinding? = null
    /**
     * The state flow can emit many times. This flag limits the confetti to the first emission for
     * this fragment instance.
     */
    private var confettiShown = false

    private val navArgs: ArchiveSetupCompletedFragmentArgs by navArgs()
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

        // The CTA and back press both only call closeFlow. Navigation happens when the CloseFlow
        // event is collected below.
        binding!!.ctaButtonSection.setCtaButtonClickListener {
            viewModel.viewModelScope.launch { viewModel.closeFlow() }
        }

        // This is scoped to the activity, so every screen in the activity that asks for
        // ServiceSetupViewModel gets the same instance.
        val parentViewModelFactory = ViewModelProvider(requireActivity(), viewModelFactory)
        archiveSetupViewModel = parentViewModelFactory[ServiceSetupViewModel::class.java]

        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            viewModel.openFlow(ArchiveFlowViewModel.Args(navArgs.serviceType, navArgs.analyticSource))
                .collect {
                    // The button's enabled state always follows the latest emitted state.
                    binding!!.ctaButtonSection.primaryEnabled = it.enableCtaButton
                    if (!confettiShown) {
                        confettiShown = true
                        confettiBlast()
                    }
                }
        }, {
            viewModel.eventFlow.collect {
                if (it is ArchiveFlowViewModel.FlowEvent.CloseFlow) {
                    // The same preferences pair goes into the fragment result and into the
                    // back-stack result bundle.
                    val result = "com.dorlalin.extra.result" to it.archivePreferences
                    val bundle = bundleOf(result).apply {
                        // Only the fragment result carries the service type, under "service_key".
                        putEnum("service_key", navArgs.serviceType)
                    }
                    setFragmentResult("select_storage_req_key", bundle)
                    popBackStackWithResult(
                        R.id.select_archive_period_dest,
                        true,
                        bundleOf(result)
                    )
                }
            }
        }, {
            archiveSetupViewModel.stateFor(navArgs.serviceType).collect { archivePreferences ->
                viewModel.archivePreferences = archivePreferences
                // Any preferences emission, whatever its contents, enables the CTA.
                val change = CtaEnableState.Changed(true)
                viewModel.mutableState.value = viewModel.currentState.copy(enableCtaButton = change.enabled)
            }
        })
    }

    /**
     * Reads binding with !!, so this must only run between onCreateView and onDestroyView.
     */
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
        val shapes = listOf(rm.a_2.c_2())
        val sizes = listOf(rm.b_2.d, rm.b_2.e)
        // Spread across the full width, just above the top edge
        val position = pm.e_2.c_2(pm.e_2.b_2(0.0, -0.05), pm.e_2.b_2(1.0, -0.05))
        val emitterConfig = qm.c_2(qm.b_2(TimeUnit.SECONDS))
        emitterConfig.b = 1.0f / 300
        val confetti = pm.b_2(sizes, colors, shapes, position, emitterConfig)
        konfetti.b.add(pm.d(confetti))
        konfetti.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner removes the callback when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.viewModelScope.launch { viewModel.closeFlow() }
                    // Disabling after the first press stops a second closeFlow launch. Later back
                    // presses fall through to other callbacks or the default handling.
                    isEnabled = false
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. After this, any binding!! access throws until
        // onCreateView runs again.
        binding = null
    }

    override fun onInject() {
        App.AppHelpers.getInjector().injectArchiveSetupCompleted(this)
    }
}
