/*
 * Draws the body of a risk-factor screen from one RiskFactorViewState snapshot, layering a
 * background, an optional shield image, a button area and an optional confetti layer inside a
 * size-aware box. The isShowingEmailEntryV2Screen flag picks the gradient, the image, the surface
 * colours and whether the primary button is drawn outlined, while a blank primary label drops the
 * button area entirely. The top bar and body are drawn by RiskFactorFragment helpers that receive
 * the fragment and state. Clicks and the confetti's end are sent back to fragment.viewModel
 * instead of changing uiState here.
 */
package riskfactor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.breach.ui2.ConfettiOverlay
import app.nav.isInTabletDialog
import app.onboarding2.SecondaryButtonClicked
import app.onboarding4.RiskFactorViewState
import app.onboarding4.ScreenEvent
import com.dorlalin.R
import com.dorlalin.ui.onboarding.v2.RiskFactorFragment
import kotlinx.coroutines.launch

/**
 * Holds only the state snapshot and the fragment, so a new instance is needed for each new
 * uiState.
 */
public class RiskFactorBoxContent(
  public val uiState: RiskFactorViewState,
  public val fragment: RiskFactorFragment,
) {
  @Composable
  public operator fun BoxWithConstraintsScope.invoke() {
    val boxBackgroundModifier = when (uiState.isShowingEmailEntryV2Screen) {
      true -> {
        // Light and dark themes share the same gradient colors
        val gradientColors = when (MaterialTheme.colors.isLight) {
          true -> listOf(Color(color = 4278212095), Color(color = 4278203548))
          false -> listOf(Color(color = 4278212095), Color(color = 4278203548))
        }
        // The radius is three times the width value, so a width of 400 gives a radius of 1200 from
        // the top-left corner; clamp mode repeats the edge colour beyond that radius.
        Modifier.fillMaxSize().background(
          brush = Brush.radialGradient(
            colors = gradientColors,
            center = Offset(0f, 0f),
            radius = maxWidth.value * 3f,
            tileMode = TileMode.Clamp,
          ),
        )
      }

      false -> Modifier.fillMaxSize()

    }
    // Box stacks its children in order, so the image sits under the buttons and the confetti is
    // drawn last, on top of everything.
    Box(modifier = boxBackgroundModifier, contentAlignment = Alignment.TopStart) {
      when (uiState.isShowingEmailEntryV2Screen) {
        // FillWidth scales the shield to the full width, and the wrapping box takes the image's
        // scaled height.
        true -> Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.Center) {
          Image(
            painter = painterResource(id = R.drawable.blue_shield_big),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentScale = ContentScale.FillWidth,
          )
        }

        false -> Unit

      }
      // A null, empty or whitespace-only primary label falls back to a plain Scaffold with the
      // same top bar and content but no buttons.
      when (uiState.primaryButtonLabel.isNullOrBlank()) {
        true -> Scaffold(
            topBar = { RiskFactorFragment.renderLoadingOverlay(fragment, uiState) },
            content = { RiskFactorFragment.renderContent(fragment, uiState) },
          )

        false -> CarouselSurface(
            containerColor = when (uiState.isShowingEmailEntryV2Screen) {
              true -> Color.Unspecified
              false -> MaterialTheme.colors.surface
            },
            contentColor = when (uiState.isShowingEmailEntryV2Screen) {
              true -> Color.Unspecified
              false -> contentColorFor(MaterialTheme.colors.surface)
            },
            topBar = { RiskFactorFragment.renderLoadingOverlay(fragment, uiState) },
            content = { RiskFactorFragment.renderContent(fragment, uiState) },
          ) {
            when (uiState.isShowingEmailEntryV2Screen) {
              // Only this branch sets outlined, and it becomes false when the fragment is shown in
              // a tablet dialog.
              true -> ActionButtonLayout(
                  outlined = !fragment.isInTabletDialog(),
                  enabled = uiState.primaryButtonEnabled
                      && !uiState.showProgressBar,
                  onClick = {
                    fragment.viewModel.onCtaClicked("CtaButton")
                  },
                  text = uiState.primaryButtonLabel,
                  secondaryEnabled = uiState.secondaryButtonEnabled
                      && !uiState.showProgressBar,
                  onSecondaryClick = {
                    with(fragment.viewModel) {
                      if (screenModel != null) {
                        // The inner screenModel test is run again when the launched coroutine
                        // starts, not at click time. SecondaryButtonClicked receives the view
                        // model and is then invoked.
                        viewModelScope.launch { if (screenModel != null) SecondaryButtonClicked(this@with)() }
                      }
                    }
                  },
                  secondaryText = uiState.secondaryButtonLabel,
                )

              // This branch matches the one above, except that it passes no outlined argument.
              false -> ActionButtonLayout(
                  enabled = uiState.primaryButtonEnabled
                      && !uiState.showProgressBar,
                  onClick = {
                    fragment.viewModel.onCtaClicked("CtaButton")
                  },
                  text = uiState.primaryButtonLabel,
                  secondaryEnabled = uiState.secondaryButtonEnabled
                      && !uiState.showProgressBar,
                  onSecondaryClick = {
                    with(fragment.viewModel) {
                      if (screenModel != null) {
                        viewModelScope.launch { if (screenModel != null) SecondaryButtonClicked(this@with)() }
                      }
                    }
                  },
                  secondaryText = uiState.secondaryButtonLabel,
                )

            }
          }
      }
      when (uiState.showConfetti) {
        // rememberSaveable keeps hasShownConfetti across configuration changes, and onFinished
        // asks the view model to turn showConfetti off.
        true -> ConfettiOverlay(hasShownConfetti = rememberSaveable { mutableStateOf(false) }, onFinished = {
          fragment.viewModel.updateUiState(ScreenEvent.ShowConfetti(show = false))
        })

        false -> Unit

      }
    }
  }
}
