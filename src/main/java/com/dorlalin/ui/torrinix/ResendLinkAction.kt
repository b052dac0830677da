/*
 * On click, launches the view model's onCtaClicked with its email in viewModelScope, or does
 * nothing when that email is null.
 */
package com.dorlalin.ui.torrinix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResendLinkAction(
    private val fragment: ReviewEmailLeakFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val email = viewModel.email
        if (email != null) {
            viewModel.viewModelScope.launch { viewModel.onCtaClicked(email) }
        }
    }
}
