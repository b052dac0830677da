package app.ftc.model

/**
 * Starts with a null model until a signup model is supplied.
 */
data class FTCSignupViewState(val model: FTCSignupModel? = null)
