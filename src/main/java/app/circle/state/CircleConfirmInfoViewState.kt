/*
 * Confirm-info view state; its model is null unless one is supplied.
 */
package app.circle.state

data class CircleConfirmInfoViewState(
    val model: CircleConfirmInfoModel? = null,
)
