/*
 * Registers the shared landscape and portrait insets configurations on an applier, landscape
 * first; both instances are stateless and reused.
 */
package app.vault.actions

import app.chat.text.ViewInsetsApplier

class UpdateViewInsetsLambda2 : (ViewInsetsApplier) -> Unit {
    override fun invoke(applier: ViewInsetsApplier) {
        applier.landscape(LandscapeInsetsLambda2.instance)
        applier.portrait(PortraitInsetsLambda.instance)
    }

    companion object {
        val instance = UpdateViewInsetsLambda2()
    }
}
