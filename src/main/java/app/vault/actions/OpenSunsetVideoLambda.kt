/*
 * Opens the URL stored in the sunset_video_url string resource through IntentHelper, then
 * dismisses the bottom sheet that offered it.
 */
package app.vault.actions

import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.vault.VaultFragment
import app.chat.text.IntentHelper

class OpenSunsetVideoLambda(private val fragment: VaultFragment) : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(bottomSheet: JumboBottomSheetFragment) {
        IntentHelper.openUrl(fragment.requireContext(), fragment.getString(R.string.sunset_video_url))
        bottomSheet.dismiss()
    }
}
