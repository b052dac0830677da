package restoration

/**
 * The yes/no screen shows fixed content, so its state carries no fields.
 */
class PriraLioYesNoViewState
