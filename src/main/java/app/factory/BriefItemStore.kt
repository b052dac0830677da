/*
 * Looks up one brief item in a stored BriefItemList by the raw value of an Index; a value outside
 * the list throws.
 */
package app.factory

import app.briefing2.BriefItemList
import com.dorlalin.core.entity.item.Index
import com.dorlalin.core.entity.weekbriefing.BriefItem

class BriefItemStore(val store: BriefItemList) {

    fun getBriefItem(index: Index): BriefItem {
        return store.items[index.value]
    }
}
