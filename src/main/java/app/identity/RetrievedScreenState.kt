/*
 * The one shown case holds a name and an email, which default to empty strings but also accept
 * null.
 */
package app.identity

sealed class RetrievedScreenState {

    data class RetrievedScreenDataPVS(
        val userFullName: String? = "",
        val userEmail: String? = "",
    ) : RetrievedScreenState()
}
