/*
 * Reacts to each app event handed to a coroutine block that is bound to one protection category
 * and its view model. create copies the captured category and view model into a new instance and
 * stores the incoming event on it. invoke calls create and then runs invokeSuspend on that new
 * instance, which branches on the event's type. A family-invite event does something only when the
 * category is FAMILY: it combines the family screen use case's flow with a PullFamilyStateAction.
 * Every other event reruns refreshCategoryScreen for the category.
 */
package app.cards;

import androidx.fragment.app.q0_2;

import app.briefing.BriefingController;
import com.dorlalin.core.entity.protection.ProtectionCategory;
import app.event.AppEvent;
import family.invite.FamilyInviteFlowEvent;

@qj.e_2(c = "com.dorlalin.logic.viewmodel.protection.ProtectionCategoryViewModel$observeEventsFlow$5", f = "ProtectionCategoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveEventsFlowLambda extends qj.i_2 implements vj.p_2
{
    public final ProtectionCategory category;
    public final ProtectionCategoryViewModel viewModel;
    // Set only by create, before invokeSuspend reads it. A null event fails the instanceof test,
    // so it takes the refresh branch.
    public Object event;
    
    @Override
    public final Object invokeSuspend(final Object o)
    {
        final pj.a_2 coroutine_SUSPENDED = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1(o);
        final AppEvent appEvent = (AppEvent)this.event;
        // Family invite events may reload the family screen; any other event refreshes the category.
        if (appEvent instanceof FamilyInviteFlowEvent)
        {
            // Family invite events for any category other than FAMILY fall through and change
            // nothing.
            if (this.category == ProtectionCategory.FAMILY)
            {
                q0_2.J(new kotlinx.coroutines.flow.b0_2(BriefingController.flowOnDispatcher(this.viewModel.myFamilyScreenUseCase, true), new PullFamilyStateAction(this.viewModel, null)), androidx.constraintlayout.widget.i_2.e0(this.viewModel));
            }
        }
        else
        {
            // Any non-invite event, including null, refreshes the captured category with false as
            // the second argument.
            this.viewModel.refreshCategoryScreen(this.category, false);
        }
        return kj.p_2.a;
    }
    
    public ObserveEventsFlowLambda(final ProtectionCategory category, final ProtectionCategoryViewModel viewModel, final oj.d<? super ObserveEventsFlowLambda> completion) {
        super(2, (oj.d) completion);
        this.category = category;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke builds a fresh instance through create, so concurrent events never overwrite
        // each other's event field.
        return ((ObserveEventsFlowLambda)(Object)create((AppEvent)o, (oj.d)o2)).invokeSuspend(kj.p_2.a);
    }
    
    @Override
    public final oj.d<kj.p_2> create(final Object event, final oj.d<?> completion) {
        // A new instance is created instead of mutating this one, so the captured category and
        // view model are carried over while the event stays per call.
        final ObserveEventsFlowLambda observeEventsFlowLambda = new ObserveEventsFlowLambda(this.category, this.viewModel, (oj.d)completion);
        observeEventsFlowLambda.event = event;
        return (oj.d<kj.p_2>)(oj.d)observeEventsFlowLambda;
    }
}
