/*
 * Binds CheckboxItem models to checkbox rows whose layout is picked per item style. bindItem sizes
 * the large style, fills the image, label, check state, border and badge or chevron, and wires two
 * paths back to the listener: a kind 0 CheckedChangeListener on the box and a type 0
 * ItemClickListener on the row. Both paths report a copy of the item with the new checked value
 * and leave the bound model unchanged. recycle undoes the binding so a reused holder starts from
 * fixed defaults.
 */
package app.cards3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.dorlalin.R
import com.dorlalin.core.entity.form.CheckboxItem
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

class CheckboxItemDelegate(
    listener: CheckboxItemListener,
) : ViewObjectPresenter(0) {
    val listener: CheckboxItemListener = listener

    override fun getItemClass(): Class<CheckboxItem> = CheckboxItem::class.java

    /**
     * Every style maps to its own layout, so a view found in one layout may be absent in another,
     * and the holder's fields are nullable and used null-safely.
     */
    override fun getLayoutResId(model: Any): Int = when ((model as CheckboxItem).style) {
        CheckboxItem.Style.SINGLE_SELECTION -> R.layout.item_single_selection_checkbox
        CheckboxItem.Style.SINGLE_SELECTION_LARGE -> R.layout.item_single_selection_large_checkbox
        CheckboxItem.Style.SMALL_IMAGE -> R.layout.item_small_image_checkbox
        CheckboxItem.Style.LABEL_ONLY -> R.layout.item_checkbox_label_only
        CheckboxItem.Style.DEFAULT -> R.layout.item_checkbox
    }

    override fun bindItem(holder: ViewHolder, model: Any) {
        holder as CheckboxViewHolder
        model as CheckboxItem
        // Only the large single-selection style gets a fixed height. A font scale above 1, such as
        // 1.15, picks the extra large dimension, and 1.0 or less picks the default large one. The
        // params are assigned back so the new height takes effect.
        if (model.style == CheckboxItem.Style.SINGLE_SELECTION_LARGE) {
            val fontScale = holder.resources.configuration.fontScale
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = if (fontScale > 1) {
                holder.resources.getDimensionPixelSize(R.dimen.extra_large_checkbox_default_height)
            } else {
                holder.resources.getDimensionPixelSize(R.dimen.large_checkbox_default_height)
            }
            holder.itemView.layoutParams = layoutParams
        }

        // A null image leaves the image view untouched here, and recycle is what clears an earlier
        // drawable.
        model.image?.let { imageId ->
            holder.imageView?.setImageResource(imageId)
        }
        holder.titleView?.text = model.label
        // isChecked is set before this bind's listener is attached, and listeners of kind 0 report
        // only pressed buttons, so the state set here is not reported back.
        holder.checkBox?.let {
            it.isEnabled = model.enabled
            it.isChecked = model.checked
            it.setOnCheckedChangeListener(CheckedChangeListener(0, this, model))
        }

        holder.bottomBorderView?.visibility = if (model.showBottomBorder) View.VISIBLE else View.GONE

        holder.checkboxItemView?.setOnClickListener(
            ItemClickListener(
                primary = holder,
                owner = this,
                secondary = model,
                type = 0,
            ),
        )

        val badgeCount = model.badgeCount
        val badgeView = holder.badgeView
        val chevronView = holder.chevronView
        // With no badge count, the chevron shows and the badge hides. With a count such as 3, the
        // chevron hides and the badge shows the text "3".
        if (badgeCount == null) {
            chevronView?.visibility = View.VISIBLE
            badgeView?.visibility = View.GONE
        } else {
            chevronView?.visibility = View.GONE
            badgeView?.visibility = View.VISIBLE
            holder.badgeTextView?.text = badgeCount.toString()
        }
    }

    /**
     * Identity is by id alone. areContentsEqual then compares whole items with equals, so a
     * changed label or checked flag counts as a content change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as CheckboxItem).id == (newItem as CheckboxItem).id

    override fun areContentsEqual(oldItem: Any, newItem: Any): Boolean = (oldItem as CheckboxItem) == (newItem as CheckboxItem)

    /**
     * Listeners are cleared first, so resetting isChecked to false reports nothing. After that,
     * the border and chevron are shown and the badge is hidden.
     */
    override fun recycle(holder: ViewHolder) {
        holder as CheckboxViewHolder
        holder.checkboxItemView?.setOnClickListener(null)
        holder.imageView?.setImageDrawable(null)
        holder.titleView?.text = null
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox?.isChecked = false
        holder.bottomBorderView?.visibility = View.VISIBLE
        holder.chevronView?.visibility = View.VISIBLE
        holder.badgeView?.visibility = View.GONE
        holder.badgeTextView?.text = null
    }

    override fun createViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder = CheckboxViewHolder(inflateLayout(parent, layoutResId))

    /**
     * Receives the item copy carrying the new checked value, from either the box or the row click.
     */
    fun interface CheckboxItemListener {
        fun onCheckboxChanged(checkboxItem: CheckboxItem)
    }

    /**
     * Each lookup yields null when the inflated layout lacks that id.
     */
    class CheckboxViewHolder(itemView: View) : ViewHolder(itemView) {
        val checkboxItemView: View? = itemView.findViewById(R.id.checkbox_item)
        val imageView: ImageView? = itemView.findViewById(R.id.image_view)
        val checkBox: MaterialCheckBox? = itemView.findViewById(R.id.checkbox)
        val titleView: TextView? = itemView.findViewById(R.id.title_text_view)
        val bottomBorderView: View? = itemView.findViewById(R.id.bottom_border)
        val chevronView: ImageView? = itemView.findViewById(R.id.chevron)
        val badgeView: View? = itemView.findViewById(R.id.badgeView)
        val badgeTextView: TextView? = itemView.findViewById(R.id.badgeTextView)
    }
}
