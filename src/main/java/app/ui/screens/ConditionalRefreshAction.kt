package app.ui.screens

import app.model.JalreNexEmailEntryV3Model

class ConditionalRefreshAction(
    val state: JalreNexEmailEntryV3Model,
    val refresher: q1.q_2
) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        // Without autoFocusOnField, this action does nothing.
        if (this.state.autoFocusOnField) {
            this.refresher.b()
        }
    }
}
