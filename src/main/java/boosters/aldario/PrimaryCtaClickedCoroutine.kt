package boosters.aldario

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun AldaRioBoosterViewModel.onPrimaryCtaClicked() {
    viewModelScope.launch {
        // A null result sends no action. The use case reviews the booster's own breach.
        val boosterAction = boosterCtaClickedUseCase(breachId)
        if (boosterAction != null) {
            events.send(boosterAction)
        }
    }
}
