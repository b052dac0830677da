/*
 * Shows the data-breach summary screen and its list section. JalreNexScreen folds its three inputs
 * into change flags using the same slots as the detail screen. Inside ThemedContent it shows
 * SectionLayout while state.isLoading is true and a CarouselSurface with the Summary slot lambdas
 * once a summary exists. It shows nothing when loading has ended and the summary is null.
 * BreachDetailSection passes a BreachDetailListContent, built from viewModel and model, to
 * q0.f_2.a. Both functions end by registering a restart that holds their original arguments and
 * chh.
 */
package app.ui.screens

import app.breach.ui2.CarouselSurface
import app.breach.ui2.SectionLayout
import app.model.DataBreachesSummaryModel
import app.model.DataBreachesSummaryViewState
import theme.ThemedContent
import app.onboarding3.RiskSummaryViewModel

fun JalreNexScreen(
    state: DataBreachesSummaryViewState,
    viewModel: RiskSummaryViewModel,
    onBackClicked: kotlin.jvm.functions.Function0<Unit>,
    ch: c1.i_2,
    chh: Int
) {
    val composer = ch.i(-622205686)
    // Marks which inputs changed since the last composition.
    var dirty = if ((chh and 0xe) == 0) (if (composer.J(state)) 4 else 2) or chh else chh
    if ((chh and 0x70) == 0) {
        dirty = dirty or (if (composer.J(viewModel)) 32 else 16)
    }
    if ((chh and 0x380) == 0) {
        dirty = dirty or (if (composer.y(onBackClicked)) 256 else 128)
    }
    // Same test as the detail screen: 146 means bit 0 is clear and the three slots hold 2, 16 and
    // 128.
    if ((dirty and 0x2db) == 146 && composer.j()) {
        composer.E()
    } else {
        val flags = dirty
        ThemedContent(
            false,
            null,
            null,
            j1.b_2.b(composer, 1244851743, { contentComposer: c1.i_2, contentChanged: Int ->
                if ((contentChanged and 0xb) == 2 && contentComposer.j()) {
                    contentComposer.E()
                } else {
                    // Loading takes precedence: while isLoading is true, any summary is ignored.
                    if (state.isLoading) {
                        contentComposer.v(975561375)
                        SectionLayout(null, 0L, contentComposer, 0, 3)
                    } else {
                        contentComposer.v(975561425)
                        val summary = state.summary
                        if (summary != null) {
                            val colorSchemeLocal = z0.a1_2.a_5
                            // SummaryTopBarLambda gets onBackClicked and flags,
                            // SummaryBottomBarLambda gets viewModel and summary, and
                            // SummaryContentLambda gets summary, viewModel and flags.
                            CarouselSurface(
                                null,
                                false,
                                (contentComposer.r(colorSchemeLocal) as z0.z0_2).a(),
                                z0.a1_2.b((contentComposer.r(colorSchemeLocal) as z0.z0_2).a(), contentComposer),
                                j1.b_2.b(contentComposer, 164631336, SummaryTopBarLambda(onBackClicked, flags)),
                                null,
                                j1.b_2.b(contentComposer, -292948566, SummaryBottomBarLambda(viewModel, summary)),
                                j1.b_2.b(contentComposer, -521738517, SummaryContentLambda(summary, viewModel, flags)),
                                contentComposer,
                                14180352,
                                35
                            )
                        }
                    }
                    // Runs on every pass that is not skipped, after either branch.
                    contentComposer.I()
                }
            }),
            composer,
            3072,
            7
        )
    }
    val scope = composer.X()
    if (scope != null) {
        // Re-runs this screen when its scope is recomposed.
        scope.d = { restartComposer: c1.i_2, _: Int ->
            val restartFlags = androidx.activity.s_2.A1(chh or 1)
            JalreNexScreen(state, viewModel, onBackClicked, restartComposer, restartFlags)
        }
    }
}

/**
 * model and viewModel may be null; they are passed unchecked into BreachDetailListContent.
 */
fun BreachDetailSection(
    model: DataBreachesSummaryModel?,
    viewModel: RiskSummaryViewModel?,
    ch: c1.i_2,
    chh: Int
) {
    val composer = ch.i(670156015)
    val dirty = if ((chh and 0xe) == 0) (if (composer.J(model)) 4 else 2) or chh else chh
    val allDirty = if ((chh and 0x70) == 0) dirty or (if (composer.J(viewModel)) 32 else 16) else dirty
    // There are only two slots here: 0x5b keeps bit 0 and the first and third bit of each, and 18
    // is 2 + 16, with both J checks false.
    if ((allDirty and 0x5b) == 18 && composer.j()) {
        composer.E()
    } else {
        q0.f_2.a(
            p0.s1_2.g(n1.f_2.a_2.b),
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            BreachDetailListContent(viewModel, model),
            composer,
            6,
            254
        )
    }
    val scope = composer.X()
    if (scope != null) {
        scope.d = BreachDetailSectionRestart(model, viewModel, chh)
    }
}
