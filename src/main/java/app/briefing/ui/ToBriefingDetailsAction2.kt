/*
 * Navigation request to the briefing details screen carrying a single Index argument. Equality and
 * hash depend only on the index. Unlike the device security actions, reading the arguments throws
 * when Index is neither Parcelable nor Serializable, instead of skipping the entry.
 */
package app.briefing.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.item.Index
import java.io.Serializable

class ToBriefingDetailsAction2(val index: Index) : NavDirections {
    override val actionId: Int = R.id.to_briefing_details

    override fun toString(): String {
        return "ToBriefingDetails(index=" + index + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is ToBriefingDetailsAction2) {
            return false;
        }
        if (index != other.index) {
            return false;
        }
        return true;
    }

    override fun hashCode(): Int {
        return index.hashCode()
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check is on the declared class Index, not the runtime object, so every instance
            // takes the same branch. Parcelable is preferred when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(Index::class.java)) {
                bundle.putParcelable("index", this.index as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Index::class.java)) {
                bundle.putSerializable("index", this.index as Serializable?)
            } else {
                // Thrown each time arguments is read, so the failure shows up when navigating, not
                // when the action is constructed.
                throw UnsupportedOperationException(Index::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}
