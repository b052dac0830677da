/*
 * Maps each family invite outcome to a status code and, for most entries, a message text.
 */
package family.invite

/**
 * Codes repeat: eleven entries share 400 and two share 404, so a code alone cannot identify an
 * entry. errorMessage is null for SUCCESSFUL_INVITE and NO_SUBSCRIPTION.
 */
enum class FamilyInviteResult(val code: Int, val errorMessage: String? = null) {
    SUCCESSFUL_INVITE(204),
    USER_ALREADY_INVITED(400, "Duplicate family user exists in database"),
    MAX_USERS_INVITED(400, "Maximum allowed invitations exceeded"),
    BAD_INVITE(404,"Not Found 404"),
    USER_REMOVED_FROM_FAMILY(410, "User is not part of the family anymore"),
    UNEXPECTED_ERROR(400, "Unexpected error"),
    SERVER_ERROR(500, "Error creating family pro invitation"),
    BAD_PARAMS(400, "Invalid parameter"),
    BAD_NICKNAME_PARAM(400, "Expected nickname"),
    BAD_EMAIL_PARAM(400, "Expected email"),
    BAD_HMAC_PARAM(400, "Expected hmac"),
    BAD_CUSTOMER_ID_PARAM(400, "Expected customer_id"),
    BAD_USER_ICON_PARAM(400, "Expected user_icon"),
    NO_SUBSCRIPTION(400),
    INVITED_TOO_MANY_USERS(403, "You've reached the maximum number of six members in a family"),
    INVALID_ICON(400, "Invalid user_icon supplied"),
    REMINDED_USER_NOT_INVITED_ANYMORE(404, "Reminded user was not in invite list.")
    ;

    /**
     * The empty companion lets extension functions be declared on FamilyInviteResult.Companion.
     */
    companion object;
}
