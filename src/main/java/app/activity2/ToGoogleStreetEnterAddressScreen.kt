package app.activity2

import android.os.Bundle
import com.dorlalin.R
import u4.u_2

data class ToGoogleStreetEnterAddressScreen(val invitedFrom: String? = null) : u_2 {
    val actionId = R.id.toGoogleStreetEnterAddressScreen

    override fun a(): Int = actionId

    /**
     * The key is present in the bundle even for a null invitedFrom.
     */
    override fun b(): Bundle = Bundle().apply {
        putString("invitedFrom", invitedFrom)
    }
}
