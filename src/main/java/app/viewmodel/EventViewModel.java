package app.viewmodel;

import androidx.activity.s_2;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.ViewModel;

import app.channels.EventChannel;

import kotlinx.coroutines.flow.Flow;

public final class EventViewModel extends ViewModel {
    public final EventChannel events;
    public final Flow eventFlow;

    public EventViewModel() {
        int capacity = -2;
        this.events = s_2.j(capacity, null, 6);
        // Derived from events, so events must be assigned first; both fields are set once here and
        // never reassigned.
        Flow receiveAsFlowCollector = q0_2.L(this.events);
        this.eventFlow =
			receiveAsFlowCollector;
	}
}
