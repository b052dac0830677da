package app.cards2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs each block in its own coroutine while the activity is at least in [state].
fun AppCompatActivity.safelyCollectFlowsInActivity(
    lifecycleState: Lifecycle.State,
    vararg blocks: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        // Blocks are cancelled below state and restarted from scratch on each return to it.
        repeatOnLifecycle(lifecycleState) {
            // A separate coroutine per block, since a collect never returns and would hold back
            // later blocks.
            blocks.forEach { launch { it() } }
        }
    }
}

// Runs each block in its own coroutine while the dialog fragment is at least in [state].
fun DialogFragment.safelyCollectFlowsInDialog(
    state: Lifecycle.State,
    vararg blocks: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            blocks.forEach { launch { it() } }
        }
    }
}

// Runs each block in its own coroutine while the fragment's view lifecycle is at least in [state].
fun Fragment.safelyCollectFlowsInFragment(
    state: Lifecycle.State,
    vararg blocks: suspend CoroutineScope.() -> Unit
) {
    // Tied to the view, so collection ends at onDestroyView; needs an existing view.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            blocks.forEach { launch { it() } }
        }
    }
}

// The same, for callers that pass the fragment as the first argument.
@JvmName("safelyCollectFlowsInFragmentOf")
fun safelyCollectFlowsInFragment(
    fragment: Fragment,
    state: Lifecycle.State,
    vararg blocks: suspend CoroutineScope.() -> Unit
) = fragment.safelyCollectFlowsInFragment(state, *blocks)
