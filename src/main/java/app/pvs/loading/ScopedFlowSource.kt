package app.pvs.loading

import app.interactor.ChannelFlowInvokeContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import observer.StateObserver
import subscriber.Subscriber

/**
 * Subclasses supply the states; observe() gives each collector its own run of invoke() with the
 * given params.
 */
abstract class ScopedFlowSource<TParams, TViewState, TItem : Any> {

    abstract fun createSubscriber(stateObserver: StateObserver): Subscriber

    abstract fun gatherInitialState(): TViewState

    abstract fun filterItems(query: String?, items: List<TItem>): List<TItem>

    /**
     * Sends states to the channel; this runs on the dispatcher passed to observe().
     */
    abstract suspend fun invoke(params: TParams, channel: ProducerScope<TViewState>)

    // Emits the results of invoke() as a flow running on the given dispatcher.
    fun observe(
        params: TParams,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): Flow<TViewState> =
        channelFlow<TViewState>(ChannelFlowInvokeContinuation(this, params)).flowOn(dispatcher)
}
