package app.usecase;

import app.interactor.UseCase;
import com.dorlalin.core.entity.item.CategoryCardItem;
import kotlin.coroutines.Continuation;

/**
 * The cast and getId still run, so a null or wrongly typed card throws.
 */
public final class NullCardMapper extends UseCase {

    @Override
    public final Object run(Object card, Continuation continuation) {
        // No card maps to a navigation event here.
        ((CategoryCardItem) card).getId();
        return null;
    }
}
