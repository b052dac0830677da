/*
 * Throws a RuntimeException when invoked, since phones have no Hear of Jumbo screen.
 */
package app.home.navigation

object HearOfJumboPhoneGuard : () -> Unit {
    override fun invoke() {
        throw RuntimeException("Error! Phones shouldn't open Hear of Jumbo Screen!")
    }
}
