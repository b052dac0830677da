package app.pvs

/**
 * Base of the partial view states: each carries only the part of a screen's state that one result
 * changes, and the view model folds it into the full state.
 */
abstract class PartialViewState
