/*
 * Builds the data-breach detail screen and the card that shows its search result.
 * JalreNexDetailScreen folds its three inputs into change flags. Inside ThemedContent it lays out
 * a background drawable and then a CarouselSurface in one container; DetailTopBarLambda,
 * DetailBottomBarLambda and DetailContentLambda supply the surface's top bar, bottom bar and body.
 * JalreNexCard adds something only when the model carries a card: an optional leading spacer, a
 * BreachSearchCard wired to two fixed callbacks, and a trailing spacer. Each function ends by
 * giving the composer's scope a restart that holds its original arguments and chh.
 */
package app.ui.screens

import app.breach.ui.BreachSearchCard
import com.dorlalin.core.entity.search.JalreNexSearchCard
import app.breach.ui2.CarouselSurface
import models.DataBreachDetailState
import app.ui.theme.Dimens
import theme.ThemedContent
import viewmodels.DataBreachDetailViewModel

/**
 * model and viewModel may be null; this function never dereferences them and only forwards them
 * into the slot lambdas and the restart block.
 */
fun JalreNexDetailScreen(
    model: DataBreachDetailState?,
    viewModel: DataBreachDetailViewModel?,
    onBackClicked: kotlin.jvm.functions.Function0<Unit>,
    ch: c1.i_2,
    chh: Int
) {
    val composer = ch.i(237509165)
    // Marks which inputs changed since the last composition.
    var dirty = if ((chh and 0xe) == 0) (if (composer.J(model)) 4 else 2) or chh else chh
    // Slots follow JalreNexScreen: model 0xe, viewModel 0x70, onBackClicked 0x380. A slot the
    // caller already filled is kept.
    if ((chh and 0x70) == 0) {
        // Worked case: with chh 0 and all three checks false, dirty is 2 or 16 or 128 = 146, the
        // value the skip test below looks for.
        dirty = dirty or (if (composer.J(viewModel)) 32 else 16)
    }
    if ((chh and 0x380) == 0) {
        dirty = dirty or (if (composer.y(onBackClicked)) 256 else 128)
    }
    // 0x2db keeps bit 0 and the first and third bit of each three-bit slot, so the result is 146
    // only when bit 0 is clear and the slots hold 2, 16 and 128; then, if composer.j() is true,
    // only composer.E() runs.
    if ((dirty and 0x2db) == 146 && composer.j()) {
        composer.E()
    } else {
        // Copied into a val so that the lambdas below capture one fixed value instead of the
        // mutable dirty.
        val flags = dirty
        ThemedContent(
            false,
            null,
            null,
            j1.b_2.b(composer, 1078849218, { contentComposer: c1.i_2, contentChanged: Int ->
                if ((contentChanged and 0xb) == 2 && contentComposer.j()) {
                    contentComposer.E()
                } else {
                    // One base value feeds three separate modifier chains, for the container, the
                    // background drawable and the surface, and each chain starts with p0.s1_2.g.
                    val modifierCompanion = n1.f_2.a_2.b
                    val fillMaxSize = p0.s1_2.g(modifierCompanion)
                    val colorSchemeLocal = z0.a1_2.a_5
                    val boxModifier = androidx.activity.s_2.F(
                        fillMaxSize,
                        (contentComposer.r(colorSchemeLocal) as z0.z0_2).a()
                    )
                    contentComposer.v(733328855)
                    val measurePolicy = p0.l_2.c(n1.a_2.a_3.a, false, contentComposer)
                    contentComposer.v(-1323940314)
                    val density = contentComposer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
                    val layoutDirection = contentComposer.r(androidx.compose.ui.platform.l1_2.k_3) as b3.l_2
                    val viewConfiguration =
                        contentComposer.r(androidx.compose.ui.platform.l1_2.p_3) as androidx.compose.ui.platform.f3_2
                    val nodeFactory = h2.g_2.a_2.b_5
                    val boxContent = f2.s_2.b(boxModifier)
                    if (contentComposer.k() !is c1.d) {
                        androidx.activity.s_2.D0()
                    }
                    contentComposer.B()
                    if (contentComposer.f()) {
                        contentComposer.l(nodeFactory)
                    } else {
                        contentComposer.n()
                    }
                    contentComposer.C()
                    // After C(), the three b0 calls apply measurePolicy, density and
                    // layoutDirection, each under its own h2.g_2.a_2 key (e_4, d_3, f); boxContent
                    // then runs with r_2.b, which pairs viewConfiguration with key g.
                    androidx.activity.t_2.b0(contentComposer, measurePolicy, h2.g_2.a_2.e_4)
                    androidx.activity.t_2.b0(contentComposer, density, h2.g_2.a_2.d_3)
                    androidx.activity.t_2.b0(contentComposer, layoutDirection, h2.g_2.a_2.f)
                    boxContent.invoke(
                        androidx.activity.r_2.b(contentComposer, viewConfiguration, h2.g_2.a_2.g, contentComposer),
                        contentComposer,
                        0
                    )
                    contentComposer.v(2058660585)
                    val backgroundModifier = p0.s1_2.g(modifierCompanion)
                    // The drawable is emitted before CarouselSurface, so it comes first among the
                    // container's children.
                    l0.o1_2.a(
                        k2.e_2.a(com.dorlalin.R.drawable.elephant_foot_print_bg, contentComposer),
                        null,
                        backgroundModifier,
                        null,
                        f2.f_2.a_2.a,
                        0.0F,
                        null,
                        contentComposer,
                        25016,
                        104
                    )
                    val surfaceModifier = androidx.activity.t_2.c0(p0.s1_2.g(modifierCompanion))
                    // surfaceModifier goes through t_2.M only when i_2.j0 is true. The top bar
                    // gets model, onBackClicked and flags; the bottom bar gets viewModel and
                    // model; the body gets model and flags. Only the top bar and the body
                    // therefore see the computed change flags.
                    CarouselSurface(
                        if (androidx.constraintlayout.widget.i_2.j0(contentComposer)) androidx.activity.t_2.M(surfaceModifier) else surfaceModifier,
                        false,
                        s1.u_2.f,
                        z0.a1_2.b((contentComposer.r(colorSchemeLocal) as z0.z0_2).a(), contentComposer),
                        j1.b_2.b(contentComposer, 1452232754, DetailTopBarLambda(model, onBackClicked, flags)),
                        null,
                        j1.b_2.b(contentComposer, 1834906224, DetailBottomBarLambda(viewModel, model)),
                        j1.b_2.b(contentComposer, -121240689, DetailContentLambda(model, flags)),
                        contentComposer,
                        14180736,
                        34
                    )
                    com.google.android.gms.common.api.internal.a_2.f(contentComposer)
                }
            }),
            composer,
            3072,
            7
        )
    }
    val scope = composer.X()
    // The restart uses the original chh with bit 0 set, passed through s_2.A1, rather than the
    // computed dirty, and the same model, viewModel and onBackClicked.
    if (scope != null) {
        // Re-runs this screen when its scope is recomposed.
        scope.d = { restartComposer: c1.i_2, _: Int ->
            val restartFlags = androidx.activity.s_2.A1(chh or 1)
            JalreNexDetailScreen(model, viewModel, onBackClicked, restartComposer, restartFlags)
        }
    }
}

/**
 * model may be null; then card is null and only the container is emitted, with no spacer and no
 * BreachSearchCard.
 */
fun JalreNexCard(
    model: DataBreachDetailState?,
    ch: c1.i_2,
    chh: Int
) {
    val composer = ch.i(1376555564)
    val dirty = if ((chh and 0xe) == 0) (if (composer.J(model)) 4 else 2) or chh else chh
    // There is only model's slot here, so the mask is 0xb; the value 2 means bit 0 is clear and
    // composer.J(model) was false.
    if ((dirty and 0xb) == 2 && composer.j()) {
        composer.E()
    } else {
        val modifierCompanion = n1.f_2.a_2.b
        val fillMaxSize = p0.s1_2.g(modifierCompanion)
        composer.v(-483455358)
        val measurePolicy = p0.t_2.a(p0.f_2.c, n1.a_2.a_3.m, composer)
        composer.v(-1323940314)
        val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
        val layoutDirection = composer.r(androidx.compose.ui.platform.l1_2.k_3) as b3.l_2
        val viewConfiguration =
            composer.r(androidx.compose.ui.platform.l1_2.p_3) as androidx.compose.ui.platform.f3_2
        val nodeFactory = h2.g_2.a_2.b_5
        val columnContent = f2.s_2.b(fillMaxSize)
        if (composer.a !is c1.d) {
            androidx.activity.s_2.D0()
        }
        composer.B()
        if (composer.L) {
            composer.l(nodeFactory)
        } else {
            composer.n()
        }
        composer.x = false
        androidx.activity.t_2.b0(composer, measurePolicy, h2.g_2.a_2.e_4)
        androidx.activity.t_2.b0(composer, density, h2.g_2.a_2.d_3)
        androidx.activity.t_2.b0(composer, layoutDirection, h2.g_2.a_2.f)
        androidx.activity.r_2.j(
            0,
            columnContent,
            androidx.fragment.app.a_2.c(composer, viewConfiguration, h2.g_2.a_2.g, composer),
            composer,
            2058660585
        )
        val card: JalreNexSearchCard? = model?.card
        if (card != null) {
            composer.v(1648320470)
            // model!! cannot throw here: card came from model?.card and is non-null, so model is
            // non-null too.
            if (!model!!.compact) {
                androidx.activity.s_2.r(p0.s1_2.j(modifierCompanion, Dimens.itemSpacing), composer, 0)
            }
            composer.U(false)
            val fillWidth = p0.s1_2.h(modifierCompanion, 1.0F)
            val padding = Dimens.contentPadding
            val paddedModifier = androidx.activity.s_2.Y0(fillWidth, padding, 0.0F, 2)
            // With the constant weight 1.0F the check passes; a weight of zero or less would throw
            // IllegalArgumentException before BreachSearchCard is reached.
            if (!(1.0F > 0.0)) {
                throw IllegalArgumentException("invalid weight " + 1.0F + "; must be greater than zero")
            }
            // The card gets the padded modifier with weight 1.0F, two false flags and the
            // DetailTermsViewedCallback and DetailCardActionCallback objects, and neither callback
            // is given model or a view model.
            BreachSearchCard(
                paddedModifier.then(p0.z0_2(1.0F, true)),
                card,
                false,
                false,
                DetailTermsViewedCallback,
                DetailCardActionCallback,
                composer,
                224704,
                0
            )
            androidx.activity.s_2.r(p0.s1_2.j(modifierCompanion, padding), composer, 0)
        }
        a4.c_2.h(composer, false, true, false, false)
    }
    val scope = composer.X()
    if (scope != null) {
        // The restart here is a JalreNexCardRestart holding model and the original chh, not a
        // lambda.
        scope.d = JalreNexCardRestart(model, chh)
    }
}
