/*
 * Implements a call-to-action bar that holds an info text, a primary button and a tertiary button,
 * styled from XML attributes and adjusted afterwards through setters. The init block reads the
 * styled attributes and inflates one of two layouts. It then finds the views by id, applies
 * background, texts, colors, icon, icon gravity, enabled flags and tertiary visibility, recycles
 * the attributes, and sets inset handling. After init, primaryButton and ctaButton refer to the
 * same button, so setters working through either affect one view. Tertiary visibility follows one
 * rule in both init and setTertiaryButtonVisibility: INVISIBLE becomes GONE unless the
 * showDisabledSecondaryCta boolean resource is true.
 */
package com.dorlalin.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.text.updateViewInsets
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.dorlalin.R

public class CtaButtonSection @JvmOverloads constructor(
  ctx: Context,
  set: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(ctx, set, defStyleAttr) {

  /**
   * These are nullable because the chosen layout may lack an id, and every setter uses safe calls
   * so a missing view is simply skipped.
   */
  private var infoText: TextView? = null
  private var ctaButton: MaterialButton? = null
  var tertiaryButton: MaterialButton? = null
  var primaryButton:MaterialButton? = null

  /**
   * This has the same effect as setCtaButtonEnabled while primaryButton still points at the button
   * init assigned, but the property is public and can be reassigned.
   */
  public fun setPrimaryEnabled(enabled: Boolean) {
    primaryButton?.isEnabled = enabled
  }

  init {
    val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    // All attribute reads must come before a.recycle() below.
    val a = ctx.obtainStyledAttributes(set, R.styleable.CtaButtonSection)

    // ctaSectionLayout picks the layout: 1, the default, selects item_cta_section, and any other
    // value selects item_cta_section_two. Both layouts must define the ids looked up below, or the
    // matching setters do nothing.
    val resUsed:Int = if(a.getInt(R.styleable.CtaButtonSection_ctaSectionLayout, 1) == 1){
      R.layout.item_cta_section
    }else{
      R.layout.item_cta_section_two
    }

    inflater.inflate(resUsed, this)
    elevation = 0f

    infoText = findViewById(R.id.info_text)
    ctaButton = findViewById(R.id.cta_button)
    tertiaryButton = findViewById(R.id.tertiary_button)

    val backgroundRes: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionBackground, R.color.interface_background)
    val ctaBgRes: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionButtonBackground, R.color.color_states_primary_cta_bg)
    val ctaTextRes: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionButtonTextColor, R.color.color_states_primary_cta_text)
    // The defaults of 0 here and below mean "not set", and each later step is skipped when it sees
    // 0 so the layout's own value stays.
    val tertiaryCtaTextRes: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionTertiaryTextColor, 0)
    val infoTextRes: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionInfoTextColor, R.color.primary_text)
    val customInfoText: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionInfoText, 0)
    val customCtaText: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionButtonText, 0)
    val customCtaIcon: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionButtonIcon, 0)
    val ctaEnabled = a.getBoolean(R.styleable.CtaButtonSection_ctaSectionButtonEnabled, true)

    val customTertiaryCtaText: Int = a.getResourceId(R.styleable.CtaButtonSection_ctaSectionTertiaryText, 0)
    val tertiaryCtaEnabled = a.getBoolean(R.styleable.CtaButtonSection_ctaSectionTertiaryEnabled, true)


    // ctaSectionTertiaryVisibility sets the tertiary visibility: 0 is VISIBLE, 1 (the default) is INVISIBLE, and
    // anything else is GONE.
    val tertiaryCtaVisibility:Int = a.getInt(R.styleable.CtaButtonSection_ctaSectionTertiaryVisibility, 1)
    val visibilityMode = when(tertiaryCtaVisibility) {
        0 -> View.VISIBLE
        1 -> View.INVISIBLE
        else -> View.GONE
    }

    setBackgroundResource(backgroundRes)
      // A disabled (invisible) tertiary button is hidden entirely unless the resources allow showing it
      val initialFinalVisibility = if(visibilityMode == View.INVISIBLE &&  !resources.getBoolean(R.bool.showDisabledSecondaryCta)) {
        View.GONE
      }else visibilityMode


    val gravity =  a.getInt(R.styleable.CtaButtonSection_ctaSectionGravity, MaterialButton.ICON_GRAVITY_TEXT_START)

    // Primary Button visibility/value
    ctaButton?.visibility = VISIBLE

    // Initialize primary button
    primaryButton = ctaButton

    // Without ctaSectionInfoText the info text is hidden, but its color is still applied so text
    // set later uses it.
    infoText?.let {
      if (customInfoText == 0) {
        it.visibility = GONE
      } else {
        it.visibility = View.VISIBLE
        it.text = context.getText(customInfoText)
      }
      it.setTextColor(context.getColorStateList(infoTextRes))
    }

    if (customCtaText != 0) {
      primaryButton?.text = context.getText(customCtaText)
    }

    tertiaryButton?.let {
        it.visibility = initialFinalVisibility
    }

    if(customTertiaryCtaText != 0){
        tertiaryButton?.text = context.getText(customTertiaryCtaText)
    }
      if(tertiaryCtaTextRes != 0){
          tertiaryButton?.let {
              it.setTextColor(ContextCompat.getColor(context, tertiaryCtaTextRes) )
          }
      }


    // One color state list tints the text, the compound drawables and the MaterialButton icon, so
    // all three follow the button's enabled and pressed states together.
    primaryButton?.let {
      val ctaColorStateList = context.getColorStateList(ctaTextRes)
      it.setTextColor(ctaColorStateList)

        TextViewCompat.setCompoundDrawableTintList(it, ctaColorStateList)


        it.iconTint = ctaColorStateList
      it.backgroundTintList = context.getColorStateList(ctaBgRes)
      it.iconGravity = gravity
      if (customCtaIcon != 0) {
        it.icon = ResourcesCompat.getDrawable(resources, customCtaIcon, context.theme)
      }
    }

      tertiaryButton?.let {
          it.isEnabled = tertiaryCtaEnabled
      }

    // The enabled flags are set after all styling, and their defaults are true.
    primaryButton?.let {
      it.isEnabled = ctaEnabled
    }

    // Recycling returns the TypedArray, and no attribute may be read after this point.
    a.recycle()

      updateViewInsets {
          configurePadding(LandscapeBlock)
          configureMargin(PortraitBlock)
      }
  }

  /**
   * A null value clears the text but leaves visibility alone, so an info text hidden in init stays
   * hidden until setInfoTextVisibility(true).
   */
  public fun setInfoText(textRes: Int?) {
    if (textRes == null) {
      infoText?.text = ""
    } else {
      infoText?.text = context.getText(textRes)
    }
  }

  public fun getCtaButtonText(): String? {
    return ctaButton?.text?.toString()
  }

  public fun setCtaButtonText(text: String?) {
    ctaButton?.text = text
  }

  /**
   * A null resource clears the button text instead of keeping the current label.
   */
  public fun setCtaButtonText(textRes: Int?) {
    if (textRes == null) {
      ctaButton?.text = ""
    } else {
      ctaButton?.text = context.getText(textRes)
    }
  }

  public fun setCtaButtonIcon(drawable: Drawable?) {
    ctaButton?.icon = drawable
  }

  /**
   * The argument is a drawable resource id, resolved against the current theme.
   */
  public fun setCtaButtonIcon(drawable: Int) {
    ctaButton?.icon = ResourcesCompat.getDrawable(resources, drawable, context.theme)
  }

  public fun setCtaButtonEnabled(enabled: Boolean) {
    ctaButton?.isEnabled = enabled
  }

  /**
   * bgColor is a color resource id, not a color int, because it goes through getColorStateList.
   */
  public fun setCtaButtonColor(bgColor: Int) {
    ctaButton?.backgroundTintList = ContextCompat.getColorStateList(context, bgColor)
  }

  public fun setCtaButtonClickListener(listener: () -> Unit) {
    ctaButton?.setOnClickListener { listener() }
  }

  /**
   * A movement method is installed only when enabling, so passing false leaves any earlier
   * LinkMovementMethod in place.
   */
  public fun setInfoTextLinkClickable(isClickable: Boolean) {
    infoText?.setLinksClickable(isClickable)
    if (isClickable) {
      infoText?.movementMethod = LinkMovementMethod.getInstance()
    }
  }

  public fun setTertiaryButtonClickListener(listener: () -> Unit) {
    tertiaryButton?.setOnClickListener { listener() }
  }

  public fun setTertiaryText(textRes: Int?) {
    if (textRes == null) {
      tertiaryButton?.text = ""
    } else {
      tertiaryButton?.text = context.getText(textRes)
    }
  }
  public fun setTertiaryText(text: String?) {
    tertiaryButton?.text = text
  }

  /**
   * As with the primary button, bgColor is a color resource id.
   */
  public fun setTertiaryButtonColor(bgColor: Int) {
    tertiaryButton?.backgroundTintList = ContextCompat.getColorStateList(context, bgColor)
  }

  public fun setInfoText(s: CharSequence?) {
    infoText?.let {infoText -> infoText.text = s}
  }

  public fun setInfoTextVisibility(visible: Boolean) {
    infoText?.visibility = if (visible) VISIBLE else GONE
  }
  /**
   * Uses the same rule as init, so VISIBLE and GONE pass through, while INVISIBLE becomes GONE
   * unless showDisabledSecondaryCta is true.
   */
  public fun setTertiaryButtonVisibility(ButtonVisibility: Int) {
        val finalButtonVisibility = if(ButtonVisibility == View.INVISIBLE && !resources.getBoolean(R.bool.showDisabledSecondaryCta)) View.GONE else ButtonVisibility

      tertiaryButton?.let {
          it.visibility = finalButtonVisibility
      }
  }
}
