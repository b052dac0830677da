/*
 * Requests focus through the stored FocusRequester only when the model's autoFocusOnField is true;
 * otherwise invoking it does nothing.
 */
package app.ui.screens

import androidx.compose.ui.focus.FocusRequester
import app.model.JalreNexEmailEntryV3Model

class ConditionalRefreshAction(
    val state: JalreNexEmailEntryV3Model,
    val refresher: FocusRequester
) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        if (this.state.autoFocusOnField) {
            this.refresher.requestFocus()
        }
    }
}
