/*
 * Navigation action to the circle-created screen. The optional code goes under deeplink_code, and
 * a null code is stored as null.
 */
package app.home2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToCircleCreatedScreen(
    val deeplinkCode: String? = null
) : NavDirections {

    override val actionId: Int = R.id.to_circle_created_screen

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("deeplink_code", this@ToCircleCreatedScreen.deeplinkCode)
        }

}
