package app.activity2

import android.os.Bundle
import com.dorlalin.R
import u4.u_2

data class ToGoogleStreetConfirmInfoScreen(val invitedFrom: String? = null) : u_2 {
    val actionId = R.id.toGoogleStreetConfirmInfoScreen

    override fun a(): Int = actionId

    /**
     * invitedFrom is stored under its key even when null.
     */
    override fun b(): Bundle = Bundle().apply {
        putString("invitedFrom", invitedFrom)
    }
}
