/*
 * Shows the circle intro screen as a tablet dialog when invoked, storing the circle type in the
 * arguments and choosing the dialog tag from it.
 */
package app.home.navigation

import android.os.Bundle
import app.cards2.showTabletDialog
import app.chat.text.putEnum
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens `CircleIntroScreen` as dialog fragment.
 *
 * @param homeFragment instance of [HomeV4Fragment].
 * @param circleType circle type identifying navigation.
 */
class OpenCircleIntroScreen(
    private val homeFragment: HomeV4Fragment,
    private val circleType: CircleType,
) : () -> Unit {

    override fun invoke() {
        val startDestination = TabletStartDestination.CIRCLE_INTRO_SCREEN
        val args = Bundle().apply {
            // The key is the string form of the CircleType class, so the receiving screen must
            // read it with that same key.
            putEnum(CircleType::class.toString(), circleType)
        }

        // As an expression, this when must cover every CircleType; TEAM gives "HomeToMyTeam", and
        // a new type needs its own branch.
        val tag = when (circleType) {
            CircleType.FAMILY -> "HomeToCircle"
            CircleType.TEAM -> "HomeToMyTeam"
        }

        homeFragment.showTabletDialog(startDestination, args, tag)
    }
}
