package state

/**
 * The welcome-to-family screen shows fixed content, so its state holds nothing.
 */
class WelcomeViewState
