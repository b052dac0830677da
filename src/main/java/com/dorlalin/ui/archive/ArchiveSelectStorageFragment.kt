/*
 * Shows a storage choice for an archive as a single switch, with a title and message that depend
 * on the service type. onCreateView inflates the layout, checks that every required child view is
 * present and keeps an ArchiveStorageBinding, or throws if one is absent. onViewCreated wires the
 * toolbar, insets, call-to-action button and switch, then starts two collecting blocks. One reads
 * ArchivePreferences for the navigation argument's service type from an activity-scoped
 * ServiceSetupViewModel and writes a title, message and first storage into viewModel.state. The
 * other renders each view state it observes into the views. The shared binding field is only valid
 * between onCreateView and onDestroyView.
 */
package com.dorlalin.ui.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.chat.text.updateViewInsets
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.archive3.ServiceSetupViewModel
import com.dorlalin.core.service.ServiceType
import app.archive3.StorageSelectionViewModel
import app.archive4.ArchiveSelectStorageFragmentArgs
import app.archive4.ArchiveSelectStorageSetupAction
import app.archive4.ClickHandler
import app.archive4.UpdateViewInsets
import app.archive5.ArchiveStorageInfoPVS
import app.archive5.ArchiveStorageViewState
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.getLocale
import app.period.ArchivePreferences
import app.period.ArchiveStorage
import app.resolve.ArchiveStorageBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.widget.CtaButtonSection

/**
 * Fragment built on BaseMVIFragment with StorageSelectionViewModel as its view model and
 * ArchiveStorageViewState as the state type it renders.
 */
class ArchiveSelectStorageFragment : BaseMVIFragment<StorageSelectionViewModel, ArchiveStorageViewState>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads below throw if they run
     * while no view exists.
     */
    var binding: ArchiveStorageBinding? = null
    /**
     * Assigned in onViewCreated before the flows that read it start, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var archiveSetupViewModel: ServiceSetupViewModel

    /**
     * Navigation arguments are read lazily through the navArgs delegate, and only serviceType is
     * used, as the key for stateFor.
     */
    val storageViewModel by navArgs<ArchiveSelectStorageFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_archive_storage, container, false)
        // Tracks the last looked-up id so a missing view can be reported
        var id = R.id.app_bar_layout
        (ViewBindings.findChildViewById<View>(view, id) as AppBarLayout?)?.let { appBarLayout ->
            id = R.id.cta_button_section
            (ViewBindings.findChildViewById<View>(view, id) as CtaButtonSection?)?.let { ctaButtonSection ->
                id = R.id.image_view
                (ViewBindings.findChildViewById<View>(view, id) as ImageView?)?.let {
                    // The views looked up here, at image_view, location_picker_container and
                    // textView4, are never passed to the binding, yet each must exist or the
                    // method throws.
                    id = R.id.imageView
                    (ViewBindings.findChildViewById<View>(view, id) as ImageView?)?.let {
                        id = R.id.jumbo_vault_switch
                        (ViewBindings.findChildViewById<View>(view, id) as SwitchMaterial?)?.let { jumboVaultSwitch ->
                            id = R.id.jumbo_vault_text_view
                            (ViewBindings.findChildViewById<View>(view, id) as TextView?)?.let { jumboVaultTextView ->
                                id = R.id.location_picker_container
                                (ViewBindings.findChildViewById<View>(view, id) as LinearLayout?)?.let {
                                    id = R.id.scroll_view
                                    (ViewBindings.findChildViewById<View>(view, id) as NestedScrollView?)?.let { scrollView ->
                                        id = R.id.textView4
                                        (ViewBindings.findChildViewById<View>(view, id) as TextView?)?.let {
                                            id = R.id.title_text_view
                                            (ViewBindings.findChildViewById<View>(view, id) as TextView?)?.let { titleTextView ->
                                                id = R.id.toolbar
                                                (ViewBindings.findChildViewById<View>(view, id) as MaterialToolbar?)?.let { toolbar ->
                                                    ArchiveStorageBinding(
                                                        view as ConstraintLayout,
                                                        appBarLayout,
                                                        ctaButtonSection,
                                                        jumboVaultSwitch,
                                                        jumboVaultTextView,
                                                        scrollView,
                                                        titleTextView,
                                                        toolbar
                                                    ).apply {
                                                        binding = this
                                                        // Because let is inline, this return leaves
                                                        // onCreateView itself, so the throw below runs only
                                                        // when a lookup comes back null.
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
        }
        // The id names the first lookup that failed; for example, if cta_button_section is absent,
        // id still holds R.id.cta_button_section here.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.scrollView.updateViewInsets { configurePadding(ApplyLandscapeInsetsQuaternary) }
        // Scoping to the activity gives the same ServiceSetupViewModel instance to every fragment
        // that asks with that activity as owner.
        archiveSetupViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ServiceSetupViewModel::class.java)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 1))
        // The toolbar shows no title, because titleTextView carries it from the view state.
        binding.toolbar.title = null
        binding.appBarLayout.updateViewInsets(UpdateViewInsets)
        binding.ctaButtonSection.setCtaButtonClickListener(ArchiveSelectStorageSetupAction(this))
        // Every change reaches onVaultSwitched, whether it comes from the user or from the state
        // rendering below.
        binding.jumboVaultSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.onVaultSwitched(isChecked)
        }

        // Both blocks are passed together with Lifecycle.State.STARTED, one rendering state and
        // one producing it.
        safelyCollectFlowsInFragment(this,
            Lifecycle.State.STARTED,
            {
                viewModel.observeState(null)
                    .collect { viewState ->
                        val binding = this@ArchiveSelectStorageFragment.binding!!
                        viewState.let { state ->
                            binding.titleTextView.text = state.title
                            binding.jumboVaultTextView.text = state.jumboVaultMessage
                            // Programmatic changes to isChecked still fire the listener set above,
                            // so a state update that flips the switch also calls
                            // onVaultSwitched.
                            if (state.storage == ArchiveStorage.PHONE) {
                                binding.jumboVaultSwitch.isChecked = true
                            } else {
                                binding.jumboVaultSwitch.isChecked = false
                            }

                            binding.jumboVaultSwitch.isEnabled = true // enable it once it is set
                            // The primary button follows the switch, so it is enabled only for
                            // PHONE storage; a null or any other storage leaves it disabled.
                            binding.ctaButtonSection.setPrimaryEnabled(binding.jumboVaultSwitch.isChecked)
                        }
                    }
            },
            {
                archiveSetupViewModel.stateFor(storageViewModel.serviceType)
                    .collect { preferences: ArchivePreferences ->
                        val context = requireContext().applicationContext
                        // The locale from the current configuration drives the lowercasing, so the
                        // inserted label follows that locale's case rules.
                        val locale = getLocale(context.resources.configuration)
                        // A null or empty storages list gives a null storage, which leaves the
                        // switch unchecked.
                        val storage = preferences.storages?.firstOrNull()
                        // Empty defaults survive for any service type other than TWITTER, FACEBOOK
                        // or INSTAGRAM, which then still renders with an empty title and message
                        // and its storage.
                        var title: String = ""
                        var jumboVaultMessage: String = ""
                        when (preferences.serviceType) {
                            ServiceType.TWITTER -> {
                                val tweets = context.getString(R.string.tweets_label)
                                    .lowercase(locale)
                                title = context.getString(R.string.archive_where_should_jumbo_save_tweets)
                                // The lowercased label is passed as the format argument of
                                // archive_jumbo_vault_message, so one message string serves both
                                // tweets and posts.
                                jumboVaultMessage = context.getString(R.string.archive_jumbo_vault_message, tweets)
                            }
                            ServiceType.FACEBOOK, ServiceType.INSTAGRAM -> {
                                val posts = context.getString(R.string.posts_label)
                                    .lowercase(locale)
                                title = context.getString(R.string.archive_where_should_jumbo_save_posts)
                                jumboVaultMessage = context.getString(R.string.archive_jumbo_vault_message, posts)
                            }
                            else -> {}
                        }
                        val info = ArchiveStorageInfoPVS(title, jumboVaultMessage, storage)
                        // The view state is replaced wholesale on each preferences emission,
                        // copying the three fields from the intermediate info object.
                        viewModel.state.value =
                            ArchiveStorageViewState(info.title, info.jumboVaultMessage, info.storage)
                    }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the old view
        // hierarchy.
        binding = null
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectArchiveSelectStorage(this)
    }
}
