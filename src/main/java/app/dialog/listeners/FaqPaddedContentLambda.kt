/*
 * Builds nested layout levels from the FAQ state: an outer box holding a column whose first child
 * is a column of divider, SearchField and divider, followed by the checkbox result list when
 * state.results is not null; after that column comes a box with LoadingIndicator when
 * state.showLoadingIndicator holds. Typed text goes to FaqSearchQueryLambda and checked items to
 * FaqCheckboxLambda, both routing to fragment.viewModel. Every level repeats one sequence: read
 * density, layout direction and view configuration, check k(), pick l(nodeFactory) or n(), then
 * apply the values.
 */
package app.dialog.listeners

import androidx.activity.t_2
import androidx.compose.ui.platform.f3_2
import androidx.compose.ui.platform.l1_2
import checkbox.ui.CheckboxGroupListContent
import com.dorlalin.core.entity.item.CheckboxGroupItem
import com.dorlalin.ui.faq.FAQFragment
import dimens.Sizes
import dimens.Spacing
import faq.FAQViewState
import p0.d1_2
import p0.s1_2
import palette.extendedColors
import s1.i0_2
import widgets.LoadingIndicator
import widgets.SearchField
import z0.a1_2
import z0.v1_2
import z0.z0_2

/** Body of the FAQ scaffold: search field between dividers, the result list and an optional loading overlay. */
class FaqPaddedContentLambda(val state: FAQViewState, val fragment: FAQFragment) : (d1_2, c1.i_2, Int) -> Unit {

    override fun invoke(paddingValues: d1_2, composer: c1.i_2, changed: Int) {
        // Mask 0x51 keeps bits 0, 4 and 6, and only a result of 16 lets j() choose E(): 16 or 48
        // (48 and 81 = 16) qualify, while 17 or 80 do not.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifier = n1.f_2.a_2.b
            val boxModifier = t_2.M(s1_2.g(modifier))
            composer.v(733328855)
            val boxMeasurePolicy = p0.l_2.c(n1.a_2.a_3.a, false, composer)
            composer.v(-1323940314)
            // These composition locals, and the setters declared below, are shared by all four
            // layout levels instead of being looked up per level.
            val localDensity = l1_2.e_4
            val boxDensity = composer.r(localDensity) as b3.c_2
            val localLayoutDirection = l1_2.k_3
            val boxLayoutDirection = composer.r(localLayoutDirection) as b3.l_2
            val localViewConfiguration = l1_2.p_3
            val boxViewConfiguration = composer.r(localViewConfiguration) as f3_2
            val nodeFactory = h2.g_2.a_2.b_5
            val boxContent = f2.s_2.b(boxModifier)
            // A k() result that is not a c1.d, null included, aborts with NullPointerException
            // after D0(); the same check guards every level.
            if (composer.k() !is c1.d) {
                androidx.activity.s_2.D0()
                throw NullPointerException()
            }
            composer.B()
            // Exactly one of l(nodeFactory) and n() runs per level, and nodeFactory is the single
            // h2.g_2.a_2.b_5 value used by all levels.
            if (composer.f()) {
                composer.l(nodeFactory)
            } else {
                composer.n()
            }
            composer.C()
            val setMeasurePolicy = h2.g_2.a_2.e_4
            t_2.b0(composer, boxMeasurePolicy, setMeasurePolicy)
            val setDensity = h2.g_2.a_2.d_3
            t_2.b0(composer, boxDensity, setDensity)
            val setLayoutDirection = h2.g_2.a_2.f
            t_2.b0(composer, boxLayoutDirection, setLayoutDirection)
            val setViewConfiguration = h2.g_2.a_2.g
            // View configuration is not passed to b0; it goes through r_2.b, whose result is
            // handed to boxContent.
            boxContent.invoke(androidx.activity.r_2.b(composer, boxViewConfiguration, setViewConfiguration, composer),
                composer, 0)
            composer.v(2058660585)

            val columnModifier = s1_2.g(modifier)
            composer.v(-483455358)
            val verticalArrangement = p0.f_2.c
            val horizontalAlignment = n1.a_2.a_3.m
            val columnMeasurePolicy = p0.t_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.v(-1323940314)
            val columnDensity = composer.r(localDensity) as b3.c_2
            val columnLayoutDirection = composer.r(localLayoutDirection) as b3.l_2
            val columnViewConfiguration = composer.r(localViewConfiguration) as f3_2
            val columnContent = f2.s_2.b(columnModifier)
            if (composer.k() !is c1.d) {
                androidx.activity.s_2.D0()
                throw NullPointerException()
            }
            composer.B()
            if (composer.f()) {
                composer.l(nodeFactory)
            } else {
                composer.n()
            }
            // Here the column's values reach the setters through datatransport a_2.b, and that
            // result goes into a_2.e with columnContent instead of separate b0 calls.
            com.google.android.gms.common.api.internal.a_2.e(0, columnContent,
                com.google.android.datatransport.runtime.a_2.b(composer, composer, columnMeasurePolicy,
                    setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection,
                    setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer),
                composer, 2058660585)

            val localColors = a1_2.a_5
            // Built from modifier, the colors local's j() value and i0_2.a, then wrapped by s1_2.i
            // and s1_2.u; this column holds only the two dividers and the field.
            val searchModifier = s1_2.u(s1_2.i(androidx.activity.s_2.E(modifier,
                (composer.r(localColors) as z0_2).j(), i0_2.a)))
            composer.v(-483455358)
            val searchMeasurePolicy = p0.t_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.v(-1323940314)
            val searchDensity = composer.r(localDensity) as b3.c_2
            val searchLayoutDirection = composer.r(localLayoutDirection) as b3.l_2
            val searchViewConfiguration = composer.r(localViewConfiguration) as f3_2
            val searchContent = f2.s_2.b(searchModifier)
            if (composer.k() !is c1.d) {
                androidx.activity.s_2.D0()
                throw NullPointerException()
            }
            composer.B()
            if (composer.f()) {
                composer.l(nodeFactory)
            } else {
                composer.n()
            }
            searchContent.invoke(com.google.android.datatransport.runtime.a_2.b(composer, composer, searchMeasurePolicy,
                setMeasurePolicy, composer, searchDensity, setDensity, composer, searchLayoutDirection,
                setLayoutDirection, composer, searchViewConfiguration, setViewConfiguration, composer), composer, 0)
            composer.v(2058660585)
            val dividerColor = extendedColors(composer.r(localColors) as z0_2, composer).divider
            val dividerThickness = Sizes.divider
            // Both dividers get Sizes.divider and the divider color from extendedColors; the
            // second call reads the color again instead of reusing dividerColor.
            v1_2.a(dividerThickness, 0.0f, 0, 9, dividerColor, composer, null)
            // Each query change goes to FaqSearchQueryLambda, which cancels or restarts the view
            // model's search.
            SearchField(s1_2.u(s1_2.i(androidx.activity.s_2.X0(modifier, Spacing.horizontal, Spacing.vertical))), null,
                null, FaqSearchQueryLambda(fragment), composer, 0, 6)
            v1_2.a(dividerThickness, 0.0f, 0, 9, extendedColors(composer.r(localColors) as z0_2, composer).divider,
                composer, null)
            com.google.android.gms.common.api.internal.a_2.f(composer)

            val results: List<CheckboxGroupItem>? = state.results
            composer.v(-348532240)
            // With results null nothing is drawn here, so showNoResultView has no effect until
            // results are set; an empty list still reaches CheckboxGroupList.
            if (results != null) {
                CheckboxGroupListContent.CheckboxGroupList(s1_2.g(modifier), results, state.showNoResultView,
                    FaqCheckboxLambda(fragment), composer, 70, 0)
            }
            // These closing calls run on both branches of the results check, so the call sequence
            // that follows is the same either way.
            composer.I()
            composer.I()
            composer.p()
            composer.I()
            composer.I()

            if (state.showLoadingIndicator) {
                val loadingModifier = s1_2.g(modifier)
                // Opens the loading box through a4.c_2.a, passing n1.a_2.a_3.e where the outer box
                // used a_3.a.
                val loadingMeasurePolicy = a4.c_2.a(composer, 733328855, n1.a_2.a_3.e, false, composer, -1323940314)
                val loadingDensity = composer.r(localDensity) as b3.c_2
                val loadingLayoutDirection = composer.r(localLayoutDirection) as b3.l_2
                val loadingViewConfiguration = composer.r(localViewConfiguration) as f3_2
                val loadingContent = f2.s_2.b(loadingModifier)
                if (composer.k() !is c1.d) {
                    androidx.activity.s_2.D0()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.f()) {
                    composer.l(nodeFactory)
                } else {
                    composer.n()
                }
                com.google.android.gms.common.api.internal.a_2.e(0, loadingContent,
                    com.google.android.datatransport.runtime.a_2.b(composer, composer, loadingMeasurePolicy,
                        setMeasurePolicy, composer, loadingDensity, setDensity, composer, loadingLayoutDirection,
                        setLayoutDirection, composer, loadingViewConfiguration, setViewConfiguration, composer),
                    composer, 2058660585)
                LoadingIndicator(null, 0L, composer, 0, 3)
                com.google.android.gms.common.api.internal.a_2.f(composer)
            }
            // Runs last, after the optional loading box, whether or not showLoadingIndicator held.
            com.google.android.gms.common.api.internal.a_2.f(composer)
        }
    }
}
