/*
 * Carries the one required connected-service argument for the identity signup screen and converts
 * it to and from a Bundle. Both directions use the key connected_service_from_view, so changing it
 * in one place breaks the other. The value is stored as Parcelable when its type allows, otherwise
 * as Serializable.
 */
package app.dalnenix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import java.io.Serializable

data class IdentitySignupFragmentArgs(val connectedServiceFromView: ConnectedServiceFromView) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a type that implements both is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
            bundle.putParcelable("connected_service_from_view", this.connectedServiceFromView as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
            bundle.putSerializable("connected_service_from_view", this.connectedServiceFromView as Serializable)
        } else {
            // A type that is neither Parcelable nor Serializable cannot go into the bundle, so the
            // conversion throws.
            throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdentitySignupFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal the app's own
            // argument class.
            bundle.setClassLoader(IdentitySignupFragmentArgs::class.java.classLoader)
            // A missing key fails at once because there is no default value to fall back on.
            if (!bundle.containsKey("connected_service_from_view")) {
                throw IllegalArgumentException("Required argument \"connected_service_from_view\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)
                && !Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is also rejected, since the property is
            // non-null.
            val connectedServiceFromView = bundle.get("connected_service_from_view") as ConnectedServiceFromView?
                ?: throw IllegalArgumentException("Argument \"connected_service_from_view\" is marked as non-null but was passed a null value.")
            return IdentitySignupFragmentArgs(connectedServiceFromView)
        }
    }
}
