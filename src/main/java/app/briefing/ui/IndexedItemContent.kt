/*
 * Turns a per-item content-type function into an index lookup; an index outside items throws.
 */
package app.briefing.ui

import com.dorlalin.core.entity.weekbriefing.BriefItem

internal class IndexedContentType(
    private val items: List<BriefItem>,
    private val contentType: (BriefItem) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
