/*
 * Shows the next risk-factor screen when one remains, otherwise closes the screen with the given
 * bundle.
 */
package scan

import android.os.Bundle
import scan.ScanViewModel.ScanEvent

suspend fun ScanViewModel.twoFaCanceledCoroutine(bundle: Bundle) {
    val riskFactorArgs = getNextRiskFactorArgs()
    if (riskFactorArgs != null) {
        eventChannel.send(ScanEvent.ShowNextRiskFactorScreen(riskFactorArgs))
    } else {
        eventChannel.send(ScanEvent.CloseScreen(bundle))
    }
}
