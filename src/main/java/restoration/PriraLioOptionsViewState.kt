package restoration

/**
 * The options screen keeps its choices in the composition, so its state carries no fields.
 */
class PriraLioOptionsViewState
