package app.aldario.state

/** Shows or hides the push-notification booster's permission sheet. */
sealed class NotificationEducationPartialState {
    object Show : NotificationEducationPartialState()
    object Hide : NotificationEducationPartialState()
}
