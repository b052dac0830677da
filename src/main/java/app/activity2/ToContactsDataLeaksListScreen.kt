package app.activity2

import android.os.Bundle
import com.dorlalin.R
import u4.u_2

data class ToContactsDataLeaksListScreen(val launchedFromFlow: String? = null) : u_2 {
    val actionId = R.id.toContactsDataLeaksListScreen

    override fun a(): Int = actionId

    /**
     * The key is written even when launchedFromFlow is null.
     */
    override fun b(): Bundle = Bundle().apply {
        putString("launchedFromFlow", launchedFromFlow)
    }
}
