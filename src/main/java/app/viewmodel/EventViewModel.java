/*
 * Holds one coroutine channel of events and exposes it as a Flow that consumers collect.
 */
package app.viewmodel;

import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.flow.Flow;

public final class EventViewModel extends ViewModel {
    public final Channel events;
    public final Flow eventFlow;

    public EventViewModel() {
        // In kotlinx.coroutines, -2 is the value of Channel.BUFFERED, which requests a buffer of
        // the default size; with SUSPEND, senders wait when the buffer is full instead of dropping
        // events.
        int capacity = -2;
        this.events = ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null);
        // receiveAsFlow hands each event to only one collector, so several collectors split the
        // events rather than each receiving all of them.
        Flow receiveAsFlowCollector = FlowKt.receiveAsFlow(this.events);
        this.eventFlow =
			receiveAsFlowCollector;
	}
}
