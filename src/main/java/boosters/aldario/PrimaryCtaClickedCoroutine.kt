package boosters.aldario

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun AldaRioBoosterViewModel.onPrimaryCtaClicked() {
    viewModelScope.launch {
        // A null result sends no action.
        val boosterAction = boosterCtaClickedUseCase(breachId)
        if (boosterAction != null) {
            events.send(boosterAction)
        }
    }
}
