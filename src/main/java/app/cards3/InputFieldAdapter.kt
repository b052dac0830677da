/*
 * Shows one InputItem as a Material text field inside a presenter-driven list and reports each
 * edit back as a new InputItem. Binding first writes the model's state into the field, then styles
 * it, then attaches a text watcher. Each keystroke restyles the field and hands the listener a
 * copy of the bound model with the new text. Recycling detaches that watcher, so a reused holder
 * never reports edits for a model it no longer shows. The companion's styling routine acts only on
 * e-mail and person-name input types, and colours the field red, blue or green from the current
 * text.
 */
package app.cards3

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.chat.text.bindTextChanges
import app.chat.text.isEmail
import app.chat.text.isValidName
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

/**
 * Presents an editable text field for an [InputItem] and styles it as e-mail or name input is validated.
 */

class InputFieldAdapter(
    private val listener: InputItemListener,
) : ViewObjectPresenter(R.layout.item_input_text_field) {

    /**
     * Receives every edited copy; the adapter does not change its own model, so the receiver must
     * store the copy and resubmit it.
     */
    fun interface InputItemListener {
        fun onItemChanged(item: InputItem)
    }

    override fun getItemClass(): Class<InputItem> = InputItem::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ObjectPresenter.ViewHolder {
        val view = inflateLayout(parent, viewType)
        return InputViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, model: Any) {
        val viewHolder = viewHolder as InputViewHolder
        model as InputItem

        val context = viewHolder.context

        viewHolder.layout.isEnabled = model.enabled
        viewHolder.editText.apply {
            isEnabled = model.enabled
            setText(model.text)
            inputType = model.inputType
        }

        viewHolder.layout.apply {
            hint = model.label
            placeholderText = model.hintLabel
            error = model.errorLabel
            isErrorEnabled = model.showError
        }

        // Styles the field before any typing so that a prefilled invalid value shows its error as
        // soon as it is bound; a null text is checked as an empty string.
        applyValidationStyle(context, viewHolder.layout, model.text ?: "", model.inputType)

        // The watcher is attached after setText, so the value written during binding does not
        // reach the listener as an edit; the watcher is kept so recycle can remove it.
        viewHolder.textWatcher = viewHolder.editText.bindTextChanges { newValue ->
            applyValidationStyle(context, viewHolder.layout, newValue ?: "", model.inputType)

            // Copies from the model captured at bind time, so each emitted item differs from the
            // bound one only in its text, never in changes made by earlier callbacks.
            val newItem = model.copy(text = newValue)
            listener.onItemChanged(newItem)
        }
    }

    /**
     * Without this removal a reused holder would keep the old watcher, and edits made for the next
     * model would also be sent as copies of the previous one.
     */
    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        viewHolder as InputViewHolder

        viewHolder.textWatcher?.let {
            viewHolder.editText.removeTextChangedListener(it)
        }

        viewHolder.textWatcher = null
    }

    /**
     * Rows are matched by id, so an edited copy keeps its place in the list while its contents
     * differ.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as InputItem; newItem as InputItem
        return oldItem.id == newItem.id
    }

    /**
     * Uses full equality, so any changed property, the text included, counts as new content and
     * the row is rebound.
     */
    override fun areContentsEqual(oldItem: Any, newItem: Any): Boolean {
        oldItem as InputItem; newItem as InputItem
        return oldItem == newItem
    }



    companion object {
        /**
         * Applies one of three looks to the layout, and every path clears the helper text.
         */
        fun applyValidationStyle(
            context: Context,
            layout: TextInputLayout,
            currentText: String,
            inputType: Int
        ) {
            // Only run validation if we are in an Email or Name input state
            val isEmailInput = inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            val isNameInput = inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME

            // The inputType must equal a variation constant exactly; any other value leaves the
            // layout's current styling untouched.
            if (!isEmailInput && !isNameInput) {
                return
            }

            // Non-blank text that fails its check gets the red error look and returns at once, so
            // isValid can only be false when the text is blank.
            val isValid = if (isEmailInput) {
                if (!currentText.isBlank() && !currentText.isEmail()) {
                    val color = context.getColor(R.color.jumbo_red)
                    val colorStateList = ColorStateList.valueOf(color)

                    layout.apply {
                        helperText = null
                        setErrorIconDrawable(R.drawable.ic_concern)
                        setErrorTextColor(colorStateList)
                        setBoxStrokeColor(color)
                        isErrorEnabled = true
                        setHintTextColor(colorStateList)
                        error = context.getString(R.string.invalid_email_error)
                    }
                    return
                }
                // Non-blank text reaching here has passed the check, so the value only decides
                // between the blue and green looks.
                currentText.isEmail()
            } else {
                if (!currentText.isBlank() &&  !currentText.isValidName()) {
                    val color = context.getColor(R.color.jumbo_red)
                    val colorStateList = ColorStateList.valueOf(color)

                    layout.apply {
                        helperText = null
                        setErrorIconDrawable(R.drawable.ic_concern)
                        setErrorTextColor(colorStateList)
                        setBoxStrokeColor(color)
                        isErrorEnabled = true
                        setHintTextColor(colorStateList)
                        error = context.getString(R.string.invalid_name_error)
                    }
                    return
                }
                currentText.isValidName()
            }

            // Neutral blue look for the blank case: the error and end icon are cleared, so an
            // empty field shows neither an error nor a checkmark.
            if (!isValid) {
                val color = context.getColor(R.color.blue_medium)
                val colorStateList = ColorStateList.valueOf(color)

                layout.apply {
                    isErrorEnabled = false
                    endIconDrawable = null
                    helperText = null
                    setBoxStrokeColor(color)
                    setHintTextColor(colorStateList)
                }

                return
            }

            // Green look with a tinted checkmark end icon; turning the error off here removes any
            // red error left from an earlier keystroke.
            val color = context.getColor(R.color.jumbo_green)

            val colorStateList = ColorStateList.valueOf(color)
            layout.apply {
                isErrorEnabled = false
                endIconDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_green_checkmark)
                helperText = null
                setBoxStrokeColor(color)
                setHintTextColor(colorStateList)
                setEndIconTintList(colorStateList)
            }

        }
    }

    /**
     * The watcher field is null until bound and is reset to null on recycle.
     */
    class InputViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
        val layout: TextInputLayout = view.findViewById(R.id.input_layout)
        val editText: TextInputEditText = view.findViewById(R.id.edit_text)
        var textWatcher: TextWatcher? = null
    }
}
