/*
 * Binds each onboarding risk-factor screen item to a RecyclerView row. It picks a layout for each
 * item subtype and fills the shared view holder from whichever views that layout contains.
 * bindItem dispatches on the item's runtime type: card items set text, colors, images and Lottie
 * animations, list items feed the nested ObjectPresenterAdapter created in createViewHolder, and
 * form items prefill text fields, attach text watchers and style them through validateInput.
 * Holders are reused, so unbind undoes the decorations, watchers, animator listeners, card
 * background and visibility that bind may have changed. The text watchers re-run validateInput on
 * every edit, so the email field's colors and icons follow what the user types.
 */
package app.cards3

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cards2.GridSpacingItemDecoration
import app.chat.text.bindTextChanges
import app.chat.text.getObjectAdapter
import app.chat.text.isEmail
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.onboarding.v2.BreachesSummaryScreenItem
import com.dorlalin.core.entity.onboarding.v2.BreachesTimelineScreenItem
import com.dorlalin.core.entity.onboarding.v2.CheckBoxScreenItem
import com.dorlalin.core.entity.onboarding.v2.ValleBexTimelineScreenItem
import com.dorlalin.core.entity.onboarding.v2.DataLeakEmailEntryScreenItem
import com.dorlalin.core.entity.onboarding.v2.EmailFormScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalCompletedScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalScreenItem
import com.dorlalin.core.entity.onboarding.v2.InputScreenItem
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenItem
import com.dorlalin.core.entity.onboarding.v2.ScanningScreenItem
import com.dorlalin.core.entity.onboarding.v2.TitleScreenItem
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem
import presenter.ObjectPresenter
import presenter.ObjectPresenterAdapter
import presenter.ViewObjectPresenter
import java.util.ArrayList

class RiskFactorDelegate : ViewObjectPresenter() {
  /**
   * One holder class serves every layout returned by getLayoutResId, so every view is looked up as
   * nullable. findViewById gives null when a layout lacks that id, and bindItem and unbind then
   * skip it through safe calls.
   */
  class RiskFactorViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
    val cardView = view.findViewById<CardView?>(R.id.card_view)
    /**
     * Captured once when the holder is created, before any bind can change it. unbind restores it
     * after a WithJumboCardScreenItem has overridden the card color.
     */
    val defaultCardBackground = cardView?.cardBackgroundColor
    val imageView = view.findViewById<ImageView?>(R.id.image_view)
    val lottieView = view.findViewById<LottieAnimationView?>(R.id.lottie_view)
    val titleView = view.findViewById<TextView?>(R.id.title_text_view)
    val subtitleView = view.findViewById<TextView?>(R.id.subtitle_text_view)
    val backgroundView = view.findViewById<View?>(R.id.background_view)
    val recyclerView =
      view.findViewById<RecyclerView?>(R.id.recycler_view)

    val firstNameLayout =
      view.findViewById<TextInputLayout?>(R.id.first_name_input_layout)
    val lastNameLayout =
      view.findViewById<TextInputLayout?>(R.id.last_name_input_layout)
    val emailLayout =
      view.findViewById<TextInputLayout?>(R.id.email_input_layout)
    val firstNameEditText =
      view.findViewById<TextInputEditText?>(R.id.first_name_edit_text)
    val lastNameEditText =
      view.findViewById<TextInputEditText?>(R.id.last_name_edit_text)
    val emailEditText =
      view.findViewById<TextInputEditText?>(R.id.email_edit_text)

    val headerLottieView: LottieAnimationView? =
      view.findViewById(R.id.lottie_header_view)
    val bodyLottieView: LottieAnimationView? =
      view.findViewById(R.id.lottie_body_view)

    /**
     * Set only by the grid branches in bindItem and removed in unbind, so a reused RecyclerView
     * never stacks a second spacing decoration.
     */
    var itemDecoration: GridSpacingItemDecoration? = null
    /**
     * Collects every watcher that bindTextWatcher attaches, so unbind can detach them before the
     * holder shows another item.
     */
    val textWatchers = ArrayList<TextWatcher>()
  }

  override fun bindItem(
    viewHolder: ObjectPresenter.ViewHolder,
    model: Any,
  ) {
    // Unchecked casts: a holder or model of any other type throws ClassCastException here instead
    // of binding partly.
    viewHolder as RiskFactorViewHolder
    model as RiskFactorScreenItem
    // TitleScreenItem is tested first through this flag, so it wins the when block below even if a
    // title item also matches a later branch.
    val isTitleItem = model is TitleScreenItem

    val imageView = viewHolder.imageView
    val subtitleView = viewHolder.subtitleView

    val titleView = viewHolder.titleView


    // bind title card
    when {
      isTitleItem -> {
        model as TitleScreenItem
        val context = viewHolder.context
        titleView?.text = model.titleLabel
        titleView?.setTextColor(context.getColor(model.titleLabelColor))
        titleView?.isVisible = !model.hideTitle

        subtitleView?.text = model.subtitleLabel
        subtitleView?.setTextColor(context.getColor(model.subtitleLabelColor))
        subtitleView?.isVisible = !model.hideSubtitle

        model.imageRes?.let { resource ->
          imageView?.setImageResource(resource)
        }
        imageView?.isVisible = !model.hideImage

        // The top margin is always assigned, including 0, so a recycled title view does not keep
        // the margin from an earlier item. Example: hideImage true gives blue_margin in pixels,
        // false gives 0.
        titleView?.let {
          val param = it.layoutParams as ViewGroup.MarginLayoutParams
          param.topMargin =
            if (model.hideImage) viewHolder.resources.getDimensionPixelSize(R.dimen.blue_margin) else 0
          it.layoutParams = param
        }
      }
      model is WithJumboCardScreenItem -> {
        val context = viewHolder.context
        titleView?.text = model.titleLabel
        titleView?.setTextColor(context.getColor(model.titleLabelColor))

        subtitleView?.text = model.subtitleLabel
        subtitleView?.setTextColor(context.getColor(model.subtitleLabelColor))

        // The card color is only overridden when the model supplies one; otherwise the view keeps
        // whatever unbind restored from defaultCardBackground.
        model.backgroundColor?.let { resource ->
          viewHolder.cardView?.setCardBackgroundColor(viewHolder.context.getColor(resource))
        }

        val lottie = model.lottieRes

        val lottieView: LottieAnimationView? = viewHolder.lottieView

        // Lottie and the static image are exclusive: a non-null lottieRes shows and plays the
        // animation and hides the image, otherwise the image is shown and the animation hidden.
        if (lottie != null) {
          lottieView?.isVisible = true
          imageView?.isVisible = false
          lottieView?.setAnimation(lottie)
          lottieView?.playAnimation()
        } else {
          lottieView?.isVisible = false
          imageView?.isVisible = true

          model.imageRes?.let { resource ->
            imageView?.setImageResource(resource)
          }
        }
      }
      model is CheckBoxScreenItem -> {
        // bind checkbox items
        val recyclerView = viewHolder.recyclerView

        recyclerView?.apply {
          val context = viewHolder.context
          layoutManager = LinearLayoutManager(context)
        }
        // The null branch covers both a layout without a recycler_view and a recycler whose
        // adapter getObjectAdapter cannot return. In either case the nested list is left unbound.
        when (val adapter = recyclerView?.getObjectAdapter()) {
          null -> Unit
          else -> {
            // The checkbox presenter gets a bridge wrapping this delegate, so checkbox events from
            // the nested list reach this delegate.
            adapter.registerPresenter(
              CheckboxItemDelegate(
                CheckboxItemListenerBridge(
                  this
                )
              )
            )
            adapter.submitList(model.items)
          }
        }
      }
      model is InputScreenItem -> {
        // bind input items
        val recyclerView = viewHolder.recyclerView

        recyclerView?.apply {
          val context = viewHolder.context
          layoutManager = LinearLayoutManager(context)
        }
        when (val adapter = recyclerView?.getObjectAdapter()) {
          null -> Unit
          else -> {
            adapter.registerPresenter(
              InputFieldAdapter(
                InputItemListenerBridge(
                  this
                )
              )
            )
            adapter.submitList(model.items)
          }
        }
      }
      // The three fields follow the same order. A blank field is prefilled from the model, then a
      // watcher is attached, then validateInput styles the layout using the model's stored text
      // rather than the field's current text.
      model is InsuranceFormScreenItem -> {
        // bind insurance form fields
        val firstNameField = viewHolder.firstNameLayout
        firstNameField?.let {
          val et = it.editText
          et?.let { editText ->
            val s = editText.text
            // The field is filled only when empty or blank, so text already in the view is not
            // overwritten by the model on rebind.
            if (s == null || s.isBlank()) {
              editText.setText(model.firstNameInputItem.text)
            }
            this.bindTextWatcher(model.firstNameInputItem, editText, viewHolder)
          }
        }
        RiskFactorDelegate.validateInput(
          model.firstNameInputItem.text,
          model.firstNameInputItem,
          viewHolder
        )

        val lastNameField = viewHolder.lastNameLayout
        lastNameField?.let {
          val et = it.editText
          et?.let { editText ->
            val s = editText.text
            if (s == null || s.isBlank()) {
              editText.setText(model.lastNameInputItem.text)
            }
            bindTextWatcher(model.lastNameInputItem, editText, viewHolder)
          }
        }
        RiskFactorDelegate.validateInput(
          model.lastNameInputItem.text,
          model.lastNameInputItem,
          viewHolder
        )

        val emailField = viewHolder.emailLayout
        emailField?.let {
          val et = it.editText
          et?.let { editText ->
            val s = editText.text
            if (s == null || s.isBlank()) {
              editText.setText(model.emailInputItem.text)
            }
            this.bindTextWatcher(model.emailInputItem, editText, viewHolder)
          }
        }
        RiskFactorDelegate.validateInput(
          model.emailInputItem.text,
          model.emailInputItem,
          viewHolder
        )
      }
      model is GoalScreenItem -> {
        // Any font scale above 1 switches to a single-column list. Example: fontScale 1.0 gives
        // spanCount 2 and a grid, and 1.15 gives spanCount 1 and a LinearLayoutManager.
        val largeDisplay = viewHolder.context.resources.configuration.fontScale > 1f
        val spanCount = if (largeDisplay) 1 else 2
        val isGrid = spanCount == 2
        val recyclerView = viewHolder.recyclerView

        recyclerView?.apply {
          layoutManager = if (isGrid) {
            // The item count, the green_margin size in pixels, the span count and the display
            // density go to GridSpacingItemDecoration under its own parameter names.
            val spacing = model.items.size
            val spacingInPixels = viewHolder.resources.getDimensionPixelSize(R.dimen.green_margin)
            val density = viewHolder.resources.displayMetrics.density
            val itemDecoration = GridSpacingItemDecoration(
              itemCount = spacing,
              spacing = spacingInPixels,
              count = spanCount,
              screenWidthDp = density,
            )
            // Stored on the holder so unbind can remove this exact decoration; without that, each
            // rebind would add another one.
            viewHolder.itemDecoration = itemDecoration
            addItemDecoration(itemDecoration)
            GridLayoutManager(viewHolder.context, spanCount)
          } else {
            LinearLayoutManager(viewHolder.context)
          }
        }
        when (val adapter = recyclerView?.getObjectAdapter()) {
          null -> Unit
          else -> {
            // isGrid is passed on so the card presenter knows whether its cards sit in the
            // two-column grid or the single-column list.
            adapter.registerPresenter(
              SelectableCardAdapter(
                isGrid,
                SelectableCardClickAdapter(
                  this
                )
              )
            )
            adapter.submitList(model.items)
          }
        }
      }
      // Uses ContextCompat.getColor, so labelColor and backgroundColor must be color resource ids.
      model is GoalCompletedScreenItem -> {
        val context = viewHolder.context
        titleView?.apply {
          text = model.label
          val colorId = model.labelColor
          setTextColor(ContextCompat.getColor(context, colorId))
        }
        viewHolder.backgroundView?.apply {
          val colorId = model.backgroundColor
          setBackgroundColor(ContextCompat.getColor(context, colorId))
        }
        imageView?.apply {
          setImageResource(model.imageRes)
        }
      }
      model is EmailFormScreenItem -> {
        val field = viewHolder.emailLayout
        field?.let {
          val et = it.editText
          et?.let { editText ->
            val s = editText.text
            if (s == null || s.isBlank()) {
              editText.setText(model.emailInputItem.text)
            }
            this.bindTextWatcher(model.emailInputItem, editText, viewHolder)
          }
        }
        RiskFactorDelegate.validateInput(
          model.emailInputItem.text,
          model.emailInputItem,
          viewHolder
        )
      }
      // A resource and a JSON animation may both be given; the JSON one is set after the resource
      // one. The strings passed with the JSON are its cache keys.
      model is ScanningScreenItem -> {
        viewHolder.headerLottieView?.apply {
          model.headerLottieRes?.let {
            setAnimation(it)
          }
          model.headerLottieJSON?.let {
            setAnimationFromJson(it, "scanningLottieHeader")
          }

          playAnimation()

          // The listener calls back into this delegate. unbindItem cancels the animation if it is
          // still animating at that point, and always removes listeners.
          val animationListener = AnimationEndListener(this@RiskFactorDelegate)
          this.addAnimatorListener(animationListener)
        }

        titleView?.apply {
          text = model.titleText
          val colorId = model.titleTextColor
          setTextColor(ContextCompat.getColor(viewHolder.context, colorId))
        }
        subtitleView?.apply {
          text = model.subtitleText
          val colorId = model.subtitleTextColor
          setTextColor(ContextCompat.getColor(viewHolder.context, colorId))
        }
        viewHolder.bodyLottieView?.apply {
          // The body animation gets a font asset delegate so its text layers can resolve fonts;
          // unbind clears it again.
          setFontAssetDelegate(MediumFontProvider())
          model.bodyLottieRes?.let {
            setAnimation(it)
          }
          model.bodyLottieJSON?.let {
            setAnimationFromJson(it, "scanningLottieBody")
          }

          playAnimation()
        }
      }
      model is BreachesSummaryScreenItem -> {
        // bind recycler card
        // Same rule as the goal grid, with the spacing taken from yellow_margin and the summary
        // item count.
        val largeDisplay = viewHolder.context.resources.configuration.fontScale > 1f
        val spanCount = if (largeDisplay) 1 else 2
        val isGrid = spanCount == 2
        val recyclerView = viewHolder.recyclerView

        recyclerView?.apply {
          layoutManager = if (isGrid) {
            val spacing = model.summaryItems.size
            val spacingInPixels = viewHolder.resources.getDimensionPixelSize(R.dimen.yellow_margin)
            val density = viewHolder.resources.displayMetrics.density
            val itemDecoration = GridSpacingItemDecoration(
              itemCount = spacing,
              spacing = spacingInPixels,
              count = spanCount,
              screenWidthDp = density,
            )
            viewHolder.itemDecoration = itemDecoration
            addItemDecoration(itemDecoration)
            GridLayoutManager(viewHolder.context, spanCount)
          } else {
            LinearLayoutManager(viewHolder.context)
          }
        }
        when (val adapter = recyclerView?.getObjectAdapter()) {
          null -> Unit
          else -> {
            adapter.registerPresenter(SummaryCardAdapter(isGrid))
            adapter.submitList(model.summaryItems)
          }
        }
      }
      // the timelines only clear a reused list; these items have nothing else to bind here
      model is BreachesTimelineScreenItem || model is ValleBexTimelineScreenItem ->
        viewHolder.recyclerView?.getObjectAdapter()?.submitList(emptyList<Any>())
      // Email entry items reuse item_email_form but bind nothing here, so the form keeps whatever
      // state unbind left.
      model is DataLeakEmailEntryScreenItem -> Unit
    }
  }

  /**
   * Resets what bindItem may have changed, because the same holder can next be bound to a
   * different item type that shares its layout.
   */
  override fun unbind(viewHolder: ObjectPresenter.ViewHolder) {
    viewHolder as RiskFactorViewHolder
    val imageView = viewHolder.imageView
    imageView?.setImageDrawable(null)

    val titleView = viewHolder.titleView
    titleView?.text = null
    // Visibility goes back to shown because the title branch may have hidden these views with
    // hideTitle or hideSubtitle.
    titleView?.isVisible = true

    val subtitleView = viewHolder.subtitleView
    subtitleView?.text = null
    subtitleView?.isVisible = true

    val lottieView = viewHolder.lottieView
    if (lottieView != null) {
      if (lottieView.isAnimating) {
        lottieView.cancelAnimation()
        lottieView.removeAllAnimatorListeners()
      }
    }

    val headerLottieView = viewHolder.headerLottieView
    if (headerLottieView != null) {
      if (headerLottieView.isAnimating) {
        headerLottieView.cancelAnimation()
      }
      headerLottieView.removeAllAnimatorListeners()
    }

    val bodyLottieView = viewHolder.bodyLottieView
    if (bodyLottieView != null) {
      if (bodyLottieView.isAnimating) {
        bodyLottieView.cancelAnimation()
        bodyLottieView.removeAllAnimatorListeners()
        bodyLottieView.setFontAssetDelegate(null)
      }
    }

    val backgroundView = viewHolder.backgroundView
    backgroundView?.background = null
    // Restores the color captured when the holder was created, undoing a jumbo card's
    // backgroundColor.
    viewHolder.cardView?.setCardBackgroundColor(viewHolder.defaultCardBackground)

    // Leaves the jumbo card animation hidden; the next jumbo bind shows it again only when its
    // model has a lottieRes.
    lottieView?.isVisible = false

    // Pairs with the grid branches of bindItem, which add exactly one decoration per bind and
    // record it in itemDecoration.
    val decoration = viewHolder.itemDecoration
    decoration?.let { itemDecoration ->
      viewHolder.recyclerView?.removeItemDecoration(itemDecoration)
    }
    viewHolder.itemDecoration = null

    // The holder does not record which field each watcher belongs to, so each watcher is removed
    // from all three fields. Android ignores the removal of a listener that is not attached.
    viewHolder.textWatchers.forEach { watcher ->
      viewHolder.firstNameLayout?.editText?.removeTextChangedListener(watcher)
      viewHolder.lastNameLayout?.editText?.removeTextChangedListener(watcher)
      viewHolder.emailLayout?.editText?.removeTextChangedListener(watcher)
    }
    viewHolder.textWatchers.clear()

    // Fields are re-enabled because validateInput may have disabled their layouts through
    // item.enabled.
    viewHolder.firstNameEditText?.isEnabled = true
    viewHolder.lastNameEditText?.isEnabled = true
    viewHolder.emailEditText?.isEnabled = true
  }

  override fun areItemsTheSame(
    oldItem: Any,
    newItem: Any,
  ): Boolean {
    // Items are the same when their ids match, whatever else changed; both casts throw for objects
    // that are not RiskFactorScreenItem.
    oldItem as RiskFactorScreenItem; newItem as RiskFactorScreenItem
    return oldItem.id == newItem.id
  }

  override fun getItemClass(): Class<RiskFactorScreenItem> =
    RiskFactorScreenItem::class.java

  override fun createViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ObjectPresenter.ViewHolder {
    // Change animations are turned off on the nested list below, so submitList updates to existing
    // rows are not cross-faded.
    val view = parent.inflateLayout(viewType)
    val holder = RiskFactorViewHolder(view)
    val animator = holder.recyclerView?.itemAnimator as? SimpleItemAnimator
    animator?.supportsChangeAnimations = false
    // Each nested list gets its own ObjectPresenterAdapter here, once per holder; bindItem later
    // finds it through getObjectAdapter and registers presenters on it.
    holder.recyclerView?.adapter = ObjectPresenterAdapter()
    return holder
  }

  override fun getLayoutResId(item: Any): Int {
    // The when covers each RiskFactorScreenItem subtype listed here. Several list items share
    // item_risk_recycler_view and the two email items share item_email_form, so holders can move
    // between those types.
    val layout = when (item as RiskFactorScreenItem) {
      is TitleScreenItem -> {
        R.layout.item_risk_title
      }
      is WithJumboCardScreenItem -> {
        R.layout.item_risk_card
      }
      is CheckBoxScreenItem -> {
        R.layout.item_risk_card_recycler_view
      }
      is InputScreenItem -> {
        R.layout.item_risk_recycler_view
      }
      is InsuranceFormScreenItem -> {
        R.layout.item_risk_factor_insurance_form
      }
      is GoalScreenItem -> {
        R.layout.item_risk_recycler_view
      }
      is GoalCompletedScreenItem -> {
        R.layout.item_goal_completed
      }
      is EmailFormScreenItem -> {
        R.layout.item_email_form
      }
      is ScanningScreenItem -> {
        R.layout.risk_scanning
      }
      is BreachesSummaryScreenItem -> {
        R.layout.item_risk_recycler_view
      }
      is BreachesTimelineScreenItem -> {
        R.layout.item_risk_recycler_view
      }
      is DataLeakEmailEntryScreenItem -> {
        R.layout.item_email_form
      }
      is ValleBexTimelineScreenItem -> {
        R.layout.item_risk_recycler_view
      }
    }
    return layout
  }

  companion object {

    /**
     * Dispatches on item.id: "firstName" and "lastName" only copy the item's error, showError,
     * enabled, hint and label values onto their layout and ignore input. "email" also colors the
     * layout from input. Any other id does nothing. It is called from bindItem with the model's
     * text and from each text watcher with the live text.
     */
    @JvmStatic
    fun validateInput(
      input: String?,
      item: InputItem,
      holder: RiskFactorViewHolder,
    ) {
      val context = holder.context
      when (item.id) {
        "firstName" -> {
          (holder.firstNameLayout)?.also { textInputLayout ->
            textInputLayout.error = item.errorLabel
            textInputLayout.isErrorEnabled = item.showError
            textInputLayout.isEnabled = item.enabled
            textInputLayout.helperText = item.hintLabel
            textInputLayout.hint = item.label
          }
        }
        "lastName" -> {
          (holder.lastNameLayout)?.also { textInputLayout ->
            textInputLayout.error = item.errorLabel
            textInputLayout.isErrorEnabled = item.showError
            textInputLayout.isEnabled = item.enabled
            textInputLayout.helperText = item.hintLabel
            textInputLayout.hint = item.label
          }
        }
        "email" -> {
          (holder.emailLayout)?.also { textInputLayout ->
            val helperColor: Int
            val strokeColor: Int
            val drawable: Drawable?
            val isError: Boolean

            // Three cases: blank or null input gets neutral colors and no icon; input for which
            // isEmail() is true gets jumbo_green with a checkmark end icon; anything else gets
            // jumbo_red and error mode. Example: "a@b" is red unless isEmail() accepts it.
            when {
              input.isNullOrBlank() -> {
                helperColor = context.getColor(R.color.secondary_text)
                strokeColor = context.getColor(R.color.mtrl_outlined_stroke_color)
                isError = false
                drawable = null
              }
              input.isEmail() -> {
                helperColor = context.getColor(R.color.jumbo_green)
                strokeColor = context.getColor(R.color.jumbo_green)
                isError = false
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_green_checkmark)
              }
              else -> {
                helperColor = context.getColor(R.color.jumbo_red)
                strokeColor = context.getColor(R.color.jumbo_red)
                isError = true
                drawable = null
              }
            }
            val colorStateList = ColorStateList.valueOf(helperColor)
            textInputLayout.apply {
              this.hint = item.label
              this.error = item.errorLabel
              this.isEnabled = item.enabled
              this.setHintTextColor(colorStateList)
              this.setBoxStrokeColor(strokeColor)
              this.setHelperTextColor(colorStateList)
              // In error mode the helper text is cleared and the error line shows instead.
              // Otherwise error mode is turned off and the end icon is set, which is null in the
              // blank case, so a checkmark from an earlier valid input is removed.
              if (isError) {
                this.helperText = null
                this.setErrorIconDrawable(R.drawable.ic_concern)
                this.setErrorTextColor(colorStateList)
                this.isErrorEnabled = true
              } else {
                this.isErrorEnabled = false
                this.helperText = item.hintLabel
                this.setEndIconDrawable(drawable)
                this.setEndIconTintList(ColorStateList.valueOf(strokeColor))
              }
              // make links in the helper text tappable
              val helper = this.findViewById<TextView?>(R.id.textinput_helper_text)
              helper?.apply {
                linksClickable = true
                movementMethod = LinkMovementMethod.getInstance()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Every call attaches one more watcher and records it on the holder. unbind must run before the
   * next bind, or watchers pile up and validate against stale items.
   */
  fun bindTextWatcher(
    item: InputItem,
    editText: EditText,
    holder: RiskFactorViewHolder
  ) {
    // Each text change re-runs validateInput with the new text and the InputItem captured at bind
    // time, so the email styling follows the user's typing.
    val subscription = editText.bindTextChanges { newValue ->
      validateInput(newValue, item, holder)
    }
    holder.textWatchers.add(subscription)
  }
}
