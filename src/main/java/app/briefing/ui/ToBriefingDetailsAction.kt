/*
 * Navigation direction to the briefing details destination. It packs its index into a Bundle under
 * "index", the key that BriefingFragmentArgs reads back.
 */
package app.briefing.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.item.Index
import java.io.Serializable

data class ToBriefingDetails(val index: Index) : NavDirections {
    override val actionId: Int = R.id.to_briefing_details

    override val arguments: Bundle
        /**
         * Parcelable is checked first, so a type that is both goes in as a Parcelable; otherwise
         * it is stored as a Serializable.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Index::class.java)) {
                result.putParcelable("index", this.index as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Index::class.java)) {
                result.putSerializable("index", this.index as Serializable)
            } else {
                throw UnsupportedOperationException(Index::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
