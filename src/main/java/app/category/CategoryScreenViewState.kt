/*
 * Immutable snapshot of what the category screen renders: loading flag, protection category, card
 * items, titles, and the 2FA timer, web view and copied data.
 */
package app.category

import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.two_fa.TwoFACopiedData

data class CategoryScreenViewState(
    val isLoading: Boolean,
    val category: ProtectionCategory,
    val items: List<CategoryCardItem>,
    val show2FAWebView: Boolean,
    val title: String,
    val subtitle: String?,
    val show2FACountDownTimer: Boolean,
    val twoFaCopiedData: TwoFACopiedData?
)
