package spacing

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.core.entity.shared.FeatureTitleModel
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

/** Presents a list's FeatureTitleModel as a title row laid out with the given [spacing]. */
class ItemSpacingWrapper(private val spacing: ItemSpacing) : ViewObjectPresenter() {

    override fun getModelClass(): Class<*> = FeatureTitleModel::class.java

    override fun createViewHolder(parent: ViewGroup, layoutId: Int): ObjectPresenter.ViewHolder {
        val title = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = spacing.topMargin
                bottomMargin = spacing.bottomMargin
            }
            setPadding(spacing.horizontalSpacing, spacing.verticalSpacing, spacing.horizontalSpacing, spacing.verticalSpacing)
            textSize = textSize / resources.displayMetrics.scaledDensity * spacing.textScale
        }
        return ObjectPresenter.ViewHolder(title)
    }

    override fun onBindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {
        (viewHolder.itemView as TextView).text = (item as FeatureTitleModel).title
    }
}
