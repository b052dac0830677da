package boosters.aldario

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun AldaRioBoosterViewModel.onPrimaryCtaClicked() {
    viewModelScope.launch {
        // A null result sends no action. The use case looks the breaches up by the breached email.
        val boosterAction = boosterCtaClickedUseCase(jalreNex?.compromisedEmail.orEmpty())
        if (boosterAction != null) {
            events.send(boosterAction)
        }
    }
}
