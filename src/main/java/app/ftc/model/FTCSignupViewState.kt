/*
 * Signup screen view state, holding a model that is null by default.
 */
package app.ftc.model

data class SignupViewState(val model: SignupModel? = null)
