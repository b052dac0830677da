/*
 * Builds the screens for a requested street item: ItemScreen wraps a ScreenScaffold in
 * SystemBarsContent, with content from ItemScreenContent and secondary content from
 * ItemScreenSecondaryContent. ItemList draws IconTextItems in a surface and calls ItemRow for each
 * one. Each row shows an icon, an optional divider and a title. ItemOverlay hands the item to
 * ItemListContent. Every function opens with composer.i and a fixed key, and ends by giving the
 * returned scope a way to call the same function again. Only ItemScreen and ItemOverlay test
 * changed at the top level and may call E() instead of building.
 */
package app.solrerel

import androidx.compose.ui.platform.f3_2
import com.dorlalin.core.entity.item.IconTextItem
import app.breach.ui2.PulsingIconKt
import components.Scaffolds
import app.selvador.GoogleStreetRequestedModel
import app.ui.theme.Dimens
import theme.SurfaceDefaults
import app.ui.theme.SystemBarsKt
import streetview2.GoogleStreetRequestedViewModel
import z0.b8_2
import z0.d8_2
import z0.e8_2
import z0.k4_2
import z0.l4_2

object ItemScreens {

    @JvmStatic
    fun ItemScreen(
        item: GoogleStreetRequestedModel?,
        viewModel: GoogleStreetRequestedViewModel,
        composer: c1.i_2,
        changed: Int,
    ) {
        val restartComposer = composer.i(1899709607)
        // Bits 1 to 3 (mask 0xe) of changed describe item; when none of them is set, J(item)
        // chooses 4 or 2, and that value is OR-ed into changed.
        var dirty = if ((changed and 0xe) == 0) (if (restartComposer.J(item)) 4 else 2) or changed else changed
        // Bits 4 to 6 (mask 0x70) describe viewModel; when none of them is set, J(viewModel) adds
        // 32 or 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.J(viewModel)) 32 else 16)
        }
        // Skip when neither argument changed
        if ((dirty and 0x5b) == 18 && restartComposer.j()) {
            // 0x5b keeps bits 0, 1, 3, 4 and 6, so exactly bits 1 and 4 must remain. With changed
            // 0 and both J calls false, dirty is 2 or 16 = 18, and this branch runs if j() is
            // true. If J(item) is true, dirty is 20, which masks to 16, and the screen is built.
            restartComposer.E()
        } else {
            // flags captures the computed dirty bits, not the raw changed, for
            // ItemScreenSecondaryContent inside the lambda.
            val flags = dirty
            SystemBarsKt.SystemBarsContent(
                false,
                null,
                null,
                j1.b_2.b(restartComposer, -528200260, { composer1: c1.i_2, changed1: Int ->
                    if ((changed1 and 0xb) == 2 && composer1.j()) {
                        // The lambda tests only its own changed1: 0xb keeps bits 0, 1 and 3, and 2
                        // means bit 1 alone.
                        composer1.E()
                    } else {
                        // ItemScreenContent receives item and viewModel and is wrapped by j1.b_2.b
                        // under its own key before it becomes the scaffold content.
                        val content = j1.b_2.b(composer1, 1555356080, ItemScreenContent(item, viewModel))
                        // ItemScreenSingletons.scaffoldSlot is the fifth argument, content the
                        // seventh and the secondary content the eighth; the other slots get null,
                        // false or 0L.
                        Scaffolds.ScreenScaffold(
                            null,
                            false,
                            0L,
                            0L,
                            ItemScreenSingletons.scaffoldSlot,
                            null,
                            content,
                            j1.b_2.b(composer1, -860084593, ItemScreenSecondaryContent(item, flags)),
                            composer1,
                            14180352,
                            47
                        )
                    }
                }),
                restartComposer,
                3072,
                7
            )
        }
        // X() runs after either branch. When it returns a scope, d gets a lambda that calls
        // ItemScreen with the same item and viewModel and with the original changed, not dirty,
        // with bit 0 set through A1.
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = { composer1: c1.i_2, _: Int ->
                ItemScreen(item, viewModel, composer1, androidx.activity.s_2.A1(changed or 1))
            }
        }
    }

    /**
     * Places list inside z0.v0_2.a with a color read through composer.r and
     * SurfaceDefaults.elevation. There is no top-level change check, so only the inner lambda
     * tests changed1 against 0xb.
     */
    @JvmStatic
    fun ItemList(list: List<IconTextItem>, composer: c1.i_2, changed: Int) {
        val restartComposer = composer.i(2030962631)
        // Dimens.horizontalPadding is applied through Y0 on top of the p0.s1_2 modifiers.
        val modifier = androidx.activity.s_2.Y0(
            p0.s1_2.u(p0.s1_2.h(n1.f_2.a_2.b, 1.0f)),
            Dimens.horizontalPadding,
            0.0f,
            2
        )
        val color = (restartComposer.r(z0.a1_2.a_5) as z0.z0_2).j()
        z0.v0_2.a(
            modifier,
            (restartComposer.r(l4_2.a_5) as k4_2).b,
            color,
            null,
            SurfaceDefaults.elevation,
            j1.b_2.b(restartComposer, 835258730, { composer1: c1.i_2, changed1: Int ->
                if ((changed1 and 0xb) == 2 && composer1.j()) {
                    composer1.E()
                } else {
                    // The column inside the surface gets Dimens.contentPadding through W0.
                    val columnModifier = androidx.activity.s_2.W0(
                        p0.s1_2.u(p0.s1_2.h(n1.f_2.a_2.b, 1.0f)),
                        Dimens.contentPadding
                    )
                    // Column layout holding one row per item
                    composer1.v(-483455358)
                    val measurePolicy = p0.t_2.a(p0.f_2.c, n1.a_2.a_3.m, composer1)
                    composer1.v(-1323940314)
                    val density = composer1.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
                    val layoutDirection = composer1.r(androidx.compose.ui.platform.l1_2.k_3) as b3.l_2
                    val viewConfiguration = composer1.r(androidx.compose.ui.platform.l1_2.p_3) as f3_2
                    val factory = h2.g_2.a_2.b_5
                    val columnContent = f2.s_2.b(columnModifier)
                    // D0 runs when k() does not return a c1.d. After B(), the node is created from
                    // factory when f() is true; otherwise n() is called.
                    if (composer1.k() !is c1.d) {
                        androidx.activity.s_2.D0()
                    }
                    composer1.B()
                    if (composer1.f()) {
                        composer1.l(factory)
                    } else {
                        composer1.n()
                    }
                    composer1.C()
                    // After C(), measurePolicy, density and layoutDirection are each passed to b0
                    // with their matching h2.g_2.a_2 field; viewConfiguration goes through r_2.b.
                    androidx.activity.t_2.b0(composer1, measurePolicy, h2.g_2.a_2.e_4)
                    androidx.activity.t_2.b0(composer1, density, h2.g_2.a_2.d_3)
                    androidx.activity.t_2.b0(composer1, layoutDirection, h2.g_2.a_2.f)
                    com.google.android.gms.common.api.internal.a_2.e(
                        0,
                        columnContent,
                        androidx.activity.r_2.b(composer1, viewConfiguration, h2.g_2.a_2.g, composer1),
                        composer1,
                        2058660585
                    )
                    // Every row except the last gets isNotLast true. For three items, indexes 0
                    // and 1 pass true and index 2 passes false. An empty list adds no rows. Each
                    // row gets changed 8, whatever flags the caller passed.
                    list.forEachIndexed { i, entry ->
                        ItemRow(entry, i != list.lastIndex, composer1, 8)
                    }
                    com.google.android.gms.common.api.internal.a_2.f(composer1)
                }
            }),
            restartComposer,
            1572864,
            24
        )
        // When a scope is returned, d re-invokes ItemList with the same list and with changed
        // having bit 0 set.
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = { composer1: c1.i_2, _: Int ->
                ItemList(list, composer1, androidx.activity.s_2.A1(changed or 1))
            }
        }
    }

    /**
     * Builds one row: an icon column, then a spacer of Dimens.horizontalPadding, then the title.
     * The icon column also holds the divider when isNotLast is true. There is no change check, so
     * the row is always built, and its scope comes from a_2.b rather than X().
     */
    @JvmStatic
    fun ItemRow(item: IconTextItem, isNotLast: Boolean, composer: c1.i_2, changed: Int) {
        val restartComposer = composer.i(-15800464)
        val companion = n1.f_2.a_2.b
        val rowModifier = p0.s1_2.u(p0.s1_2.h(companion, 1.0f))
        restartComposer.v(693286680)
        val rowMeasurePolicy = p0.k1_2.a(p0.f_2.a, n1.a_2.a_3.j, restartComposer)
        restartComposer.v(-1323940314)
        val localDensity = androidx.compose.ui.platform.l1_2.e_4
        val density = restartComposer.r(localDensity) as b3.c_2
        val localLayoutDirection = androidx.compose.ui.platform.l1_2.k_3
        val layoutDirection = restartComposer.r(localLayoutDirection) as b3.l_2
        val localViewConfiguration = androidx.compose.ui.platform.l1_2.p_3
        val viewConfiguration = restartComposer.r(localViewConfiguration) as f3_2
        val factory = h2.g_2.a_2.b_5
        val rowContent = f2.s_2.b(rowModifier)
        // The applier a is read once and tested again before the icon column is created.
        val applier = restartComposer.a
        if (applier !is c1.d) {
            androidx.activity.s_2.D0()
        }
        restartComposer.B()
        if (restartComposer.L) {
            restartComposer.l(factory)
        } else {
            restartComposer.n()
        }
        // x is reset to false after each node step: once for the row and once for the icon column.
        restartComposer.x = false
        val setMeasurePolicy = h2.g_2.a_2.e_4
        androidx.activity.t_2.b0(restartComposer, rowMeasurePolicy, setMeasurePolicy)
        val setDensity = h2.g_2.a_2.d_3
        androidx.activity.t_2.b0(restartComposer, density, setDensity)
        val setLayoutDirection = h2.g_2.a_2.f
        androidx.activity.t_2.b0(restartComposer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = h2.g_2.a_2.g
        androidx.activity.r_2.j(
            0,
            rowContent,
            androidx.fragment.app.a_2.c(restartComposer, viewConfiguration, setViewConfiguration, restartComposer),
            restartComposer,
            2058660585
        )

        // Icon column, followed by a divider when this is not the last row
        val iconSize = 48f
        // iconSize 48 is used again for the static image modifier and matches the 48.0f passed to
        // PulsingIcon.
        val iconColumnModifier = p0.s1_2.u(p0.s1_2.s(companion, iconSize))
        val horizontalAlignment = n1.a_2.a_3.n
        restartComposer.v(-483455358)
        val columnMeasurePolicy = p0.t_2.a(p0.f_2.c, horizontalAlignment, restartComposer)
        restartComposer.v(-1323940314)
        val columnDensity = restartComposer.r(localDensity) as b3.c_2
        val columnLayoutDirection = restartComposer.r(localLayoutDirection) as b3.l_2
        val columnViewConfiguration = restartComposer.r(localViewConfiguration) as f3_2
        val columnContent = f2.s_2.b(iconColumnModifier)
        if (applier !is c1.d) {
            androidx.activity.s_2.D0()
        }
        restartComposer.B()
        if (restartComposer.L) {
            restartComposer.l(factory)
        } else {
            restartComposer.n()
        }
        restartComposer.x = false
        // The column's measure policy, density, layout direction and view configuration are passed
        // with their setters in one c call, and its result is handed to columnContent.
        columnContent.invoke(
            com.google.common.base.a_2.c(
                restartComposer,
                columnMeasurePolicy,
                setMeasurePolicy,
                restartComposer,
                columnDensity,
                setDensity,
                restartComposer,
                columnLayoutDirection,
                setLayoutDirection,
                restartComposer,
                columnViewConfiguration,
                setViewConfiguration,
                restartComposer
            ),
            restartComposer,
            0
        )
        restartComposer.v(2058660585)
        // The two branches open with different keys through v, so toggling animateIcon changes the
        // key used here; the single U(false) after the if/else follows either branch.
        if (item.animateIcon) {
            restartComposer.v(-1381369843)
            // An animated icon uses PulsingIcon with 38.0f and 48.0f. A static icon is loaded by
            // k2.e_2.a and drawn with q(companion, 48).
            PulsingIconKt.PulsingIcon(
                item.icon,
                38.0f,
                48.0f,
                restartComposer,
                432
            )
        } else {
            restartComposer.v(-1381369659)
            val imageModifier = p0.s1_2.q(companion, iconSize)
            l0.o1_2.a(
                k2.e_2.a(item.icon, restartComposer),
                null,
                imageModifier,
                null,
                null,
                0.0f,
                null,
                restartComposer,
                440,
                120
            )
        }
        restartComposer.U(false)
        restartComposer.v(-1548931605)
        // The divider is a spacer of Dimens.dividerSpacing, then a p0.l_2.a line built from
        // s(companion, 3f) and j(..., 40f) with a color from U(...).c, then an equal spacer. The
        // last row skips all three.
        if (isNotLast) {
            val spacing = Dimens.dividerSpacing
            androidx.activity.s_2.r(p0.s1_2.j(companion, spacing), restartComposer, 0)
            p0.l_2.a(
                androidx.activity.s_2.F(
                    p0.s1_2.j(p0.s1_2.s(companion, 3f), 40f),
                    j6.u_2.U(restartComposer.r(z0.a1_2.a_5) as z0.z0_2, restartComposer).c
                ),
                restartComposer,
                0
            )
            androidx.activity.s_2.r(p0.s1_2.j(companion, spacing), restartComposer, 0)
        }
        a4.c_2.h(restartComposer, false, false, true, false)
        restartComposer.U(false)
        androidx.activity.s_2.r(p0.s1_2.s(companion, Dimens.horizontalPadding), restartComposer, 0)
        // toString turns item.title into the String that b8_2.b takes as its first argument.
        val title = item.title.toString()
        val textStyle = (restartComposer.r(e8_2.a_5) as d8_2).i
        b8_2.b(
            title,
            null,
            j6.u_2.Z(restartComposer.r(z0.a1_2.a_5) as z0.z0_2, restartComposer).b,
            0L,
            null,
            s2.p_2.c,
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
            textStyle,
            restartComposer,
            196608,
            0,
            65498
        )
        // When a scope is returned, d re-invokes ItemRow with the same item and isNotLast and with
        // changed having bit 0 set.
        val scope = com.google.common.base.a_2.b(restartComposer, false, true, false, false)
        if (scope != null) {
            scope.d = { composer1: c1.i_2, _: Int ->
                ItemRow(item, isNotLast, composer1, androidx.activity.s_2.A1(changed or 1))
            }
        }
    }

    @JvmStatic
    fun ItemOverlay(item: GoogleStreetRequestedModel?, composer: c1.i_2, changed: Int) {
        val restartComposer = composer.i(266831630)
        // Only item is tracked. Its bits 1 to 3 get 4 or 2 from J(item) when those bits of changed
        // are clear.
        val dirty = if ((changed and 0xe) == 0) (if (restartComposer.J(item)) 4 else 2) or changed else changed
        // 0xb keeps bits 0, 1 and 3, so dirty must reduce to 2. For example, changed 0 with
        // J(item) false gives dirty 2, and E() runs if j() is true.
        if ((dirty and 0xb) == 2 && restartComposer.j()) {
            restartComposer.E()
        } else {
            // p0.s1_2.g(companion) and ItemListContent(item) go to q0.f_2.a, and a null item is
            // passed on unchanged.
            q0.f_2.a(
                p0.s1_2.g(n1.f_2.a_2.b),
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                ItemListContent(item),
                restartComposer,
                6,
                254
            )
        }
        val scope = restartComposer.X()
        if (scope != null) {
            // Unlike the other functions, d gets an ItemOverlayWrapper built from item and the raw
            // changed, not a lambda.
            scope.d = ItemOverlayWrapper(item, changed)
        }
    }
}
