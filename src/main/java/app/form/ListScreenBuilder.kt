/*
 * Builds lazy-list content from a nullable FtcConfirmInfoModel as a function object applied to a
 * LazyListScope. Rows are added in fixed order: category, divider, a padded elevated card holding
 * the header, a centred caption, then a spacer.
 */
package app.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ftc.model.FtcConfirmInfoModel
import app.ui.theme.appColors
import app.ui.theme.Dimens
import app.ui.theme.Elevations
import ftc.viewmodel.FTCConfirmInfoViewModel

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever list-content lambdas
 * are expected; a null state is passed through to the child items.
 */
internal class ListScreenBuilder(
    private val state: FtcConfirmInfoModel?,
    private val actions: FTCConfirmInfoViewModel
) : (LazyListScope) -> Unit {
    /**
     * Each scope.item call adds one row, so on-screen order follows call order here.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { CategoryItem(state) }
        scope.item(content = SectionComposables.dividerLambda)
        scope.item {
            Surface(
                modifier = Modifier
                    .padding(
                        start = Dimens.horizontalPadding,
                        top = Dimens.cardTopPadding,
                        end = Dimens.horizontalPadding,
                        bottom = Dimens.cardBottomPadding
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                elevation = Elevations.card
            ) {
                HeaderItem2(state, actions)
            }
        }
        scope.item {
            // A null state gives blank caption text instead of dropping the row, so the row count
            // stays at five.
            Text(
                text = state?.infoText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.horizontalPadding),
                color = MaterialTheme.colors.appColors().secondaryText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption
            )
        }
        scope.item(content = SectionComposables.spacerLambda)
    }
}
