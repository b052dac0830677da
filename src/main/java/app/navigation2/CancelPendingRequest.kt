/*
 * Delivers a message to the view model's pending service listener, then clears it so it fires at
 * most once.
 */
package app.navigation2

import com.dorlalin.ui.protection.ProtectionCategoryFragment

class CancelPendingRequest(private val fragment: ProtectionCategoryFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        val viewModel = fragment.viewModel
        viewModel.serviceListener?.onMessage(message)
        viewModel.serviceListener = null
    }
}
