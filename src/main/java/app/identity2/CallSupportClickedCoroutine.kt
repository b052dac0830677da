/*
 * Sends a CallSupportClicked event into the InsuranceActiveViewModel's buffered event channel
 * whenever run is called.
 */
package app.identity2

class CallSupportClickedCoroutine(private val viewModel: InsuranceActiveViewModel) {


    suspend fun run() {
        viewModel.eventChannel.send(InsuranceActiveViewModel.InsuranceActiveEvent.CallSupportClicked)
    }
}
