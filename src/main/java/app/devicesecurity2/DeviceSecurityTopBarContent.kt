/*
 * Chooses the Device Security top bar from the fragment's navigation stack id. For MainToBooster
 * or HomeToBooster, it shows a skip action that closes the screen through
 * DeviceSecurityRefreshAction. For any other id, it shows a bar with a back icon whose right
 * action, ShowSecurityInfoAction, pops the back stack. Each branch opens its own replaceable
 * group, and one shared endReplaceableGroup call closes it.
 */
package app.devicesecurity2

import androidx.compose.runtime.Composer
import app.nav.getStackId
import app.ui.theme.ThemeDimensZero
import app.ui.toolbar.ToolbarSkipAction
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment

/**
 * Implementation of a `(androidx.compose.runtime.Composer, Int) -> Unit` callback that
 * renders the top bar header of the Device Security screen inside the [DeviceSecurityFragment]:
 * an action that closes the screen when opened from a booster stack, a back button otherwise.
 */
class DeviceSecurityTopBarContent(
    private val fragment: DeviceSecurityFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val colorVariant = DeviceSecurityFragment.DEFAULT_VALUE
            val stackId = fragment.getStackId()
            // This is an exact, case-sensitive string match, so any other value picks the
            // back-button bar.
            val boolValue = stackId == "MainToBooster" || stackId == "HomeToBooster"

            if (boolValue) {
                // Each branch starts a group with its own key so Compose can tell the two layouts
                // apart when the branch flips. The single endReplaceableGroup call below closes
                // whichever group was opened.
                composer.startReplaceableGroup(2061722248)
                val modifier = androidx.activity.t_2.c0(n1.f_2.a_2.b)
                ToolbarSkipAction.skipAction(
                    modifier = if (androidx.constraintlayout.widget.i_2.j0(composer)) androidx.activity.t_2.M(modifier) else modifier,
                    alpha = ThemeDimensZero.ZERO_DP,
                    background = s1.u_2.f,
                    title = null,
                    action = DeviceSecurityRefreshAction(fragment),
                    composer = composer,
                    changed = 384,
                    customPadding = 8
                )
            } else {
                composer.startReplaceableGroup(2061722735)
                val modifier = androidx.activity.t_2.c0(n1.f_2.a_2.b)
                TopBarWithStringTitle(
                    modifier = if (androidx.constraintlayout.widget.i_2.j0(composer)) androidx.activity.t_2.M(modifier) else modifier,
                    titleResId = null,
                    titleString = null,
                    background = s1.u_2.f,
                    cornerRadius = 0f,
                    leftIcon = com.dorlalin.R.drawable.ic_back_button,
                    leftIconTint = null,
                    shouldTrackAction = false,
                    action = null,
                    rightAction = ShowSecurityInfoAction(fragment),
                    composer = composer,
                    changed = 12586032,
                    extraChanged = 340
                )
            }
            composer.endReplaceableGroup()
        }
    }
}
