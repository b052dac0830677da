package app.circle.state

import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

/**
 * Sealed, so a when over it covers exactly LoadingPVS and VerificationReturnedPVS.
 */
sealed class CircleMyTeamPvsState {
    /**
     * States of the PVS flow: [LoadingPVS] carries the loading flag,
     * [VerificationReturnedPVS] the resulting email state.
     * */
    data class LoadingPVS(val isLoading: Boolean) : CircleMyTeamPvsState()
    data class VerificationReturnedPVS(val emailState: MyTeamEmailState) : CircleMyTeamPvsState()
}
