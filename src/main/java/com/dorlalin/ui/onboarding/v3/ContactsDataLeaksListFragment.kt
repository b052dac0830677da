/*
 * Shows a Compose list of contacts with data leaks, chooses flow labels from the navigation stack
 * id, and turns view-model events into navigation, dialogs and share intents. onViewCreated starts
 * two collectors at the STARTED lifecycle state. The first loads state and re-renders the
 * ComposeView on each emission. The second handles one-off events. A share event is kept in
 * pendingInvite before its intent is launched, and the activity-result callback reads it to record
 * analytics and the invited state, then clears it.
 */
package com.dorlalin.ui.onboarding.v3

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.onboarding3.ContactsDataLeaksListViewModel
import com.dorlalin.App
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.R
import app.model.ContactsDataLeaksListViewState
import app.navigation.ContactsDataLeaksListFragmentArgs
import app.navigation.ContactsDataLeaksListContent
import app.navigation.DialogDismissListener
import app.nav.dismissTabletDialog
import app.nav.getStackId
import app.nav.isInTabletDialog
import app.nav.popBackStackWithResultRoot
import app.nav.navigate
import app.cards2.safelyCollectFlowsInFragment

class ContactsDataLeaksListFragment :
    BaseMVIFragment<ContactsDataLeaksListViewModel, ContactsDataLeaksListViewState>() {

	private val args by navArgs<ContactsDataLeaksListFragmentArgs>()

	/**
	 * Holds the share event between launch and result, and is null when no share is in flight.
	 * Both the result callback and a failed launch reset it, so each invite is recorded at most
	 * once.
	 */
	private var pendingInvite: ContactsDataLeaksListViewModel.ViewEvent.SendContactDataLeakIntent? =
		null

	// Once the share activity returns, track the invite and mark the contact as invited
	private val activityResultLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) {
		// The callback runs whenever the share activity returns, and the result code is not read.
		pendingInvite?.let { sentInvite ->
			val item = sentInvite.contactDataLeakItem
			// Null when the event has no item. The invite-type flag is true only for a positive
			// count: for example, 3 gives true, while 0 or null gives false.
			val sourceNumber = item?.contactDataLeak?.totalDataLeakCount
			val source = sentInvite.inviteSource
			val medium = sentInvite.inviteMedium
			// The launched-from label falls back to "home" when the view-model args or their field
			// are null.
			viewModel.analyticsManager.trackInviteSent(
				sourceNumber,
				viewModel.getInviteType(medium, sourceNumber != null && sourceNumber > 0).type,
				viewModel.args?.launchedFromFlow ?: "home",
				source,
				medium
			)
			// Where the invited state is stored depends on the flow. The family flow writes to the
			// FAMILY circle and the team flow to the TEAM circle. Any other flow stores true in
			// preferences under the leak id's string form. In every case markInvited then updates
			// the list by contact id.
			item?.let { d ->
				if (viewModel.isMyFamilyFlow()) {
					viewModel.circleRepo.setCircleInvitedUser(CircleType.FAMILY, d.contactDataLeak.id)
				} else if (!viewModel.isMyTeamFlow()) {
					val leakId = d.contactDataLeak.id
					viewModel.contactDataLeaksRepository.preferences.edit()
						.putBoolean(leakId.toString(), true).apply()
				} else {
					viewModel.circleRepo.setCircleInvitedUser(CircleType.TEAM, d.contactDataLeak.id)
				}
				viewModel.markInvited(d.contactId)
			}
		}

		// Cleared after handling, so a later result with no new share event records nothing.
		pendingInvite = null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The callback is tied to this fragment's lifecycle. It forwards only the first back
		// press, passing true when the stack id is "MyTeamDeepLink", then disables itself so later
		// presses reach other handlers.
		requireActivity().onBackPressedDispatcher.addCallback(
			this,
			true
		) {
			viewModel.backClicked(getStackId() == "MyTeamDeepLink")
			isEnabled = false
		}
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The view fills its parent and starts empty; content is set later by the state collector.
		return ComposeView(requireContext()).apply {
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)
		}
	}

	override fun setupInjection() {
		App.AppHelpers.getInjector().injectContactsDataLeaksList(this)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
			// The stack id is mapped twice. The primary flow is null for unlisted ids, while the
			// secondary flow defaults to "home". For example, "HomeToMyTeam" gives "myTeam" for
			// both, and "IDInsuranceToContactDataLeaks" gives null and
			// "idInsuranceActivationFlow". showCTA is true only for the two onboarding stack ids.
			viewModel.load(
				ContactsDataLeaksListViewModel.Args(
					flow = when (this@ContactsDataLeaksListFragment.getStackId()) {
						"HomeToCircle" -> "myFamily"
						"MyTeamDeepLink" -> "myTeam"
						"HomeToMyTeam" -> "myTeam"
						"riskOnBoardingFlow" -> "onboarding"
						"HomeToFTCDoNotCallFlow" -> "home"
						"MyIdentityToScanContactsFlow" -> "myIdentity"
						"MyFamilyToScanContactsFlow" -> "myFamily"
						"MyMoneyToScanContactsFlow" -> "myMoney"

						else -> null
					},
					secondaryFlow = when (this@ContactsDataLeaksListFragment.getStackId()) {
						"ManagePhoneNumbersToFTCDoNotCallFlow" -> "managePhoneNumbers"
						"HomeToCircle" -> "myFamily"
						"IDInsuranceToContactDataLeaks" -> "idInsuranceActivationFlow"
						"MyTeamDeepLink" -> "myTeam"
						"HomeToMyTeam" -> "myTeam"
						"riskOnBoardingFlow" -> "onboarding"
						"HomeToFTCDoNotCallFlow" -> "home"
						"OnboardingIDInsuranceToContactDataLeaks" -> "idInsuranceActivationFlow"
						"MyDeviceToFTCDoNotCallFlow" -> "myDevice"
						"MyIdentityToScanContactsFlow" -> "myIdentity"
						"MyMoneyIdInsuranceReferralFlow" -> "myMoney:idInsuranceCard"
						"HomeToIDInsuranceSignupFlowV2" -> "home"
						"MyFamilyToScanContactsFlow" -> "myFamily"
						"HomeToReferralBonusFlow" -> "home"
						"MyMoneyShareReferralFlow" -> "myMoney:shareCard"

						else -> "home"
					},
					launchedFromFlow = args.launchedFromFlow,
					showCTA = this@ContactsDataLeaksListFragment.getStackId().let { it == "OnboardingIDInsuranceToContactDataLeaks" || it == "riskOnBoardingFlow" }
				)
			).collect(collector = { state ->
				composeView?.setContent {
					// Each state emission replaces the whole Compose content. The returned
					// composable is invoked at once.
					ContactsDataLeaksListContent(
						state = state,
						fragment = this@ContactsDataLeaksListFragment
					)()
				}
			})

		}, {
			viewModel.eventFlow.collect { event ->
				when (event) {
					is ContactsDataLeaksListViewModel.ViewEvent.Dismissed -> {
						this@ContactsDataLeaksListFragment.popBackStackWithResultRoot()
					}
					is ContactsDataLeaksListViewModel.ViewEvent.NavigateBack -> {
						// NavigateBack shows a coverage-information dialog instead of leaving the
						// screen.
						JumboDialogFragment.Builder(
							title = getString(R.string.id_insurance_coverage_information),
							message = getString(R.string.id_insurance_coverage_information_message),
							positiveButtonLabel = getString(R.string.dialog_got_it_label),
							listener = DialogDismissListener(),
						).showFromFragment(this@ContactsDataLeaksListFragment, null)
					}
					is ContactsDataLeaksListViewModel.ViewEvent.SendContactDataLeakIntent -> {
						// The event is stored before launch so the result callback can find it. If
						// no activity can handle the intent, it is cleared and a warning is
						// logged, so no invite is recorded.
						pendingInvite = event
						try {
							activityResultLauncher.launch(event.intent)
						} catch (activityNotFoundException: ActivityNotFoundException) {
							pendingInvite = null
							Log.w("ContactsDataLeaksList", "error occurred launch activity. " + (activityNotFoundException.message
								?: ""))
						}
					}
					is ContactsDataLeaksListViewModel.ViewEvent.CloseFlow -> {
						// CloseFlow pops back to the root and passes the skipped flag in a result
						// bundle.
						this@ContactsDataLeaksListFragment.popBackStackWithResultRoot(
							bundleOf("com.dorlalin.extra.skipped" to event.skipped),
							true
						)
					}
					is ContactsDataLeaksListViewModel.ViewEvent.ShareSheetClosed -> {
                        this@ContactsDataLeaksListFragment.navigate(ActionOnlyNavDirections(R.id.to_main_fragment))
                    }
					is ContactsDataLeaksListViewModel.ViewEvent.SmsSent -> {
						// Inside a tablet dialog, SmsSent only dismisses that dialog. Otherwise it
						// navigates to the home screen.
						if (isInTabletDialog()) {
							dismissTabletDialog()
						} else {
							this@ContactsDataLeaksListFragment.navigate(ActionOnlyNavDirections(R.id.to_home_v4))
						}
					}
					else -> {}
				}
			}
		})
	}

	companion object {
		const val REQUEST_CODE = 0
	}
}
