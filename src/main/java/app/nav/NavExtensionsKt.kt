/*
 * Fragment navigation helpers that record, in each destination's argument Bundle, its stack ID,
 * the destination it was opened from, and the root and first entry of its stack. When popping
 * back, they use those records to hand a one-shot NavResultEvent to the back stack entry being
 * returned to. Navigation runs from navigate through navigateWithOptions to
 * NavController.navigate. Both pop helpers write the result into the receiving entry's
 * savedStateHandle before popping, and the receiver reads it with navResultFlow. When nothing can
 * be popped inside a tablet dialog, the dialog host takes the result instead.
 */
package app.nav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.dorlalin.R
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * A fragment with no stack ID in its arguments counts as primary, so fragments not opened through
 * navigateWithOptions report true.
 */
fun Fragment.isPrimaryStack(): Boolean {
    val stackId = getStackId() ?: "com.dorlalin.nav.primaryStackId"
    return stackId == "com.dorlalin.nav.primaryStackId"
}

/**
 * Null when the fragment has no arguments or the key was never set.
 */
fun Fragment.getStackId(): String? {
    return arguments?.getString("com.dorlalin.nav.stack_id", null)
}

/**
 * Looks exactly two parent levels up; a TabletDialogHost at any other depth is not detected.
 */
fun Fragment.isInTabletDialog(): Boolean {
    return parentFragment?.parentFragment is TabletDialogHost
}

fun Fragment.dismissTabletDialog(): Boolean {
    // The return inside run leaves the whole function with true after dismissing; false only when
    // the grandparent is not a TabletDialogHost.
    return (parentFragment?.parentFragment as? TabletDialogHost)?.run {
        dismiss()
        return true
    } ?: false
}

fun Fragment.navigate(
    directions: NavDirections,
    args: Bundle = bundleOf(),
    navStackOptions: NavStackOptions? = null,
    navOptions: NavOptions? = null,
) {
    navigateWithOptions(
        directions.actionId,
        args.also { it.putAll(directions.arguments) },
        navStackOptions,
        navOptions,
        null,
        null,
    )
}

fun Fragment.navigate(directions: NavDirections, navStackOptions: NavStackOptions?) =
    navigate(directions, bundleOf(), navStackOptions)

@Suppress("LongParameterList")
fun Fragment.navigateWithOptions(
    @IdRes destId: Int,
    args: Bundle = bundleOf(),
    navStackOptions: NavStackOptions? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null,
    navController: NavController? = null,
) {
    // Stack ID precedence is explicit option, then this fragment's own stack, then primary, so a
    // fragment in stack "A" navigating without options opens its target in "A" too.
    val controller = navController ?: findNavController()
    val stackId = navStackOptions?.stackId ?: getStackId() ?: "com.dorlalin.nav.primaryStackId"
    args.putString("com.dorlalin.nav.stack_id", stackId)
    // Read before navigating, while it is still the sender; popBackStackWithResult with inclusive
    // relies on it to find who opened a popped entry.
    controller.currentDestination?.let {
        args.putInt("com.dorlalin.nav.previous_destination_id", it.id)
    }
    // Store the root ID of the stack, in case we have to pop to the root of the stack
    val currentDestination = controller.currentDestination
    // A new stack requested with no current destination falls through to the same-stack branch.
    if (navStackOptions?.newStack == true && currentDestination != null) {
        // New stack: the current destination becomes the root to return to
        args.putInt(
            "com.dorlalin.nav.new_stack_root_id",
            currentDestination.id,
        )
        args.putInt(
            "com.dorlalin.nav.new_stack_first_entry",
            destId,
        )
    } else {
        // Same stack: keep the root and first entry this fragment was given
        val rootDestinationId = controller.graph.startDestinationId
        // A fragment with no root of its own uses the graph's start destination, so the whole
        // primary stack pops back to the start.
        args.putInt(
            "com.dorlalin.nav.new_stack_root_id",
            arguments?.getInt("com.dorlalin.nav.new_stack_root_id", rootDestinationId) ?: rootDestinationId,
        )
        // If this fragment has no first entry recorded, the target becomes it: navigating to
        // destination 7 from a fragment without one stores 7.
        args.putInt(
            "com.dorlalin.nav.new_stack_first_entry",
            @Suppress("ktlint:standard:max-line-length")
            arguments?.getInt(
                "com.dorlalin.nav.new_stack_first_entry",
                destId,
            ) ?: destId,
        )
    }

    controller.navigate(
        destId,
        args,
        navOptions,
        navigatorExtras,
    )
}

fun Fragment.navigateToSupportChat(navOptions: NavOptions? = null) {
    // Passes no stack options, so support chat always opens in the caller's current stack.
    navigateWithOptions(
        R.id.fragment_support_chat,
        bundleOf(),
        null,
        navOptions,
        null,
        null,
    )
}

// The result is stored on the target entry's savedStateHandle; read it there with navResultFlow
fun Fragment.popBackStackWithResult(
    @IdRes destId: Int,
    inclusive: Boolean = false,
    result: Bundle? = null,
): Boolean {
    val navController = findNavController()

    // A null result becomes an empty Bundle, so both the receiving entry and the dialog host
    // always get a non-null Bundle.
    val resultWithExtras = result ?: Bundle()

    // Store the current destination ID, so the caller knows which fragment sent the event
    navController.currentDestination?.id?.let { currentDestinationId ->
        val stackId = getStackId() ?: "com.dorlalin.nav.primaryStackId"
        // If inclusive, the destination to trigger the event on is the "previous_destination_id" of the popped entry
        val triggeringDestination = if (inclusive) {
            // When inclusive, destId itself is removed, so the result goes to the entry that
            // opened it: in X→Y→Z, popping to Y inclusive from Z delivers to X via Y's
            // previous_destination_id.
            val poppedEntry = try {
                navController.getBackStackEntry(destId)
            } catch (e: IllegalArgumentException) {
                null
            }
            // getBackStackEntry throws IllegalArgumentException when destId is not on the stack;
            // the catch turns that into falling back to destId.
            poppedEntry?.arguments?.getInt("com.dorlalin.nav.previous_destination_id", destId) ?: destId
        } else {
            destId
        }

        val triggeringEntry = try {
            navController.getBackStackEntry(triggeringDestination)
        } catch (e: IllegalArgumentException) {
            null
        }

        // If the triggering entry is not on the back stack, the result is dropped without error.
        triggeringEntry?.savedStateHandle?.set(
            "com.dorlalin.nav.result",
            NavResultEvent(
                navResult = NavResult(
                    id = UUID.randomUUID().toString(),
                    fromDestinationId = currentDestinationId,
                    navStackId = stackId,
                    result = resultWithExtras,
                ),
            ),
        )
    }

    // popBackStack returns false when nothing was popped; inside a tablet dialog that case is
    // reported as success after the host takes the result.
    val didPop = navController.popBackStack(destId, inclusive)
    if (!didPop && isInTabletDialog()) {
        (parentFragment?.parentFragment as? TabletDialogHost)?.submitAndDismiss(resultWithExtras)
        return true
    }

    return didPop
}

// Pops to the root of our stack (or a single entry when not inclusive) and hands the result over
fun Fragment.popBackStackWithResultRoot(
    result: Bundle? = null,
    inclusive: Boolean = false,
    navController: NavHostController? = null,
): Boolean {
    // The given controller wins; otherwise the one hosting this fragment.
    val navCtrl: NavController = navController ?: findNavController()

    val currentDestinationId = navCtrl.currentDestination?.id
    val stackId = getStackId() ?: "com.dorlalin.nav.primaryStackId"
    val resultWithExtras = result ?: Bundle()

    // Here inclusive means return to this stack's root, not pop a single entry; the root itself
    // stays on the stack.
    val didPop = if (inclusive) {
        // The root is the graph's start destination, or the "new_stack_root_id" set by navigateWithOptions()
        val startDestinationId = navCtrl.graph.startDestinationId
        val returnToDestinationId =
            arguments?.getInt("com.dorlalin.nav.new_stack_root_id", startDestinationId) ?: startDestinationId
        if (currentDestinationId != null) {
            // If the root is missing from the back stack, the entry directly below the current one
            // receives the result instead.
            val returnToEntry = (
                try {
                    // The root entry receives the result. If it is not on the back stack, the
                    // previous entry receives it.
                    navCtrl.getBackStackEntry(returnToDestinationId)
                } catch (e: IllegalArgumentException) {
                    null
                }
                ) ?: navCtrl.previousBackStackEntry

            returnToEntry?.savedStateHandle?.set(
                "com.dorlalin.nav.result",
                NavResultEvent(
                    navResult = NavResult(
                        id = UUID.randomUUID().toString(),
                        fromDestinationId = currentDestinationId,
                        navStackId = stackId,
                        result = resultWithExtras,
                    ),
                ),
            )
        }
        // Pops down to the root without removing it, so the root becomes the current destination
        // and can collect the result.
        navCtrl.popBackStack(returnToDestinationId, false)
    } else {
        if (currentDestinationId != null) {
            // Non-inclusive: only the entry directly below receives the result, and just one entry
            // is popped.
            navCtrl.previousBackStackEntry?.savedStateHandle?.set(
                "com.dorlalin.nav.result",
                NavResultEvent(
                    navResult = NavResult(
                        id = UUID.randomUUID().toString(),
                        fromDestinationId = currentDestinationId,
                        navStackId = stackId,
                        result = resultWithExtras,
                    ),
                ),
            )
        }
        navCtrl.popBackStack()
    }

    // The same tablet dialog fallback as popBackStackWithResult.
    if (!didPop && isInTabletDialog()) {
        (parentFragment?.parentFragment as? TabletDialogHost)?.submitAndDismiss(resultWithExtras)
        return true
    }

    return didPop
}

fun Fragment.navResultFlow(): Flow<NavResultEvent>? {
    // Null when there is no current back stack entry. Read from the current entry, so the
    // receiving fragment must call it while it is current.
    val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle ?: return null

    // LiveData replays its latest value to each new observer, so collectors should go through
    // getContentIfNotHandled to consume a result only once.
    return savedStateHandle.getLiveData<NavResultEvent>("com.dorlalin.nav.result").asFlow()
}

// The same helpers for callers that pass the fragment as the first argument.
@JvmName("getStackIdOf")
fun getStackId(fragment: Fragment): String? = fragment.getStackId()

@JvmName("isInTabletDialogOf")
fun isInTabletDialog(fragment: Fragment): Boolean = fragment.isInTabletDialog()

@JvmName("dismissTabletDialogOf")
fun dismissTabletDialog(fragment: Fragment): Boolean = fragment.dismissTabletDialog()

@JvmName("navigateFrom")
fun navigate(
    fragment: Fragment,
    directions: NavDirections,
    args: Bundle = bundleOf(),
    navStackOptions: NavStackOptions? = null,
    navOptions: NavOptions? = null,
) = fragment.navigate(directions, args, navStackOptions, navOptions)

@Suppress("LongParameterList")
@JvmName("navigateWithOptionsFrom")
fun navigateWithOptions(
    fragment: Fragment,
    @IdRes destId: Int,
    args: Bundle = bundleOf(),
    navStackOptions: NavStackOptions? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null,
    navController: NavController? = null,
) = fragment.navigateWithOptions(destId, args, navStackOptions, navOptions, navigatorExtras, navController)

@JvmName("popBackStackWithResultFrom")
fun popBackStackWithResult(
    fragment: Fragment,
    @IdRes destId: Int,
    inclusive: Boolean = false,
    result: Bundle? = null,
): Boolean = fragment.popBackStackWithResult(destId, inclusive, result)

@JvmName("popBackStackWithResultRootFrom")
fun popBackStackWithResultRoot(
    fragment: Fragment,
    result: Bundle? = null,
    inclusive: Boolean = false,
    navController: NavHostController? = null,
): Boolean = fragment.popBackStackWithResultRoot(result, inclusive, navController)

@JvmName("navResultFlowOf")
fun navResultFlow(fragment: Fragment): Flow<NavResultEvent>? = fragment.navResultFlow()
