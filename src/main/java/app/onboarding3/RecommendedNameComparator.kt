/*
 * Orders contact leak items by full name through compareValues, which applies the natural String
 * order.
 */
package app.onboarding3

import app.model.ContactDataLeakItem
import java.util.Comparator

class RecommendedNameComparator : Comparator<ContactDataLeakItem> {
    override fun compare(o1: ContactDataLeakItem, o2: ContactDataLeakItem): Int {
        return compareValues(o1.contactDataLeak.fullName, o2.contactDataLeak.fullName)
    }
}
