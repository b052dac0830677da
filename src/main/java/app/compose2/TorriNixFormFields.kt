/*
 * Shows three text fields, for first name, last name and email, stacked top to bottom in a padded,
 * shadowless Surface that fills the width and wraps its height. The caller owns the three
 * MutableStates, and each one is passed unchanged to its field. One set of selection colours,
 * taken from the theme's primary colour, is built once and given to every field through its own
 * CompositionLocalProvider. All three fields also get the same focus manager, read once from the
 * composition.
 */
package app.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero

@Composable
fun showFormFields(
    firstNameState: MutableState<String>,
    lastNameState: MutableState<String>,
    emailState: MutableState<String>
) {

    // Read once here and handed to all three fields, so they work with the same focus manager of
    // this composition.
    val focusManager = LocalFocusManager.current
    // The drag handle uses the full primary colour, while the highlight behind selected text is
    // the same colour at 40% alpha.
    val textSelectionColors = TextSelectionColors(
        handleColor = MaterialTheme.colors.primary,
        backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.40f)
    )
    // Zero elevation leaves the form flat on its background with no shadow.
    Surface(
        modifier = Modifier
            .padding(horizontal = Dimens.formHorizontalPadding, vertical = Dimens.formVerticalPadding)
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = ThemeDimensZero.ZERO_DP
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(Dimens.formContentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The provider reaches only this field, so the selection colours apply inside the form
            // and nowhere else.
            CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
                ValueTextField(
                    state = firstNameState,
                    focusManager = focusManager,
                )
            }

            CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
                SecondaryTextField(
                    state = lastNameState,
                    focusManager = focusManager,
                )
            }


            CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
                EmailTextField(
                    state = emailState,
                    focusManager = focusManager,
                )
            }
        }
    }
}
