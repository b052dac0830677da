/*
 * Holds the arguments and a one-shot event channel for the archive flow. initState stores the
 * service from Args, or throws IllegalArgumentException for null args, before it delegates to the
 * base. archivePreferences starts as null and is not set in this class. CloseFlow carries the
 * service and preferences to whoever collects eventFlow.
 */
package app.archive3

import app.archive5.ArchiveSetupCompletedViewState
import app.period.ArchivePreferences
import app.ui.base.BaseViewModel
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ArchiveFlowViewModel : BaseViewModel<
        ArchiveFlowViewModel.Args,
        ArchiveSetupCompletedViewState
        >() {
    data class Args(
        val service: ServiceType,
        val analyticSource: String
    )

    sealed class FlowEvent {
        data class CloseFlow(
            val service: ServiceType,
            val archivePreferences: ArchivePreferences
        ) : FlowEvent()
    }

    // receiveAsFlow hands each event to only one collector.
    val eventChannel = Channel<FlowEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    var archivePreferences: ArchivePreferences? = null
    var serviceType: ServiceType? = null

    override fun createInitialState(args: Args?): ArchiveSetupCompletedViewState {
        return ArchiveSetupCompletedViewState()
    }

    override fun initState(args: Args?): MutableStateFlow<ArchiveSetupCompletedViewState> {
        if (args == null) {
            throw IllegalArgumentException("Args cannot be null")
        }
        serviceType = args.service
        return super.initState(args)
    }
}
