/*
 * Last-name view state: an optional deep-link code and an optional model.
 */
package app.circle.state

data class CircleLastNameViewState(
    val deepLinkCode: String?,
    val model: CircleLastNameModel?,
)
