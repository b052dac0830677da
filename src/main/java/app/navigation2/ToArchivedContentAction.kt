/*
 * Navigation direction to the archived content destination that carries one service type, written
 * into a new Bundle under "service_type" each time arguments is read.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

public data class ToArchivedContentAction(
  public val serviceType: ServiceType,
) : NavDirections {
    /**
     * The action id is fixed, so only the argument differs between instances.
     */
    public override val actionId: Int = R.id.to_archived_content

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            // Parcelable takes precedence over Serializable; a ServiceType implementing neither
            // makes reading arguments throw, so navigating with this action fails.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service_type", this.serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service_type", this.serviceType as Serializable)
            } else {
                throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun toString(): String {
        return "ToArchivedContent(serviceType=$serviceType)"
    }
}
