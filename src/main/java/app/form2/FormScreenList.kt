/*
 * Builds the confirm-info screen as lazy list items. The items are a summary card, a header gap,
 * an elevated surface with the insurance details, optional clickable footnotes and a closing gap.
 * An instance is passed as LazyListScope content, and each call emits these five items again from
 * the same formState. Link taps in the footnotes are sent to the view model, which opens the URL
 * in its own coroutine scope.
 */
package app.form2

import android.webkit.URLUtil
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.text.getUrlAt
import app.chat.text.htmlToAnnotatedString
import app.identity.IDInsuranceConfirmInfoModel
import app.identity2.IdInsuranceConfirmInfoViewModel
import app.ui.theme.Dimens
import app.ui.theme.Fonts
import app.ui.theme.ThemeDimensZero
import app.ui.theme.themeContentColors
import kotlinx.coroutines.launch

internal class FormScreenList(
    val viewModel: IdInsuranceConfirmInfoViewModel,
    val formState: IDInsuranceConfirmInfoModel?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The local copy is what the item lambdas below capture.
        val formState = formState
        scope.item {
            CardItemContent(card = formState)
        }

        scope.item(content = FormHeaderHolder.headerContent)
            scope.item {
                // The horizontal padding matches that of the footnote text, so the surface and the
                // text line up.
                Surface(
                    modifier = Modifier
                        .padding(
                            start = Dimens.screenHorizontalPadding,
                            end = Dimens.screenHorizontalPadding, top = Dimens.surfaceTopPadding,
                            bottom = Dimens.surfaceBottomPadding
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = MaterialTheme.shapes.medium,
                    elevation = ThemeDimensZero.cardElevation
                ) {
                    InsuranceInfoContent(details = formState, viewModel = viewModel)
                }
            }
            scope.item {
                // The footnotes are HTML turned into an annotated string, with links coloured from
                // the theme. When the model or its footnotes are null, the item is still present
                // but draws nothing.
                val str = formState?.footNotes
                    ?.htmlToAnnotatedString(color = MaterialTheme.colors.themeContentColors().link)
                if (str != null) {
                    ClickableText(text = str,
                        modifier = Modifier.padding(horizontal = Dimens.screenHorizontalPadding),
                        style = TextStyle(
                            color = MaterialTheme.colors.themeContentColors().text, fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Fonts.primary,
                            letterSpacing = 0.06.em,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                        ), onClick = { offset ->
                            val sl = str.getUrlAt(offset) ?: ""
                            if(!sl.isBlank()){
                                // getUrlAt gives null on a tap outside a link; that null became an
                                // empty string above, so taps on plain text do nothing. Only
                                // strings that URLUtil accepts as valid URLs are opened.
                                val vl = URLUtil.isValidUrl(sl)
                                if(vl){
                                    // openUrl runs in viewModelScope, so it can suspend and is
                                    // tied to the view model's lifetime, not to the composition.
                                    viewModel.viewModelScope.launch {
                                        viewModel.openUrl(sl)
                                    }
                                }
                            }
                        })
                }
            }
            scope.item(content = FormHeaderHolder.footerContent)
    }
}
