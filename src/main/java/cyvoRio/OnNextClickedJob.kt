/*
 * Works out the next screen index from the current one. It then sends either ShowNextSunsetScreen,
 * carrying the args' flags, or Finished on the view model's event channel.
 */
package cyvoRio

import cyvoRio.SunSetViewModel.SunSetEvent.Finished
import cyvoRio.SunSetViewModel.SunSetEvent.ShowNextSunsetScreen

internal suspend fun SunSetViewModel.showNextScreen(screenIndex: Int?) {
    // Starts at the first screen; null once the index passes the screen count
    val nextIndex = if (screenIndex == null) {
        0
    } else {
        val index = screenIndex + 1
        // An index equal to screenCount is still shown; with screenCount 3, index 2 gives 3, while
        // index 3 gives 4 and finishes.
        if (index > args.screenCount) null else index
    }
    if (nextIndex == null) {
        events.send(Finished)
    } else {
        events.send(
            ShowNextSunsetScreen(
                nextIndex,
                has2FAVault = args.has2FAVault,
                hasArchiveVault = args.hasArchiveVault,
                hasInsurance = args.hasInsurance,
                screenCount = args.screenCount,
            )
        )
    }
}
