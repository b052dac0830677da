/*
 * Turns a tap on a category card into a navigation event, picked by the card's category from the
 * view model's use cases and mappers, and sends it on the partial-state channel; a contacts scan
 * waits on READ_CONTACTS.
 */
package app.cards

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.usecase.CardActionUseCase
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType

internal class CardClickAction(
	private val viewModel: ProtectionCategoryViewModel,
	private val item: CategoryCardItem,
	private val accountType: AccountType,
	) {
	suspend operator fun invoke() {
		val navigationEvent = when (item.category) {
			ProtectionCategory.IDENTITY -> viewModel.identityUseCase(CardActionUseCase.Params(item, accountType))
			ProtectionCategory.DEVICE -> viewModel.deviceUseCase(item)
			ProtectionCategory.MONEY -> viewModel.moneyMapper(item)
			ProtectionCategory.FAMILY -> viewModel.familyMapper(item)
			// These categories produce no event here, so the tap does nothing.
			ProtectionCategory.PRIVACY, ProtectionCategory.SECURITY, ProtectionCategory.WORK_2FA -> return
		}

		navigationEvent?.run {
			// scanning contacts first needs the contacts permission
			if (navigationEvent is NavigationEvent.ScanContactsFlow) {
				val context = viewModel.context!!
				if (ContextCompat.checkSelfPermission(
						context,
						Manifest.permission.READ_CONTACTS,
					) != PackageManager.PERMISSION_GRANTED) {
					// The scan event is dropped here rather than queued; after a grant,
					// ObservePermissionResults sends the contacts leak screen instead.
					viewModel.checkContactPermission()
					return
				}
			}

			viewModel.partialStateChannel.send(navigationEvent)
		}
	}
}
