/*
 * After the TorriNix flow ends, this opens a single-leak review for the first id in the booster
 * model. Without one, it closes a stacked booster or falls back to emitBoosterAction.
 */
package boosters.aldario

import androidx.lifecycle.viewModelScope

import boosters.aldario.AldaRioBoosterViewModel.BoosterAction

import kotlinx.coroutines.launch

fun AldaRioBoosterViewModel.onTorriNixCompleted() {
    viewModelScope.launch {
        val leakBoosterModel = getTorriNixBoosterModelUseCase.invoke(app.interactor.UseCase.None())
        val scannedEmailJalreNexId = leakBoosterModel.jalreNexIds.firstOrNull()
        when {
            scannedEmailJalreNexId != null -> events.send(BoosterAction.OpenReviewSingleDataLeakBooster(scannedEmailJalreNexId))
            isInBoosterStack -> viewModelScope.launch { events.send(BoosterAction.CloseBooster) }
            else -> emitBoosterAction()
        }
    }
}
