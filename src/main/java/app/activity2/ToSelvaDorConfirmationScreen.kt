package app.activity2

import android.os.Bundle
import com.dorlalin.R
import u4.u_2

data class ToSelvaDorConfirmationScreen(
    val invitedFrom: String? = null,
    val extras: Bundle? = null
) : u_2 {
    val actionId = R.id.toSelvaDorConfirmationScreen

    override fun a(): Int = actionId

    /**
     * Both keys are stored even when null; extras travels as a Parcelable Bundle.
     */
    override fun b(): Bundle = Bundle().apply {
        putString("invitedFrom", invitedFrom)
        putParcelable("extras", extras)
    }
}
