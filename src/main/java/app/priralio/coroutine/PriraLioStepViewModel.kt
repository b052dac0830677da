/*
 * Supplies the view state for one step of a four-screen restoration flow, picked by the integer
 * step passed as the state argument, and exposes a buffered channel of step actions as a flow.
 * Steps 0 to 2 use the next label and pass false as the first state argument. Step 3 uses the
 * close label and passes true. StepNextClickedContinuation reads the current step and sends the
 * matching action into this channel.
 */
package app.priralio.coroutine

import android.annotation.SuppressLint
import app.ui.base.BaseViewModel
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import restoration.PriraLioStepViewState

@SuppressLint("StaticFieldLeak")
class PriraLioStepViewModel() : BaseViewModel<Int, PriraLioStepViewState>() {

    val events = Channel<StepAction>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    sealed class StepAction {
        data class ShowNextStepScreen(val step: Int) : StepAction()
        object Complete : StepAction()
        object Close : StepAction()
    }

    override fun initState(args: Int?): MutableStateFlow<PriraLioStepViewState> {

        // A null step fails here with a RuntimeException before the base implementation runs.
        if(args == null) { throw RuntimeException("Error! args has to be set to the correct step and not null!") }

        return super.initState(args)
    }

    override fun createInitialState(args: Int?): PriraLioStepViewState {
        // A null step here throws a NullPointerException, not the RuntimeException with the
        // message used elsewhere.
        val step = args!!
        return if (step == 0) {
           PriraLioStepViewState(
                false,
                0,
                R.drawable.ic_id_restoration_1,
                R.string.in_house_1_title,
                R.string.in_house_1_subtitle,
                R.string.onboarding_next
            )
        } else if(step == 1) {
            PriraLioStepViewState(
                false,
                1,
                R.drawable.ic_id_restoration_2,
                R.string.in_house_2_title,
                R.string.in_house_2_subtitle,
                R.string.onboarding_next
            )
        } else if(step == 2) {
            PriraLioStepViewState(
                false,
                2,
                R.drawable.ic_id_restoration_3,
                R.string.in_house_3_title,
                R.string.in_house_3_subtitle,
                R.string.onboarding_next
            )
        } else if(step == 3) {
            // The last step, 3, differs from the others: its first argument is true and its button
            // uses the close label.
            PriraLioStepViewState(
                true,
                3,
                R.drawable.ic_id_restoration_5,
                R.string.in_house_5_title,
                R.string.in_house_5_subtitle,
                R.string.close_label)
        } else {
            // Any step outside 0 to 3, such as 4 or -1, throws.
            throw RuntimeException("Error! args has to be set to the correct step and not null!")
        }
    }
}
