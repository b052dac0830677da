/*
 * Shows each BreachCheckupModel in a list as Compose content inside a ComposeView, using the
 * ComposeObjectPresenter base class. createViewHolder makes the view, and bindItem fills it with
 * the themed checkup content, which receives torriNixOnClick.
 */
package app.cards3

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import app.breach.checkup.showCheckup
import app.ui.theme.ThemedContent
import com.dorlalin.core.entity.checkup.BreachCheckupModel
import presenter.ComposeObjectPresenter
import presenter.ObjectPresenter
import presenter.ComposeObjectPresenter.ComposeViewHolder

class BreachCheckupDelegate(
    val torriNixOnClick: (BreachCheckupModel) -> Unit,
) : ComposeObjectPresenter<BreachCheckupModel, BreachCheckupDelegate.BreachCheckupViewHolder>() {
    override fun getItemClass(): Class<BreachCheckupModel> = BreachCheckupModel::class.java

    override fun bindItem(holder: BreachCheckupViewHolder, model: BreachCheckupModel) {
        // setContent replaces any previous composition, so a rebound holder shows only the new
        // model. torriNixOnClick is passed through unchanged.
        holder.composeView.setContent {
            ThemedContent {
                showCheckup(model, torriNixOnClick)
            }
        }
    }

    /**
     * Items count as the same entry whenever their id matches, whatever their other fields hold.
     */
    override fun isItemSame(oldItem: BreachCheckupModel, newItem: BreachCheckupModel): Boolean = newItem.id == oldItem.id

    /**
     * Each holder gets its own ComposeView built from the given context, and its content stays
     * empty until bindItem runs.
     */
    override fun createViewHolder(context: Context): BreachCheckupViewHolder = BreachCheckupViewHolder(ComposeView(context))

    class BreachCheckupViewHolder(view: ComposeView) : ComposeViewHolder(view)
}
