package app.twofa.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.velrevan.VelreVanManualModel
import app.vault.viewmodel.VelreVanManualViewModel

@Composable
fun PrivacyToggleContent(
    model: VelreVanManualModel?,
    isPrivacyProtected: MutableState<Boolean>,
    serviceName: MutableState<String>,
    clickHandler: VelreVanManualViewModel?,
    isBasicMode: MutableState<Boolean>,
) {
    // The states are read here, so changes to them recompose this call. The state objects
    // themselves go to InputChangeLambda so it can update them. The field takes input while no
    // code is being saved; the check of its text enables only the submit button.
    ServiceFieldItem(
        model,
        model?.isSaving2FACode != true,
        serviceName.value,
        InputChangeLambda(clickHandler, isBasicMode, isPrivacyProtected)
    )
}
