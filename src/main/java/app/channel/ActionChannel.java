package app.channel;

import androidx.activity.s_2;
import androidx.fragment.app.q0_2;

import app.interactor.UseCase;
import app.ui.base.BaseViewModel;

import kotlinx.coroutines.flow.e_2;

import result.ProcessResult;

public final class ActionChannel extends BaseViewModel {
    public final mm.a_2 channel;
    public final e_2 flow;

    public abstract static class Action {
        public Action() {
        }

        public static final class Default extends Action {
            public static final Default INSTANCE = new Default();
        }
    }

    public ActionChannel() {
        mm.a_2 newChannel = s_2.j(-2, null, 6);
        this.channel = newChannel;
        this.flow = q0_2.L(newChannel);
    }

    @Override
    public final Object process(Object obj) {
        // The cast throws ClassCastException for any non-null argument other than a
        // UseCase.Companion; otherwise a new ProcessResult is returned regardless of input.
        UseCase.Companion companion = (UseCase.Companion) obj;
        return new ProcessResult();
    }
}
