/*
 * Shows one conversation's messages in a list and reacts to what its view model emits. Once the
 * view exists, it sets up the toolbar actions, a result listener for the delete dialog and the
 * list. It then collects two flows while the view is at least STARTED. The first carries view
 * states for the conversation id from the navigation arguments and drives the spinner, error
 * dialog, title, read marking, analytics and list contents. The second carries one-shot events,
 * each turned into a navigation, a dialog or a review flow. The binding exists only between
 * onCreateView and onDestroyView, and navigateBackOrFinish is the shared exit for the toolbar, the
 * back button and the NavigateBack event.
 */
package com.dorlalin.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.play.core.review.ReviewManagerFactory
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.EnterEmailDialogFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.GalleTiaFragment
import javax.inject.Inject
import app.nav.NavStackOptions
import app.nav.navigate
import app.nav.navigateToSupportChat
import app.nav.popBackStackWithResultRoot
import app.cards2.safelyCollectFlowsInFragment
import ui.actions.JalvaRixListener
import com.dorlalin.databinding.FragmentChatDetailsBinding
import app.pelrario.StateViewModel
import app.chat.ChatDetailsViewModel
import app.deeplink.DeepLinkType
import app.chat.dialog.ChatDetailsDialogListener
import app.chat.dialog.ChatDetailsFragmentArgs
import app.chat.dialog.EnterEmailListener
import app.chat.dialog.ToDraftMessage
import app.chat.dialog.ToMessangerSelectPeriod
import app.chat.dialog.ToServiceLogin
import app.chat.dialog.ToWebView
import chat.ChatMessageAdapter
import presenter.ObjectPresenterAdapter
import app.chat2.ChatDetailsViewState
import app.analytics2.AnalyticsTracker
import app.chat.text.updateViewInsets

/**
 * Also receives link clicks from the message presenter and the open-service callbacks of
 * JalvaRixListener; both are handled further down.
 */
class ChatDetailsFragment :
    BaseMVIFragment<ChatDetailsViewModel, ChatDetailsViewState>(),
    ChatMessageAdapter.OnLinkClickListener,
    JalvaRixListener {

  @Inject lateinit var analyticsManager: AnalyticsTracker

  /**
   * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view is
   * still alive.
   */
  private var binding: FragmentChatDetailsBinding? = null
  /**
   * Fetched from the activity's ViewModelProvider, so other fragments of the same activity get the
   * same instance.
   */
  private var stateViewModel: StateViewModel? = null
  private lateinit var layoutManager: LinearLayoutManager
  /**
   * Size of the last submitted list, starting at 0, used to tell whether a new state brought more
   * messages than before.
   */
  private var lastMessageCount: Int = 0

  /**
   * Created with the fragment rather than the view, so it outlives view recreation; the message
   * presenter is registered on it when the view is built.
   */
  private val adapter = ObjectPresenterAdapter()
  /**
   * Reads the arguments lazily on first access; if the arguments bundle is missing, this throws
   * IllegalStateException instead of using defaults.
   */
  private val navArgs: ChatDetailsFragmentArgs by NavArgsLazy(
      ChatDetailsFragmentArgs::class,
  ) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Returning true marks the item as handled; any other item id returns false.
    binding!!.toolbar.setOnMenuItemClickListener { item ->
      return@setOnMenuItemClickListener when (item.itemId) {
        R.id.action_delete -> {
          // Only opens the confirmation for this conversation; the delete runs when that dialog
          // sends its result to the listener registered below.
          navigate(
              directions =
                  ChatDetailsFragmentDirections.toDeleteConversationDialogDialog(navArgs.conversationId)
          )
          true
        }
        // A reply is written on the draft screen, in this conversation.
        R.id.reply_item -> {
          navigate(ToDraftMessage(navArgs.conversationId, null, false, null))
          true
        }
        else -> false
      }
    }

    binding!!.toolbar.setNavigationOnClickListener { navigateBackOrFinish() }
    // The delete dialog's confirm.
    parentFragmentManager.setFragmentResultListener(
        DeleteConversationDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, _ -> viewModel.deleteConversation() }

    layoutManager = LinearLayoutManager(requireContext())
    // Because the cast on the next statement uses as?, change animations are turned off only if
    // the animator is a SimpleItemAnimator, so an updated item is redrawn in place.
    binding!!.recyclerView.layoutManager = layoutManager
    (binding!!.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
        false
    adapter.registerPresenter(ChatMessageAdapter(requireContext(), this))
    binding!!.recyclerView.adapter = adapter

    // Pads the list for system insets: only the bottom edge in portrait, and left, right and
    // bottom in landscape.
    binding!!.recyclerView.updateViewInsets {
      portrait { bottom = true }
      landscape {
        left = true
        right = true
        bottom = true
      }
    }
    stateViewModel =
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(StateViewModel::class.java)

    // Passes STARTED and two collector blocks: the first handles view states and the second
    // handles one-shot events.
    safelyCollectFlowsInFragment(
        Lifecycle.State.STARTED,
        {
          // Each emitted state is applied in order: spinner, error, title, conversation, then
          // messages.
          viewModel.loadConversation(navArgs.conversationId).collect { state ->
            binding!!.loadingSpinner.visibility =
                if (state.isLoading) View.VISIBLE else View.GONE

            // An error shows a dialog with only an okay button, and return@collect skips the rest
            // of that state, so the title, read marking and list are not touched for it; later
            // states are still handled.
            state.error?.let {
              JumboDialogFragment.Builder(
                      null,
                      it,
                      null,
                      getString(R.string.dialog_okay_label),
                      true,
                      false,
                      ChatDetailsDialogListener(this@ChatDetailsFragment),
                      false,
                      false,
                  )
                  .showFromFragment(this@ChatDetailsFragment, null)

              return@collect
            }

            // A null title leaves the current toolbar title as it is.
            state.title?.let { binding!!.toolbar.title = it }

            // Marking as read is requested only for unread conversations, but the analytics call
            // runs for every state that carries a conversation, read or not.
            state.conversation?.let { conversation ->
              if (!conversation.isRead) {
                viewModel.markConversationRead(conversation)
              }
              analyticsManager.trackQuad(
                  conversation.id,
                  conversation.subject,
                  conversation.campaignId,
                  conversation.campaignActionId,
              )
            }

            val chatMessages = state.chatMessages
            // A null list leaves both the adapter and lastMessageCount unchanged.
            chatMessages?.let {
              // Example: a previous count of 3 and a new list of 5 gives 3 < 5, so the list
              // scrolls; a new list of 3 or fewer does not scroll.
              val previousMessageCount = lastMessageCount
              adapter.submitList(it)
              lastMessageCount = it.size

              // New messages arrived: jump to the newest one.
              if (previousMessageCount < lastMessageCount) {
                binding!!.recyclerView.scrollToPosition(0)
              }
            }
          }
        },
        {
          viewModel.eventFlow.collect { action ->
            when (action) {
              is ChatDetailsViewModel.ChatDetailsEvent.ShowContacts -> {
                // Nothing is shown for this event.
              }
              is ChatDetailsViewModel.ChatDetailsEvent.NavigateToJalreNexScanScreen -> {
                // Opens the destination with HOME as its origin and the email and account type
                // carried by the event.
                navigate(
                    directions =
                        ChatDetailsFragmentDirections.toIxroLixFragment(
                            serviceTypeArg = ServiceType.IXROLIX,
                            fromView = ConnectedServiceFromView.HOME,
                            selectedEmail = action.email,
                            from = action.accountType,
                        )
                )
              }
              is ChatDetailsViewModel.ChatDetailsEvent.ConversationDeleted -> {
                // The tracker is paused before the web view destination opens.
                analyticsManager.onPause()
                navigate(
                    directions =
                        ToWebView(
                            title = getString(R.string.jumbo_concierge),
                            enableJavascript = true,
                            enableProgressIndicator = true,
                            expandedToolbar = true,
                        )
                )
              }
              is ChatDetailsViewModel.ChatDetailsEvent.Dismiss -> {
                // Shows the email dialog in the child fragment manager under a fixed tag, with a
                // listener that holds this fragment.
                EnterEmailDialogFragment(EnterEmailListener(this@ChatDetailsFragment))
                    .show(childFragmentManager, "ixroLixFragmentTag")
              }
              is ChatDetailsViewModel.ChatDetailsEvent.NavigateBack -> {
                // Nothing happens while the fragment is detached. Otherwise an in-app review is
                // requested: on success the review flow launches and back navigation runs when it
                // completes, and on failure back navigation runs at once.
                activity?.let {
                  val entryManager = ReviewManagerFactory.create(it)
                  entryManager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                      val reviewInfo = task.result
                      entryManager.launchReviewFlow(it, reviewInfo).addOnCompleteListener {
                        navigateBackOrFinish()
                      }
                    } else {
                      navigateBackOrFinish()
                    }
                  }
                }
              }
              is ChatDetailsViewModel.ChatDetailsEvent.ShowEmptyState -> {
                // Passes NavStackOptions("chatDetails", true) with the destination, the same
                // options ShowServiceLogin uses below.
                navigate(
                    ToMessangerSelectPeriod(),
                    navStackOptions = NavStackOptions("chatDetails", true),
                )
              }
              is ChatDetailsViewModel.ChatDetailsEvent.ShowServiceLogin -> {
                // Built with CHAT as origin, the event's service and account types, and null or
                // false for the other arguments; run then navigates with it as the directions.
                ToServiceLogin(
                    action.serviceType,
                    ConnectedServiceFromView.CHAT,
                    null,
                    false,
                    false,
                    action.accountType,
                ).run {
                  navigate(
                      directions = this,
                      navStackOptions = NavStackOptions("chatDetails", true),
                  )
                }
              }
              is ChatDetailsViewModel.ChatDetailsEvent.ShowGalleTiaDialog -> {
                // Shows the sheet with the event's service data and CHAT as its origin.
                GalleTiaFragment.showSheet(
                    GalleTiaFragment(), this@ChatDetailsFragment,
                    serviceType = action.serviceType,
                    accountType = action.accountType,
                    serviceApp = action.serviceApp,
                    connectedServiceFromView = ConnectedServiceFromView.CHAT,
                )
              }
            }
          }
        },
    )
  }

  /**
   * Tries the back stack first; a false result means nothing was popped, and the support chat
   * opens instead with slide animations on every transition.
   */
  fun navigateBackOrFinish() {
    try {
      // When there is nothing to pop, navigate with these options instead.
      if (!popBackStackWithResultRoot()) {
        navigateToSupportChat(
            navOptions {
              // inclusive = true removes the draft message destination itself along with
              // everything above it.
              popUpTo(R.id.fragment_draft_message) { inclusive = true }
              anim {
                enter = R.anim.slide_in_left
                exit = R.anim.slide_out_right
                popEnter = R.anim.slide_in_left
                popExit = R.anim.slide_out_right
              }
            },
        )
      }
    } catch (e: IllegalStateException) {
      // Navigation is not possible here, so close the activity.
      activity?.finish()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // Inflates without attaching to the container, keeps the binding and returns its root from
    // inside also.
    FragmentChatDetailsBinding.inflate(inflater, container, false).also {
      binding = it
      return it.root
    }
  }

  override fun setupInjection() {
    // Fills this fragment's @Inject fields, such as analyticsManager, through the app injector.
    App.AppHelpers.getInjector().injectChatDetails(this)
  }

  override fun onLinkClicked(deepLink: String) {
    // fromLink can return null; the view model is still called, with null service app and type in
    // that case.
    val chatDeeplinkType = DeepLinkType.fromLink(deepLink)
    viewModel.justSendLinkAnalytics(
        chatDeeplinkType,
        chatDeeplinkType?.serviceApp,
        chatDeeplinkType?.serviceType,
    )
  }

  /**
   * Opens the destination with CHAT as origin plus the campaign id; openServiceWithEmail below
   * passes an email instead.
   */
  override fun openServiceWithDetail(
      serviceType: ServiceType?,
      from: AccountType?,
      campaignId: String?,
  ) {
    navigate(
        ChatDetailsFragmentDirections.toIxroLixFragment(
            fromView = ConnectedServiceFromView.CHAT,
            serviceTypeArg = serviceType,
            from = from,
            campaignId = campaignId,
        ),
    )
  }

  override fun openServiceWithEmail(
      serviceType: ServiceType?,
      from: AccountType?,
      email: String,
  ) {
    navigate(
        ChatDetailsFragmentDirections.toIxroLixFragment(
            fromView = ConnectedServiceFromView.CHAT,
            serviceTypeArg = serviceType,
            from = from,
            selectedEmail = email,
        ),
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registers a back callback tied to this fragment's lifecycle. It navigates away and then
    // disables itself, so a second back press reaches the dispatcher's next handler.
    requireActivity()
        .onBackPressedDispatcher
        .addCallback(
            this,
            true,
        ) {
          navigateBackOrFinish()
          isEnabled = false
        }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // After this, any binding!! access throws until onCreateView runs again.
    binding = null
  }

  companion object {
    const val defaultId = 0
  }
}
