package app.model

/**
 * The model of the protection-level selection screen; the screen passes it unchanged to its list
 * and bottom bar, and draws nothing of it while it is null.
 */
class ProtectionLevelModel
