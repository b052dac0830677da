package app.tornerel

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.core.entity.form.InputItem
import testsupport.AppHost

/*
 * The scan tests' launch. Each test class launches the app once: Robolectric keeps the app's classes, and their static
 * state (the app's event bus), from one test to the next in a JVM, where a device starts each process afresh, and a
 * screen a launched test leaves behind can hold the next launch's events; Maven forks a JVM for each test class.
 */

/** The app launched past the onboarding with [email] as the onboarding's email, at home: its nav host. */
internal fun hostWithEmail(email: String): NavHostFragment {
    AppHost.prepare()
    AppHost.onboarded()
    (App.AppHelpers.getInjector() as AppComponentImpl).riskModelPreferences.get().saveInput(InputItem(id = "email", text = email))
    return AppHost.launchHome()
}

/** Opens [destination] and waits until the screen shown is another. */
internal fun NavHostFragment.scanFrom(destination: Int): NavBackStackEntry {
    navController.navigate(destination)
    val deadline = System.currentTimeMillis() + 20_000
    while (navController.currentDestination?.id == destination && System.currentTimeMillis() < deadline) AppHost.idle(100)
    return navController.currentBackStackEntry!!
}
