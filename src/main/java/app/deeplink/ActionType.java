package app.deeplink;

/**
 * Declaration order fixes each constant's ordinal(), so append rather than reorder.
 */
public enum ActionType {
    READ, AUTO_READ, LOGIN, RESOLVE, FOLLOW, PUBLISH_POST, SETTINGS
}
