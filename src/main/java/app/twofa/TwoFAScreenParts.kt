package app.twofa

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.ui.theme.Dimens
import app.ui.toolbar.TopBarWithStringTitle

/**
 * The top bar of the 2FA enabled screen: a back arrow that hands the press to the activity's
 * back dispatcher, so the fragment's own back handling decides where it goes.
 */
@Composable
fun TwoFATopBar() {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TopBarWithStringTitle(onBackClick = { dispatcher?.onBackPressed() })
}

/**
 * A blocking progress overlay, shown while visibleState holds true; dismissing it clears the flag.
 */
@Composable
fun OverlayDialog(visibleState: MutableState<Boolean>) {
    if (visibleState.value) {
        Dialog(onDismissRequest = { visibleState.value = false }) {
            CircularProgressIndicator()
        }
    }
}

/**
 * The closing item of the 2FA enabled list: space below the text so the last line clears the
 * bottom button.
 */
@Composable
fun TwoFARemoveDialog() {
    Spacer(Modifier.fillMaxWidth().height(Dimens.spacerHeight))
}
