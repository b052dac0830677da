/*
 * Function object that calls hideContactSearchCard on the held view model each time it is invoked.
 */
package app.breach.ui

import search.SearchViewModel

internal class HideContactSearchCardRef(
    private val receiver: SearchViewModel,
) :
        Function0<Unit> {
    override fun invoke() {
        this.receiver.hideContactSearchCard()
    }
}
