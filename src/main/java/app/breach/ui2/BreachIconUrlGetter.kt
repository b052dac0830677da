/*
 * Exposes a timeline item's icon URL through a no-argument function, reading it on each call.
 */
package app.breach.ui2

import com.dorlalin.core.entity.breach.BreachTimelineItem

class BreachIconUrlGetter(
    private val item: BreachTimelineItem
) : Function0<Any?> {
    override fun invoke(): Any? {
        return item.iconUrl
    }
}
