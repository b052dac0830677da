/*
 * Composes the confirm-info screen. FormScreen places a Box inside ThemedContent holding
 * AppScaffold, with top bar, bottom bar and content slots, plus a LoadingIndicator while the model
 * reports loading. The content slot runs FormContent, which lays out a LazyColumn filled by
 * FormListBlock. Both composables compute change flags for each parameter and skip when every
 * argument is reported unchanged. Each also registers a restart lambda, so the runtime can
 * recompose it alone with the same arguments.
 */
package app.form2

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.breach.ui2.AppScaffold
import app.breach.ui2.LoadingIndicator
import app.identity.IDInsuranceConfirmInfoModel
import app.identity2.IdInsuranceConfirmInfoViewModel
import app.ui.theme.ThemedContent
import kotlin.Unit

 fun FormScreen(
    model: IDInsuranceConfirmInfoModel?,
    viewModel: IdInsuranceConfirmInfoViewModel,
    onBackClicked: () -> Unit,
    p3: Composer,
    `$changed`: Int) 
 {
    var changed = `$changed`;
    val remembered = p3. startRestartGroup(-480302164);

    // Each parameter owns three flag bits: model 0xE, viewModel 0x70, onBackClicked 0x380. When
    // the caller left a slot empty, it is filled with 4, 32 or 0x100 if the argument changed since
    // the last composition, and with 2, 16 or 0x80 if not.
    if ((`$changed` and 0xE) == 0) {
        changed = changed or if (remembered. changedInstance(model)) 4 else 2;
    }
    if ((`$changed` and 0x70) == 0) {
        changed = changed or if (remembered. changedInstance(viewModel)) 32 else 16;
    }
    if ((`$changed` and 0x380) == 0) {
        changed = changed or if (remembered. changed(onBackClicked)) 0x100 else 0x80;
    }
    // Mask 0x2DB covers bit 0 and two bits of each slot. Equality with 0x92 means every slot holds
    // its unchanged value (2, 0x10, 0x80) and bit 0 is clear. For example, 0x94 (model changed)
    // masks to 0x90, so the screen recomposes.
    if ((changed and 0x2DB) == 0x92 && remembered. skipping) {
        remembered. skipToGroupEnd();
    } else {
         // Captured so the content slot can derive FormContent's flags from this composition's
         // result.
         val dirty = changed
         // Box holding the scaffold and, while loading, an indicator drawn over it
         val formScreenBlock = { composer: Composer, changed1: Int ->
            if ((changed1 and 0xB) == 2 && composer. skipping) {
                composer. skipToGroupEnd()
            } else {
                val boxModifier = p0.s1_2.g(Modifier)
                composer. startReplaceableGroup(733328855)
                val measurePolicy = rememberBoxMeasurePolicy(n1.a_2.a_3.a, false, composer)
                composer. startReplaceableGroup(-1323940314)
                val density = composer. consume(LocalDensity)
                val layoutDirection = composer. consume(LocalLayoutDirection)
                val viewConfiguration = composer. consume(LocalViewConfiguration)
                val constructor = ComposeUiNode.Constructor
                val skippableUpdate = materializerOf(boxModifier)
                if (composer. applier !is Applier<*>) {
                    invalidApplier()
                }
                composer. startReusableNode()
                // A new layout node is created only while the composer is inserting; on later
                // compositions the existing node is reused.
                if (composer. inserting) {
                    composer. createNode(constructor)
                } else {
                    composer. useNode()
                }
                composer. disableReusing()
                androidx.activity.t_2.b0(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                androidx.activity.t_2.b0(composer, density, ComposeUiNode.SetDensity)
                androidx.activity.t_2.b0(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
                skippableUpdate.invoke(androidx.activity.r_2.b(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer), composer, 0)
                composer. startReplaceableGroup(2058660585)
                // The top bar receives the back callback and the bottom bar the view model and
                // model. The content slot receives the flags captured above.
                AppScaffold(null, false, 0L, 0L, j1.b_2.b(composer, 1298348423, TopBarBlock(model, onBackClicked)), null,
                    j1.b_2.b(composer, 690633353, BottomBarBlock(viewModel, model)),
                    j1.b_2.b(composer, 386775818, FormContentBlock(model, viewModel, dirty)), composer, 14180352, 47)
                // A null model or a false loading value adds no indicator. When shown, it is
                // composed after the scaffold inside the same Box.
                if (model?.loading == true) {
                    LoadingIndicator(null, 0L, composer, 0, 3)
                }
                com.google.android.gms.common.api.internal.a_2.f(composer)
            }
         }
         // The Box lambda becomes ThemedContent's composable content, keyed in the remembered
         // composer.
         ThemedContent(false, null, null, j1.b_2.b(remembered, -805129993, formScreenBlock), remembered, 3072, 7);
    }
    val updateScopeBlock = remembered. endRestartGroup();
    // The registered lambda reruns FormScreen with bit 0 set in the flags before
    // updateChangedFlags. Bit 0 makes the skip test above fail, so a restart does not skip.
    if (updateScopeBlock != null) {
        updateScopeBlock. updateScope { composer: Composer, _: Int ->
            FormScreen(model, viewModel, onBackClicked, composer, updateChangedFlags(`$changed` or 1))
        };
    }
}

 fun FormContent(
    model: IDInsuranceConfirmInfoModel?,
    viewModel: IdInsuranceConfirmInfoViewModel,
    p2: Composer,
    `$changed`: Int)
 {
    var changed = `$changed`;
    val remembered = p2. startRestartGroup(1635378816);

    if ((`$changed` and 0xE) == 0) {
        changed = changed or if (remembered. changedInstance(model)) 4 else 2;
    }
    if ((`$changed` and 0x70) == 0) {
        changed = changed or if (remembered. changedInstance(viewModel)) 32 else 16;
    }
    // Same rule for two parameters: mask 0x5B must equal 18, meaning model 2, viewModel 16 and bit
    // 0 clear.
    if ((changed and 0x5B) == 18 && remembered. skipping) {
        remembered. skipToGroupEnd();
    } else {
        // The list items come from FormListBlock, built from the view model and model.
        LazyColumn(p0.s1_2.g(Modifier), null, null, false, null, null, null, false, FormListBlock(viewModel, model),
            remembered, 6, 254);
    }
    val updateScopeBlock = remembered. endRestartGroup();
    if (updateScopeBlock != null) {
        // Restarts rerun through FormContentRestartBlock with the flags this call originally
        // received.
        updateScopeBlock. updateScope(FormContentRestartBlock(model, viewModel, `$changed`));
    }
}
