package app.ui.base

/**
 * Stands as the params of a [BaseViewModel] whose screen passes no arguments.
 */
interface ViewEvent
