package app.vault.actions

/**
 * The confirmed action of the "hide 2FA code" dialog, handed to ConfirmAndDismissListener.
 */
class HideTwoFaCodeAction(private val hide: () -> Unit) : () -> Unit {
    override fun invoke() = hide()
}
