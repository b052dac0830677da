package app.pvs.loading

import app.interactor.ChannelFlowInvokeContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Subclasses supply the items; observe() gives each collector its own run of performAction() with
 * the given params.
 */
abstract class ScopedFlowSource<TParams, TItem> {

    /**
     * Sends items to the collector; this runs on the dispatcher passed to observe(). The collector
     * may be called from several coroutines at once.
     */
    abstract suspend fun performAction(params: TParams, collector: FlowCollector<TItem>)

    // Emits the results of performAction() as a flow running on the given dispatcher.
    fun observe(
        params: TParams,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): Flow<TItem> =
        channelFlow<TItem> { ChannelFlowInvokeContinuation(this@ScopedFlowSource, params)(FlowCollector { send(it) }) }.flowOn(dispatcher)
}
