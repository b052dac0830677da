/*
 * Puts the name rows from CircleInfoContent inside a Material card so they form one lazy-list
 * item. The model and callbacks are held from construction and passed on unchanged when the item
 * is composed.
 */
package app.circle.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.circle.state.CircleConfirmInfoModel
import app.circle.viewmodel.CircleConfirmInfoViewModel
import app.ui.theme.Dimens
import app.ui.theme.Elevations

class CircleInfoItem(
    private val circleInfo: CircleConfirmInfoModel?,
    private val callbacks: CircleConfirmInfoViewModel
) {

    @Composable
    fun LazyItemScope.Content() {
        // The padding comes before the size modifiers, so it acts as outer spacing around the
        // card: medium on each side, extra-small above and small below.
        Card(
            modifier = Modifier
                .padding(
                    start = Dimens.medium,
                    top = Dimens.extraSmall,
                    end = Dimens.medium,
                    bottom = Dimens.small
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.medium,
            elevation = Elevations.card
        ) {
            CircleInfoContent(circleInfo, callbacks)
        }
    }
}
