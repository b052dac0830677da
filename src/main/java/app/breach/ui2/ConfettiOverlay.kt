/*
 * Plays a one-off confetti burst over the whole area while hasShownConfetti is false. Squares in
 * twelve theme colors are emitted for five seconds along a line just above the top edge. When the
 * last particle system ends, the shared flag flips to true. The next recomposition then drops the
 * view, and later compositions skip it while the flag stays set. onFinished is invoked whenever a
 * system ends.
 */
package app.breach.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import java.util.concurrent.TimeUnit
import app.ui.theme.confettiPalette
import app.ui.theme.AppTheme
import androidx.compose.foundation.layout.fillMaxSize
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.PartySystem
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

@Composable
fun ConfettiOverlay(
    modifier: Modifier = Modifier,
    hasShownConfetti: MutableState<Boolean>,
    onFinished: (() -> Unit)? = null,
) {
    if (!hasShownConfetti.value) {
        // The caller's modifier is extended to fill the parent so particles can fall across the
        // full area.
        val confettiVector = modifier.fillMaxSize()
        // Party takes ARGB ints, so each palette Color is converted.
        val confettiColors = listOf(
            AppTheme.colors.confettiPalette().color1.toArgb(),
            AppTheme.colors.confettiPalette().color2.toArgb(),
            AppTheme.colors.confettiPalette().color3.toArgb(),
            AppTheme.colors.confettiPalette().color4.toArgb(),
            AppTheme.colors.confettiPalette().color5.toArgb(),
            AppTheme.colors.confettiPalette().color6.toArgb(),
            AppTheme.colors.confettiPalette().color7.toArgb(),
            AppTheme.colors.confettiPalette().color8.toArgb(),
            AppTheme.colors.confettiPalette().color9.toArgb(),
            AppTheme.colors.confettiPalette().color10.toArgb(),
            AppTheme.colors.confettiPalette().color11.toArgb(),
            AppTheme.colors.confettiPalette().color12.toArgb(),
        )
        val emitterConfig = EmitterConfig(Emitter(5, TimeUnit.SECONDS))
        emitterConfig.amountPerMs = 1.0f / 300
        // Relative positions are fractions of the view size. x from 0.0 to 1.0 at y -0.05 spreads
        // the source across the full width, slightly above the top.
        val party = Party(
            size = listOf(Size.MEDIUM, Size.LARGE),
            colors = confettiColors,
            shapes = listOf(Shape.Square),
            position = Position.Relative(0.0, -0.05).between(
                Position.Relative(1.0, -0.05),
            ),
            emitter = emitterConfig,
        )

        KonfettiView(
            confettiVector,
            listOf(party),
            object : OnParticleSystemUpdateListener {
                override fun onParticleSystemEnded(
                    system: PartySystem,
                    activeSystems: Int,
                ) {
                    // activeSystems counts the systems still running; with the single party here,
                    // it reaches 0 when that party ends.
                    if (activeSystems == 0) {
                        hasShownConfetti.value = true
                    }
                    // Called on every ended system, not only when activeSystems is 0.
                    onFinished?.let {
                        it()
                    }
                }
            },
        )
    }
}
