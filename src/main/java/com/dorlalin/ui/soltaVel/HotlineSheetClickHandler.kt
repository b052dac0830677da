/*
 * Opens the phone dialer prefilled with the support hotline from string resources when a
 * bottom-sheet button is tapped, then closes that sheet.
 */
package com.dorlalin.ui.soltaVel

import android.content.Intent
import android.net.Uri
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboBottomSheetFragment

internal class HotlineSheetClickHandler(
    private val fragment: IdentitySupportFragment,
) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(sheet: JumboBottomSheetFragment) {
        val context = fragment.requireContext()
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(fragment.getString(R.string.identity_service_support_hotline))
        context.startActivity(intent)
        // Dismissal runs only after startActivity returns.
        sheet.dismiss()
    }
}
