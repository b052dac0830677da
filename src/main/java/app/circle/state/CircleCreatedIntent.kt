package app.circle.state

/**
 * What the circle-created screen reports to its view model.
 */
sealed class CircleCreatedIntent {
    /** The user came back from the share sheet with a family invite. */
    object InviteShared : CircleCreatedIntent()
}
