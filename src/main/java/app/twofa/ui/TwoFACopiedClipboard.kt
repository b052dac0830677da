/*
 * Shows a full-width banner with the copied item's title and subtitle, then hides it after a fixed
 * delay. A remembered flag drives AnimatedVisibility, and a one-time effect turns that flag off
 * and then notifies the caller through onTwoFABannerDismissed.
 */
package app.twofa.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.two_fa.TwoFACopiedData
import app.ui.theme.backgroundColors
import app.ui.theme.Dimens
import kotlinx.coroutines.delay

@Composable
fun TwoFACopiedClipboard(modifier: Modifier = Modifier,data: TwoFACopiedData?, onTwoFABannerDismissed: () -> Unit) {

    // The flag starts true on first composition and is set to false only by the effect below, so a
    // hidden banner stays hidden while this call remains composed.
    val isVisible = remember { mutableStateOf(true) }

    AnimatedVisibility(visible = isVisible.value) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 112.dp)
                .background(MaterialTheme.colors.backgroundColors().banner)
                .padding(Dimens.screenPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A null data object shows empty strings in both texts instead of failing.
            Text(text = data?.title ?: "", color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.subtitle2,
            )

            Text(text = data?.subtitle ?: "", color = Color.White, style = MaterialTheme.typography.body2,
                )

        }

    }

    // With a constant key, the timer runs once each time this composable enters composition, and
    // new data does not restart it. After 1750 ms the exit animation starts, and then the callback
    // fires.
    LaunchedEffect(key1 = "twoFaCopiedData") {
        delay(1750L)
        isVisible.value = false
        onTwoFABannerDismissed()
    }
}
