package app.channel;

import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;

import app.interactor.UseCase;
import app.ui.base.BaseViewModel;

import kotlinx.coroutines.flow.Flow;

import result.ProcessResult;

public final class ActionChannel extends BaseViewModel {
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
        kotlinx.coroutines.channels.Channel newChannel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.channel = newChannel;
        this.flow = FlowKt.receiveAsFlow(newChannel);
    }

    @Override
    public final Object process(Object obj) {
        // The cast throws ClassCastException for any non-null argument other than a
        // UseCase.Companion; otherwise a new ProcessResult is returned regardless of input.
        UseCase.Companion companion = (UseCase.Companion) obj;
        return new ProcessResult();
    }
}
