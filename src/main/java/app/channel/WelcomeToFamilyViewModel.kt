package app.channel

/**
 * The welcome-to-family screen's content names the view model of its fragment so.
 */
typealias WelcomeToFamilyViewModel = ActionChannel
