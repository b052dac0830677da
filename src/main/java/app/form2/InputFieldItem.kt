/*
 * Lazy-list item that renders one InputItem as a ValidatedTextField inside a Column layout node.
 * Each composition reads the item's label, text, enabled state, error flag and error label, so the
 * field shows whatever the item holds at that moment. Edits go through InputChangeBlock to
 * onValueChange, which receives the item and the new string, and FormatTextBlock is given to the
 * field as its string transform. Nothing here stores typed text, so the field changes only when a
 * later composition sees updated item values.
 */
package app.form2

import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.breach.ui2.ValidatedTextField
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.InputItem
import kotlin.jvm.functions.Function3
import kotlin.Unit

 class InputFieldItem(
     private val item: InputItem,
     private val onValueChange: (InputItem,
    String) -> Unit) :  Function3< LazyItemScope,  Composer,  Int,  Unit> {
    override fun invoke(p1: LazyItemScope,  p2: Composer,  p3: Int) {
         val `$dirty` = p3;
         // Same 0x51 skip rule as the other list items: p3 = 16 can skip, while p3 = 17 always
         // draws.
         if ((`$dirty` and 0x51) == 16 && p2. skipping) {
            p2. skipToGroupEnd();
        } else {
             val modifier = Modifier
             androidx.activity.s_2.r(p0.s1_2.m(p0.s1_2.h(modifier, 1.0f), Dimens.itemSpacing), p2, 0)
             // Column wrapping the text field
             val columnModifier = androidx.activity.s_2.Y0(p0.s1_2.g(modifier), Dimens.sectionSpacing, 0.0f, 2)
             p2. startReplaceableGroup(-483455358)
             val measurePolicy = columnMeasurePolicy(p0.f_2.c, n1.a_2.a_3.m, p2)
             p2. startReplaceableGroup(-1323940314)
             val density = p2. consume(LocalDensity)
             val layoutDirection = p2. consume(LocalLayoutDirection)
             val viewConfiguration = p2. consume(LocalViewConfiguration)
             val constructor = ComposeUiNode.Constructor
             val skippableUpdate = materializerOf(columnModifier)
             if (p2. applier !is Applier<*>) {
                 invalidApplier()
             }
             p2. startReusableNode()
             // Creates the column node on first insertion and reuses it on later compositions, as
             // the Box in FormScreen does.
             if (p2. inserting) {
                 p2. createNode(constructor)
             } else {
                 p2. useNode()
             }
             p2. disableReusing()
             androidx.activity.t_2.b0(p2, measurePolicy, ComposeUiNode.SetMeasurePolicy)
             androidx.activity.t_2.b0(p2, density, ComposeUiNode.SetDensity)
             androidx.activity.t_2.b0(p2, layoutDirection, ComposeUiNode.SetLayoutDirection)
             com.google.android.gms.common.api.internal.a_2.e(0, skippableUpdate,
                 androidx.activity.r_2.b(p2, viewConfiguration, ComposeUiNode.SetViewConfiguration, p2), p2, 2058660585)
             // Built from the bare Modifier rather than columnModifier, with
             // Dimens.fieldBottomPadding among its arguments.
             val inputFieldItem = p0.s1_2.u(p0.s1_2.i(androidx.activity.s_2.a1(modifier, 0.0f, 0.0f, 0.0f, Dimens.fieldBottomPadding, 7)))
             val label = item. label
             val text = item. text;
            val enabled = item. enabled
            val showError = item. showError
            val errorLabel = item. errorLabel

             // A null text is shown as an empty string. errorLabel is converted with toString()
             // only when non-null; otherwise null is passed.
             ValidatedTextField(inputFieldItem, text ?: "", label, errorLabel?.toString(), enabled, showError, false,
        FormatTextBlock, InputChangeBlock(item,
        onValueChange), p2, 12582912, 64);
             com.google.android.gms.common.api.internal.a_2.f(p2)
        }
    }
}
