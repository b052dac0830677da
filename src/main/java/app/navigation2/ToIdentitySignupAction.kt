/*
 * Navigation direction to the identity signup destination, passing the view the service connection
 * started from under "connected_service_from_view". Arguments are built into a new Bundle on every
 * read, and the value is stored as Parcelable if its type allows, otherwise as Serializable.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import java.io.Serializable

public data class ToIdentitySignupAction(
  public val connectedServiceFromView: ConnectedServiceFromView,
) : NavDirections {
    /**
     * The destination id is the same for every instance.
     */
    public override val actionId: Int = R.id.to_identity_signup

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                result.putParcelable("connected_service_from_view",
                        this.connectedServiceFromView as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                result.putSerializable("connected_service_from_view",
                        this.connectedServiceFromView as Serializable)
            } else {
                // A type implementing neither interface makes arguments throw
                // UnsupportedOperationException, so navigation fails instead of sending an empty
                // bundle.
                throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun toString(): String {
        return "ToIdentitySignup(connectedServiceFromView=$connectedServiceFromView)"
    }
}
