package app.identity

/**
 * Where the insurance sign-up stands: sent and awaiting the answer, or enrolled.
 */
enum class EnrollmentStatus {
    IN_PROGRESS,
    SUCCESS,
}
