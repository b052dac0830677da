/*
 * First-name view state: an optional deep-link code, a web-auth flag and an optional model.
 */
package app.circle.state

data class CircleFirstNameViewState(
    val deepLinkCode: String?,
    val webAuthFlow: Boolean,
    val model: CircleFirstNameModel?,
)
