/*
 * Parcelable result payload tagged with a unique ID, sender destination and stack.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavResult(val id: String, val fromDestinationId: Int, val navStackId: String, val result: Bundle) : Parcelable
