package app.ui.base

/**
 * The params of a [BaseViewModel] whose screen has no arguments.
 */
object NoArgs
