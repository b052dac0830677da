package app.activity2

import android.os.Bundle
import com.dorlalin.R
import u4.u_2

data class ToGoogleStreetManageScreen(val invitedFrom: String? = null) : u_2 {
    val actionId = R.id.toGoogleStreetManageScreen

    override fun a(): Int = actionId

    /**
     * The bundle always holds invitedFrom, null or not.
     */
    override fun b(): Bundle = Bundle().apply {
        putString("invitedFrom", invitedFrom)
    }
}
