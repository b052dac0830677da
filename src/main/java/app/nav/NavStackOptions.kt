package app.nav

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stack options passed alongside Navigation's NavOptions: the stack ID to navigate in
 * and whether the navigation starts a new stack.
 */
@Parcelize
class NavStackOptions(
    val stackId: String?,
    val newStack: Boolean,
) : Parcelable
