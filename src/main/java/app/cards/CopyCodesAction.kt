/*
 * Copies a service's two-factor codes to the clipboard and logs a service-stop analytics event.
 * Below API 33 it also shows an in-app copied view, titled with the service type, whose subtitle
 * celebrates a recent sync.
 */
package app.cards

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import app.category.CategoryScreenEvent
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.TwoFACopiedData
import com.dorlalin.core.service.ServiceType

internal class CopyCodesAction(
	private val viewModel: ProtectionCategoryViewModel,
	private val codesModel: AuthenticationCodesModel,
	) {
	suspend operator fun invoke() {
		val serviceType = codesModel.serviceType
		// Only a ServiceType instance is tracked; for other values analytics is skipped, but the
		// codes are still copied.
		if (serviceType is ServiceType) {
			viewModel.analyticsManager.trackServiceStop(serviceType)
		}
		val codes = codesModel.authenticationCodes

		viewModel.context!!.run {
			// copy codes to clipboard
			val clipboardManager = getSystemService(
				Context.CLIPBOARD_SERVICE
			) as ClipboardManager
			val clip = ClipData.newPlainText(
				getString(R.string.clipboard_label),
				codes,
			)
			clipboardManager.setPrimaryClip(clip)

			// the copied view is shown only below API 33
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
				val elapsedTimeInSeconds = viewModel.twoFaManager.getLastSyncTime() / 1000
				val toastMessage = getString(R.string.clipboard_snackbar_content, serviceType.type)
				// The sync value is divided by 1000 and compared with 5. A result of at most 5
				// picks one of five celebration strings at random; above that the subtitle is
				// null.
				val celebration = when (elapsedTimeInSeconds <= 5) {
					true -> {
						getString(
							arrayOf(
								R.string.two_fa_pasted_one,
								R.string.two_fa_pasted_two,
								R.string.two_fa_pasted_three,
								R.string.two_fa_pasted_four,
								R.string.two_fa_pasted_five,
							).random()
						)
					}

					false -> {
						null
					}
				}
				val copyData = TwoFACopiedData(
					title = toastMessage,
					subtitle = celebration,
				)

				viewModel.applyPartialState(
					CategoryScreenEvent.Show2FACopiedView(
						twoFaCopiedData = copyData,
					)
				)
			}
		}
	}
}
