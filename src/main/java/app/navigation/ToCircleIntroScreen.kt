/*
 * Navigation action to the circle intro destination carrying one circle type. arguments packs that
 * type into a fresh Bundle under the circleType key and picks Parcelable or Serializable storage
 * by the interfaces CircleType implements.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import java.io.Serializable

data class ToCircleIntroScreen(
  val circleType: CircleType
) : NavDirections {
  /**
   * actionId is the action resource that the navigation controller looks up when this direction is
   * followed.
   */
  override val actionId: Int = R.id.to_circle_intro_screen

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test runs on the class rather than on the value, so every call takes the same branch,
      // and Parcelable wins when CircleType implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(CircleType::class.java)) {
        result.putParcelable("circleType", this.circleType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CircleType::class.java)) {
        result.putSerializable("circleType", this.circleType as Serializable)
      } else {
        // This branch runs only if CircleType implements neither interface, and then every read of
        // arguments throws.
        throw UnsupportedOperationException(CircleType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
