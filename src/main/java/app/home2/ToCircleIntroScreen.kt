/*
 * Navigation action to the circle intro screen, with a required circle type.
 */
package app.home2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import java.io.Serializable

data class ToCircleIntroScreen(
    val circleType: CircleType
) : NavDirections {

    override val actionId: Int = R.id.to_circle_intro_screen

    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is tried before Serializable, so a type that is both is put with
            // putParcelable, and the receiver must read it back the same way.
            if (Parcelable::class.java.isAssignableFrom(CircleType::class.java)) {
                putParcelable("circleType", this@ToCircleIntroScreen.circleType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CircleType::class.java)) {
                putSerializable("circleType", this@ToCircleIntroScreen.circleType as Serializable)
            } else {
                // Unlike ToVault, an unsupported type throws here, and it does so when arguments
                // is read, not when the action is built.
                throw UnsupportedOperationException("${CircleType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }

}
