/*
 * Builds the form screen. FormScreen folds a check on each argument into dirty, then either calls
 * E() or draws AppTheme around the scaffold. FormScaffoldContent makes an InputValidator from the
 * context and a saved Boolean state that FormBottomBar and FormContent share. FormBody draws a
 * list through FormListContent. Both functions register a restarter on the scope returned by X().
 */
package app.form

import android.content.Context
import components.ScreenScaffold
import model.FormInfo
import theme.AppTheme
import validation.InputValidator
import viewmodel.FormViewModel

fun FormScreen(formInfo: FormInfo?, viewModel: FormViewModel, onBackClicked: () -> Unit, composer: c1.i_2, changed: Int) {
    val restartComposer = composer.i(1183180107)
    // Each argument gets two bits: 4 or 2 for formInfo, 32 or 16 for viewModel, and 256 or 128 for
    // onBackClicked. A slot is set only when the caller left that slot's bits of changed at zero.
    var dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.J(formInfo)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.J(viewModel)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.y(onBackClicked)) 256 else 128)
    }
    // With changed 0 and every check false, dirty is 2 or 16 or 128, which is 146, and 146 and
    // 0x2db equals 146, so E() may be called instead of drawing.
    if ((dirty and 0x2db) == 146 && restartComposer.j()) {
        restartComposer.E()
    } else {
        AppTheme(false, null, null,
            j1.b_2.b(restartComposer, -1718687018, FormScaffoldContent(formInfo, viewModel, onBackClicked, dirty)),
            restartComposer, 3072, 7)
    }
    val scope = restartComposer.X()
    if (scope != null) {
        // The restarter keeps the original changed value, not dirty.
        scope.d = FormScreenRestarter(formInfo, viewModel, onBackClicked, changed)
    }
}

fun FormBody(formInfo: FormInfo?, content: (c1.i_2, Int) -> Unit, composer: c1.i_2, changed: Int) {
    val restartComposer = composer.i(-2048971516)
    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.J(formInfo)) 4 else 2) or changed
    } else {
        changed
    }
    // Here the same scheme gives 2 or 16, which is 18, when neither check fires, and that matches
    // the 0x5b test below.
    val checked = if ((changed and 0x70) == 0) dirty or (if (restartComposer.y(content)) 32 else 16) else dirty
    if ((checked and 0x5b) == 18 && restartComposer.j()) {
        restartComposer.E()
    } else {
        q0.f_2.a(
            p0.s1_2.g(n1.f_2.a_2.b), null, null, false, null, null, null,
            false, FormListContent(formInfo, content), restartComposer, 6, 254)
    }
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = FormBodyRestarter(formInfo, content, changed)
    }
}

private class FormScaffoldContent(
    val formInfo: FormInfo?,
    val viewModel: FormViewModel,
    val onBackClicked: () -> Unit,
    val dirty: Int
) : (c1.i_2, Int) -> Unit {
    override fun invoke(composer: c1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            // The value read through composer.r is cast to Context, and a value of any other type
            // would throw ClassCastException.
            val validator = InputValidator(composer.r(androidx.compose.ui.platform.s0_2.b_5) as Context)
            val info = formInfo
            // S gets an empty key array, so InputTextState alone supplies the first value, which
            // is validator.isValid on formInfo.input.text. The result is cast to c1.o1_2<Boolean>
            // without a check.
            @Suppress("UNCHECKED_CAST")
            val inputValid = androidx.activity.p_2.S(arrayOf<Any>(), null, null, InputTextState(validator, info),
                composer, 6) as c1.o1_2<Boolean>
            // The same inputValid instance goes to both FormBottomBar and FormContent, so both
            // read one shared value.
            ScreenScaffold(null, false, 0L, 0L, j1.b_2.b(composer, 1313859424, FormTopBar(onBackClicked, dirty)), null,
                j1.b_2.b(composer, 1652362594, FormBottomBar(info, inputValid, viewModel)),
                j1.b_2.b(composer, 1821614179, FormContent(formInfo, dirty, validator, viewModel, inputValid)),
                composer, 14180352, 47)
        }
    }
}

private class FormScreenRestarter(
    val formInfo: FormInfo?,
    val viewModel: FormViewModel,
    val onBackClicked: () -> Unit,
    val flags: Int
) : (c1.i_2, Int) -> Unit {
    override fun invoke(composer: c1.i_2, changed: Int) {
        val updatedFlags = androidx.activity.s_2.A1(flags or 1)
        FormScreen(formInfo, viewModel, onBackClicked, composer, updatedFlags)
    }
}
