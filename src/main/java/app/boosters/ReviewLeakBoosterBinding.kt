package app.boosters

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.ui.widget.CtaButtonSection
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * The views of res/layout/fragment_review_leak_booster.xml, under the names the single-leak
 * booster reads them by: the toolbar (mainContentView, also overlayView), the skip button
 * (footerView), the call-to-action section (contentView) and the list.
 */
class ReviewLeakBoosterBinding(
    val root: ConstraintLayout,
    val appBarLayout: AppBarLayout,
    val contentView: CtaButtonSection,
    val recyclerView: RecyclerView,
    val footerView: Button,
    val mainContentView: MaterialToolbar,
) {
    val overlayView: MaterialToolbar get() = mainContentView
}
