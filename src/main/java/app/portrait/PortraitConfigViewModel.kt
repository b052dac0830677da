package app.portrait

/**
 * The view model that ServiceCallbacks.onNotificationOpened hands to the graph; nothing of it is
 * called beyond its type.
 */
class PortraitConfigViewModel
