package com.dorlalin.ui.debug

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.R
import com.dorlalin.ui.settings.SettingsFragment
import com.dorlalin.ui.weeklybriefing.WeeklyBriefingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/**
 * The debug settings activity hosts the settings list in its debug mode: no way back from its toolbar, the developer options in place of the user settings.
 * Its "Show weekly brief" opens the weekly briefing (the host navigates as the main activity's does).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class DebugSettingsActivityTest {

    @Test
    fun theSettingsListOpensInDebugMode() {
        AppHost.prepare()
        val activity = Robolectric.buildActivity(DebugSettingsActivity::class.java).setup().get()
        AppHost.idle(500)
        val settings = screen(activity) as SettingsFragment
        assertTrue(settings.isDebugMode())
        val view = settings.requireView()
        assertNull(view.findViewById<Toolbar>(R.id.toolbar).navigationIcon)
        // A header, nine developer options and three QA info rows
        assertEquals(13, view.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun showWeeklyBriefOpensTheWeeklyBriefing() {
        val activity = openWeeklyBrief()
        assertTrue(screen(activity) is WeeklyBriefingFragment)
    }

    @Test
    fun backClosesTheSearchAfterReturningToTheSettings() {
        val activity = openWeeklyBrief()
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(50) { if (screen(activity) !is SettingsFragment) AppHost.idle(100) }
        val settings = screen(activity) as SettingsFragment
        val search = settings.requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
        search.expandActionView()
        AppHost.idle(100)

        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle(100)

        assertFalse(search.isActionViewExpanded)
        assertSame(settings, screen(activity))
    }

    /** Starts the debug settings and taps "Show weekly brief", until the weekly briefing shows. */
    private fun openWeeklyBrief(): DebugSettingsActivity {
        AppHost.prepare()
        val activity = Robolectric.buildActivity(DebugSettingsActivity::class.java).setup().get()
        AppHost.idle(500)
        AppHost.tap("Show weekly brief")
        repeat(50) { if (screen(activity) !is WeeklyBriefingFragment) AppHost.idle(100) }
        return activity
    }

    /** The screen the debug host's navigation shows. */
    private fun screen(activity: DebugSettingsActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.debug_settings_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment
}
