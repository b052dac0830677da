/*
 * Renders one indexed item directly against a Composer. Index 0 shows the search header, and any
 * other index shows the section list only while showPersonalAndWorkSections is true; otherwise it
 * shows nothing. Both children get the same view state, click and dismiss callbacks, with their
 * flags derived from changed1.
 */
package app.home3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem

class HomeSectionItemLambda(
    private val viewState: HomeScreenViewState,
    private val onItemClicked: (item: HomeScreenSectionItem) -> Unit,
    private val onDismissed: () -> Unit,
    private val changed1: Int,
) : (Int, Composer, Int) -> Unit {

    override fun invoke(i: Int, composer: Composer, changed: Int) {
        // When those bits of changed are clear, they are filled in from composer.changed(i),
        // choosing one value if the index changed and another if not.
        val changed = if (changed and 14 == 0) {
            changed or if (composer.changed(i)) 4 else 2
        } else {
            changed
        }
        if (changed and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (i == 0) {
                composer.startReplaceableGroup(-1204629416)
                SearchHeader(
                    Modifier,
                    viewState,
                    onItemClicked,
                    onDismissed,
                    composer,
                    70 or (changed1 shr 3 and 112) or (changed1 shr 6 and 896) or (changed1 and 7168),
                    0
                )
            } else if (viewState.showPersonalAndWorkSections) {
                composer.startReplaceableGroup(-1204629074)
                SectionList(
                    Modifier,
                    viewState,
                    onItemClicked,
                    onDismissed,
                    composer,
                    70 or (changed1 shr 3 and 112) or (changed1 shr 6 and 896) or (changed1 and 7168),
                    0
                )
            } else {
                // The empty case still opens a group, so the single endReplaceableGroup below
                // always has exactly one group to close.
                composer.startReplaceableGroup(-1204628785)
            }
            composer.endReplaceableGroup()
        }
    }
}
