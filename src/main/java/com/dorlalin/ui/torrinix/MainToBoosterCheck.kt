/*
 * Handles a skip click by checking whether the fragment's stack id equals "MainToBooster" and
 * passing that flag to the view model's onSkip in viewModelScope.
 */
package com.dorlalin.ui.torrinix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.nav.getStackId

class MainToBoosterCheck(private val fragment: ReviewEmailLeakFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val isMainToBooster = getStackId(fragment) == "MainToBooster"
        viewModel.viewModelScope.launch { viewModel.onSkip(isMainToBooster) }
    }
}
