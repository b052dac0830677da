/*
 * Holds eight content values, each made once by passing a singleton object and a fixed number to
 * j1.b_2.c. Two of them are linked: DividerItem draws a card whose content is
 * closingMessageContent, read when the item runs. ClosingMessageItem loads the closing_message
 * string, turns it into annotated text and draws it with a LinkClickHandler that gets the same
 * text and the current Context. The spacer items differ only in the call used and the Dimens value
 * that sets their size.
 */
package app.twofa.ui

import android.content.Context
import androidx.compose.ui.platform.f3_2
import formatting.toAnnotatedString
import palette.appColors
import app.ui.theme.Dimens
import theme.Elevations

/**
 * Composable lambda objects used as LazyColumn and app bar content.
 */
object SettingsLambdas {

    /**
     * Empty actions content for the back button app bar.
     */
    val emptyAppBarContent = j1.b_2.c(BackButtonAppBarEmpty, -679198840, false)

    /**
     * Top spacing item for LazyListScope items.
     */
    val topSpacerContent = j1.b_2.c(TopSpacerItem, 1457073041, false)

    /**
     * Column showing the closing message as clickable text.
     */
    val closingMessageContent = j1.b_2.c(ClosingMessageItem, -2137345609, false)

    /**
     * Full-width card item holding [closingMessageContent].
     */
    val dividerContent = j1.b_2.c(DividerItem, 932837306, false)

    /**
     * Empty state header text item for LazyListScope items.
     */
    val emptyStateContent = j1.b_2.c(EmptyStateHeaderItem, 1766242157, false)

    /**
     * Bottom spacing item for LazyListScope items.
     */
    val bottomSpacerContent = j1.b_2.c(BottomSpacerItem, -2067711143, false)

    /**
     * Item showing [EmptyStateBody].
     */
    val loadingContent = j1.b_2.c(LoadingItem2, 1452822271, false)

    /**
     * Footer spacing item for LazyListScope items.
     */
    val footerSpacerContent = j1.b_2.c(FooterSpacerItem, -773292296, false)

    object BackButtonAppBarEmpty : (p0.m1_2, c1.i_2, Int) -> Unit {
        override fun invoke(appBarScope: p0.m1_2, composer: c1.i_2, changed: Int) {
            // Intentionally empty.
        }
    }

    object TopSpacerItem : (q0.g_2, c1.i_2, Int) -> Unit {
        override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
            // Unlike the bottom and footer spacers, this one skips the full-width h step and
            // passes Dimens.sectionSpacing through j instead of m.
            androidx.activity.s_2.r(p0.s1_2.j(n1.f_2.a_2.b, Dimens.sectionSpacing), composer, 0)
        }
    }

    object ClosingMessageItem : (c1.i_2, Int) -> Unit {
        override fun invoke(composer: c1.i_2, changed: Int) {
            // W0 adds Dimens.contentPadding to the full-width modifier before the layout node is
            // built from it.
            val columnModifier = androidx.activity.s_2.W0(p0.s1_2.h(n1.f_2.a_2.b, 1.0f), Dimens.contentPadding)
            // Layout node with a column measure policy holding the text below.
            composer.v(-483455358)
            val measurePolicy = p0.t_2.a(p0.f_2.c, n1.a_2.a_3.m, composer)
            composer.v(-1323940314)
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
            val layoutDirection = composer.r(androidx.compose.ui.platform.l1_2.k_3) as b3.l_2
            val viewConfiguration = composer.r(androidx.compose.ui.platform.l1_2.p_3) as f3_2
            val nodeFactory = h2.g_2.a_2.b_5
            val materializedModifier = f2.s_2.b(columnModifier)
            if (composer.k() !is c1.d) {
                androidx.activity.s_2.D0()
            }
            composer.B()
            // Same node setup as the box in ScreenTopBarContent: the factory is used only when f()
            // is true, otherwise n() runs.
            if (composer.f()) {
                composer.l(nodeFactory)
            } else {
                composer.n()
            }
            composer.C()
            androidx.activity.t_2.b0(composer, measurePolicy, h2.g_2.a_2.e_4)
            androidx.activity.t_2.b0(composer, density, h2.g_2.a_2.d_3)
            androidx.activity.t_2.b0(composer, layoutDirection, h2.g_2.a_2.f)
            // e() runs before the text is emitted and f() after it, so the two calls bracket the
            // column's content.
            com.google.android.gms.common.api.internal.a_2.e(0, materializedModifier,
                androidx.activity.r_2.b(composer, viewConfiguration, h2.g_2.a_2.g, composer), composer, 2058660585)
            val closingMessageText = a2.c_2.X(com.dorlalin.R.string.closing_message, composer)
            // The same markdownText is both drawn and given to LinkClickHandler, so a click is
            // handled against exactly the text on screen.
            val markdownText = toAnnotatedString(closingMessageText, null, 3)
            // The Context is read from the composer at composition time and kept by the click
            // handler.
            val context = composer.r(androidx.compose.ui.platform.s0_2.b_5) as Context
            val fontWeight = s2.p_2.i
            val fontSize = a2.c_2.E(16)
            // Font size and line height share the value 16, so each line is no taller than the
            // stated font size.
            val lineHeight = a2.c_2.E(16)
            val letterSpacing = a2.c_2.D(0.06)
            // The text color comes from appColors, fed with the value the composer holds under
            // z0.a1_2.a_5.
            val textColor = appColors(composer.r(z0.a1_2.a_5) as z0.z0_2, composer).textColor
            val fontFamily = s2.f_2.c
            x0.i_2.a(markdownText, null,
                n2.z_2(textColor, fontSize, fontWeight, null, fontFamily, letterSpacing, null, null, lineHeight, 4128600),
                false, 0, 0, null, LinkClickHandler(markdownText, context), composer, 0, 122)
            com.google.android.gms.common.api.internal.a_2.f(composer)
        }
    }

    object DividerItem : (q0.g_2, c1.i_2, Int) -> Unit {
        override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
            // The modifier is full width, then u, then Dimens.sectionSpacing through W0; the card
            // uses Elevations.card and draws closingMessageContent as its content.
            z0.v0_2.a(
                androidx.activity.s_2.W0(p0.s1_2.u(p0.s1_2.h(n1.f_2.a_2.b, 1.0f)), Dimens.sectionSpacing),
                null,
                0L,
                null,
                Elevations.card,
                closingMessageContent,
                composer,
                1572864,
                30
            )
        }
    }

    object EmptyStateHeaderItem : (q0.g_2, c1.i_2, Int) -> Unit {
        override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
            // The text comes from fragment_vault_empty_state_header_2fa and is styled by field e
            // of the value read from z0.e8_2.a_5; spacing values passed are itemSpacing, 0,
            // itemSpacing and sectionSpacing.
            z0.b8_2.b(
                a2.c_2.X(com.dorlalin.R.string.fragment_vault_empty_state_header_2fa, composer),
                androidx.activity.s_2.a1(n1.f_2.a_2.b, Dimens.itemSpacing, 0f, Dimens.itemSpacing, Dimens.sectionSpacing, 2),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.r(z0.e8_2.a_5) as z0.d8_2).e,
                composer,
                0,
                0,
                65532
            )
        }
    }

    object BottomSpacerItem : (q0.g_2, c1.i_2, Int) -> Unit {
        override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
            // Same full-width spacer as FooterSpacerItem, differing only in Dimens.sectionSpacing
            // versus Dimens.footerSpacing.
            androidx.activity.s_2.r(p0.s1_2.m(p0.s1_2.h(n1.f_2.a_2.b, 1.0f), Dimens.sectionSpacing), composer, 0)
        }
    }

    object LoadingItem2 : (q0.g_2, c1.i_2, Int) -> Unit {
        override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
            // Ignores both the item scope and the incoming changed value, always passing 0 to
            // EmptyStateBody.
            EmptyStateBody(composer, 0)
        }
    }

    object FooterSpacerItem : (q0.g_2, c1.i_2, Int) -> Unit {
        override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
            androidx.activity.s_2.r(p0.s1_2.m(p0.s1_2.h(n1.f_2.a_2.b, 1.0f), Dimens.footerSpacing), composer, 0)
        }
    }
}
