/*
 * One-off events for the category screen, each carrying a single value: a retrieved card, a 2FA
 * timer, copied-data or web view signal, or an error flag.
 */
package app.category

import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.two_fa.TwoFACopiedData

sealed class CategoryScreenEvent {
    data class RetrievedCardItem(val item: CategoryCardItem) : CategoryScreenEvent()
    class Show2FACountDown(val show2FACountDownTimer: Boolean) : CategoryScreenEvent()
    data class Show2FACopiedView(val twoFaCopiedData: TwoFACopiedData? = null) : CategoryScreenEvent()
    data class Show2FAWebView(val show2FAWebView: Boolean = false) : CategoryScreenEvent()
    data class ShowError(val showError: Boolean) : CategoryScreenEvent()
}
