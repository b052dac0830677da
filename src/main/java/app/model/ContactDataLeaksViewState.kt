/*
 * Holds an optional ContactDataLeaksModel, which stays null unless one is passed in.
 */
package app.model

data class ContactDataLeaksViewState(
    val model: ContactDataLeaksModel? = null
)
