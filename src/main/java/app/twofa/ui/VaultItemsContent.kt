/*
 * Adds vault list items in order: the section title, then its body label, each only when present,
 * then an icon item that is added even for a null section.
 */
package app.twofa.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.velrevan.Universal2FAQRCodeModel

internal class VaultItemsContent(
    private val section: Universal2FAQRCodeModel?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        section?.let { scanner ->
            scanner.title?.let { title -> scope.item { TitleItemLambda(title = title) } }
        }
        section?.let { scanner ->
            scanner.body?.let { subtitle ->
                scope.item { ServiceNameLabel(subtitle) }
            }
        }
        scope.item(content = ComposableSingletons.iconItemLambda)
    }
}
