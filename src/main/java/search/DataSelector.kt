/*
 * Maps a ContactDataLeakItem to its searchRank converted to Double.
 */
package search

import app.model.ContactDataLeakItem

object DataSelector : Function1<ContactDataLeakItem, Double> {
    override fun invoke(it: ContactDataLeakItem): Double {
        return it.searchRank.toDouble()
    }
}
