/*
 * Adds header rows to a lazy list: the image, then the title, then the body through
 * ServiceNameLabel. Each row is added only when the header, and for text rows its field, is
 * non-null. The icon item from ComposableSingletons is always added last.
 */
package app.twofa.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.velrevan.VelreVanActivatedModel

inline fun LazyListScope.ServiceHeaderContent(header: VelreVanActivatedModel?) {
    if (header != null) {
        item {
            HeaderImageItem(header.headerIcon)
        }
    }
    if (header != null) {
        // Copying into a local val lets the null check smart-cast it, so the item lambda captures
        // a non-null String.
        val headerTitle = header.title
        if (headerTitle != null) {
            item {
                TitleItemLambda(headerTitle)
            }
        }
    }

    if (header != null) {
        val headerBody = header.body
        if (headerBody != null) {
            item {
                ServiceNameLabel(headerBody)
            }
        }
    }
    item(content = ComposableSingletons.iconItemLambda)
}
