package app.activity2

import android.os.Bundle
import com.dorlalin.R
import u4.u_2

data class ToSelvaDorScreen(val invitedFrom: String? = null) : u_2 {
    val actionId = R.id.toSelvaDorScreen

    override fun a(): Int = actionId

    /**
     * The key is written even when invitedFrom is null.
     */
    override fun b(): Bundle = Bundle().apply {
        putString("invitedFrom", invitedFrom)
    }
}
