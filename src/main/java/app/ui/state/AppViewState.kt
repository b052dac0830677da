package app.ui.state

/**
 * State of AppActivityViewModel. The activity renders nothing from it; its work runs through the
 * view model's events.
 */
class AppViewState
