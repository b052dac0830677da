/*
 * A view model whose state type is WelcomeViewState and which owns an action channel. Senders
 * write to channel, and collectors read the same actions through flow.
 */
package app.channel;

import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;

import app.ui.base.BaseViewModel;

import kotlinx.coroutines.flow.Flow;

import state.WelcomeViewState;

public final class ActionChannel extends BaseViewModel<Object, WelcomeViewState> {
    public final kotlinx.coroutines.channels.Channel channel;
    public final Flow flow;

    public abstract static class Action {
        public Action() {
        }

        public static final class Default extends Action {
            public static final Default INSTANCE = new Default();
        }
    }

    public ActionChannel() {
        // The capacity argument -2 is used with SUSPEND overflow, so a send suspends instead of
        // dropping when the buffer is full. receiveAsFlow delivers each element to only one
        // collector.
        kotlinx.coroutines.channels.Channel newChannel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.channel = newChannel;
        this.flow = FlowKt.receiveAsFlow(newChannel);
    }

    @Override
    protected final WelcomeViewState createInitialState(Object params) {
        return new WelcomeViewState();
    }

    public final kotlinx.coroutines.flow.MutableStateFlow<WelcomeViewState> stateFlow() {
        // Passes null params to the base class; createInitialState here ignores its argument.
        return initState(null);
    }
}
