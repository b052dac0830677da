/*
 * Describes a navigation action to R.id.to_identity_theft_signup that carries a
 * ConnectedServiceFromView value under "connected_service_from_view".
 */
package app.home2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import java.io.Serializable

data class ToSoltaVelSignup(
    val connectedServiceFromView: ConnectedServiceFromView
) : androidx.navigation.NavDirections {
  override val actionId: Int get() = R.id.to_identity_theft_signup

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable wins over Serializable when a type implements both, and an enum takes the
    // Serializable branch. A type that implements neither makes every read of arguments throw
    // UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
      result.putParcelable("connected_service_from_view",
          this.connectedServiceFromView as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
      result.putSerializable("connected_service_from_view",
          this.connectedServiceFromView as Serializable)
    } else {
      throw UnsupportedOperationException(ConnectedServiceFromView::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
