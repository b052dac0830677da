/*
 * Function object that passes its Boolean straight to the view model's onContactSearchEnabled.
 */
package app.breach.ui

import search.SearchViewModel

internal class ContactSearchToggleRef(
    private val receiver: SearchViewModel,
) :
        Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        this.receiver.onContactSearchEnabled(p0)
    }
}
