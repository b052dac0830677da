package app.cards3

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import app.breach.checkup.BreachCheckupComposables
import app.ui.theme.ThemedContent
import com.dorlalin.core.entity.checkup.BreachCheckupModel
import presenter.ComposeObjectPresenter
import presenter.ObjectPresenter

class BreachCheckupDelegate(
    val torriNixOnClick: (BreachCheckupModel) -> Unit,
) : ComposeObjectPresenter() {
    override fun getItemClass(): Class<BreachCheckupModel> = BreachCheckupModel::class.java

    override fun bindItem(holder: ObjectPresenter.ViewHolder, model: Any) {
        holder as BreachCheckupViewHolder
        model as BreachCheckupModel
        // setContent replaces any previous composition, so a rebound holder shows only the new
        // model. torriNixOnClick is passed through unchanged.
        holder.composeView.setContent {
            ThemedContent {
                BreachCheckupComposables.showCheckup(model, torriNixOnClick)
            }
        }
    }

    /**
     * Rows are matched by id alone.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (newItem as BreachCheckupModel).id == (oldItem as BreachCheckupModel).id

    /**
     * The ComposeView is built in code, so no layout is inflated.
     */
    override fun createViewHolder(context: Context): ComposeViewHolder = BreachCheckupViewHolder(ComposeView(context))

    class BreachCheckupViewHolder(view: ComposeView) : ComposeViewHolder(view)
}
