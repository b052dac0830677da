/*
 * One click handler serves many screens. The constructor fixes a target object and an integer
 * code, and onClick branches on the code and casts the target to the type that code expects. Many
 * branches leave a screen through popBackStackWithResultRoot or navigateBack, and several call
 * into the fragment's view model, starting suspend work in its viewModelScope. Any code outside 0
 * to 14 is handled as a video player's skip-forward control. If the target does not match its
 * code, the cast throws ClassCastException when the click happens.
 */
package app.archive4

import android.view.View
import app.archive3.ServiceSetupViewModel
import app.category.CategoryScreenEvent
import app.category.CategoryScreenViewState
import app.cards.ProtectionCategoryViewModel
import app.cards3.CarbonCardAdapter
import app.nav.popBackStackWithResultRoot
import app.onboarding2.OnBackClickedCoroutine
import app.onboarding2.OtherReasonViewModel
import app.onboarding4.OtherReasonViewState
import app.velrevan.VelreVanEvent
import app.vault.viewmodel.VaultViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import boosters.aldario.AldaRioBoosterViewModel
import boosters.aldario.skipClicked
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.archive.ArchiveReviewSettingsFragment
import com.dorlalin.ui.archive.ArchiveSelectPeriodFragment
import com.dorlalin.ui.archive.MessengerSelectPeriodFragment
import com.dorlalin.ui.boosters.TorriNixBoosterFragment
import com.dorlalin.ui.chat.ChatListFragment
import com.dorlalin.ui.soltaVel.IdentitySignupFragment
import com.dorlalin.ui.onboarding.v2.OtherReasonFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import com.dorlalin.ui.scan.ScanFragment
import com.dorlalin.ui.settings.SettingsFragment
import com.dorlalin.ui.settings.theme.ThemeSettingsFragment
import com.dorlalin.ui.vault.ArchivedContentFragment
import com.dorlalin.ui.vault.VaultFragment
import com.dorlalin.ui.widget.VideoPlayerView
import kotlin.math.min
import scan.ScanViewModel

/**
 * Both values are fixed for the listener's lifetime: type picks the branch, and target must be an
 * instance of the class that branch casts to.
 */
class ViewClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {

            0 -> {
                val fragment = target as ArchiveReviewSettingsFragment
                fragment.popBackStackWithResultRoot()
            }

            1 -> {
                val fragment = target as ArchiveSelectPeriodFragment
                fragment.clearArchivePeriod()
            }

            2 -> {
                val fragment = target as MessengerSelectPeriodFragment
                val viewModel = fragment.archiveSetupViewModel
                val serviceType = ServiceType.FACEBOOK
                val app = ServiceApp.FACEBOOK_MESSENGER
                // The Facebook Messenger entry is removed first, so the following getOrCreateFlow
                // call runs with nothing stored under that key in flowsByKey; the pop happens only
                // after that.
                viewModel.flowsByKey.remove(ServiceSetupViewModel.keyOf(serviceType, app))
                viewModel.getOrCreateFlow(serviceType, app)
                fragment.popBackStackWithResultRoot()
            }

            3 -> {
                val viewModel = (target as TorriNixBoosterFragment).viewModel as AldaRioBoosterViewModel
                // skipClicked runs as a coroutine in viewModelScope, so it is tied to the view
                // model and is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch { skipClicked(viewModel) }
            }

            4 -> {
                val fragment = target as ChatListFragment
                fragment.navigateBack()
            }

            5 -> {
                val fragment = target as IdentitySignupFragment
                fragment.navigateBack()
            }

            6 -> {
                val viewModel = (target as OtherReasonFragment).viewModel as OtherReasonViewModel
                // Clicks that arrive while a reason is being submitted are ignored; otherwise the
                // back handling is launched as a coroutine.
                if (!(viewModel.currentViewState() as OtherReasonViewState).isSubmittingReason) {
                    viewModel.viewModelScope.launch(block = OnBackClickedCoroutine(viewModel, null))
                }
            }

            7 -> (target as CarbonCardAdapter).onInfoClicked.invoke()

            8 -> {
                val viewModel = (target as ProtectionCategoryFragment).viewModel as ProtectionCategoryViewModel
                // Reloads the category already held in the current view state, then sends
                // ShowError(false); both happen on every click.
                viewModel.loadCategory((viewModel.currentViewState() as CategoryScreenViewState).category, false)
                viewModel.sendEvent(CategoryScreenEvent.ShowError(false))
            }

            9 -> ((target as ScanFragment).viewModel as ScanViewModel).refreshRiskItems(false, true)

            10 -> {
                val fragment = target as SettingsFragment
                fragment.handleBackClicked()
            }

            11 -> {
                val fragment = target as ThemeSettingsFragment
                fragment.popBackStackWithResultRoot()
            }

            12 -> {
                val fragment = target as ArchivedContentFragment
                fragment.popBackStackWithResultRoot()
            }

            13 -> {
                val viewModel = (target as VaultFragment).viewModel as VaultViewModel
                // The analytics event is sent only when a service type is selected. The email
                // count uses the params' account type, or PERSONAL when params or its accountType
                // is null.
                viewModel.selectedServiceType?.let {
                    viewModel.analyticsManager.trackServiceConnected(it.type, ConnectedServiceFromView.VAULT,
                        viewModel.serviceManager.getEmails(it, viewModel.params?.accountType ?: AccountType.PERSONAL).size, null)
                }
                // openService and the Dismiss event run whether or not a service type is selected;
                // a null serviceName is passed as an empty string.
                viewModel.openService(viewModel.serviceName ?: "", false)
                viewModel.emitEvent(VelreVanEvent.Dismiss())
            }

            // Whatever the target returns is discarded.
            14 -> (target as Function0<*>).invoke()

            else -> {
                // This branch is reached for every code other than 0 to 14, negative codes
                // included.
                val controls = target as VideoPlayerView.PlayerControls
                // Nothing happens while mediaPlayer is null. For example, with a duration of 60000
                // and a position of 55000, the seek goes to min(60000, 65000) = 60000; from
                // position 20000 it goes to 30000.
                if (controls.mediaPlayer != null) {
                    // Skip ahead 10 seconds without passing the end of the video
                    controls.videoView.seekTo(
                        min(
                            controls.videoView.duration,
                            controls.videoView.currentPosition + 10000
                        )
                    )
                    controls.showControls(false)
                    controls.updateProgress(null, null)
                }
            }
        }
    }
}
