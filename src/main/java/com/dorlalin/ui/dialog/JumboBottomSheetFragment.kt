/*
 * Shows a bottom sheet with an optional title and a vertical list of text buttons, which it builds
 * in code inside an inflated constraint layout. SheetBuilder collects labels, colour flags and
 * click actions. It then creates a sheet, copies them into the sheet's public `buttons` and
 * `title`, and shows it under a tag. The sheet inflates its layout in onCreateView and sizes its
 * window in onResume. In onViewCreated it either closes a recreated base-class sheet, or expands
 * in landscape and calls populateViews. A button click runs its action with the sheet and then
 * dismisses it, and onDismiss then runs dismissCallback.
 */
package com.dorlalin.ui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorlalin.R
import databinding.DisconnectSheetBinding
import app.chat.text.digitPattern
import androidx.viewbinding.ViewBindings

open class JumboBottomSheetFragment : BottomSheetDialogFragment() {
    class SheetBuilder {
        /**
         * Each entry holds a nullable label, a flag that tints the text jumbo_red, and the action
         * run with the sheet on click; insertion order is display order.
         */
        private val buttons: ArrayList<Triple<String?, Boolean, (JumboBottomSheetFragment) -> Unit>> = arrayListOf()
        var title: String? = null
        /**
         * Private and never reassigned, so every sheet made by this builder gets this no-op object
         * as its dismissCallback.
         */
        private val onDismiss: () -> Unit = SheetDefaultAction

        fun addButton(
            label: String,
            onClickListener: (JumboBottomSheetFragment) -> Unit,
        ) {
            // The colour flag is always stored as false here, so these buttons keep the style's
            // colour.
            buttons.add(Triple(label, false, onClickListener))
        }

        fun show(fragmentManager: FragmentManager) {
            // If the manager already holds a fragment tagged TAG, the call does nothing, so this
            // path never stacks two sheets.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                JumboBottomSheetFragment().apply {
                    // Copies the entries into the new sheet's own list; the action lambdas
                    // themselves are shared.
                    buttons.addAll(this@SheetBuilder.buttons)
                    this.title = this@SheetBuilder.title
                    dismissCallback = onDismiss
                    // With two arguments this resolves to DialogFragment.show on the new sheet,
                    // not to the builder's one-argument show.
                    show(fragmentManager, TAG)
                }
            }
        }

        fun showWithTag(fragmentManager: FragmentManager, tag: String) {
            // This has no existing-tag check, so two calls with the same tag add two sheets.
            JumboBottomSheetFragment().apply {
                buttons.addAll(this@SheetBuilder.buttons)
                this.title = this@SheetBuilder.title
                dismissCallback = onDismiss
                show(fragmentManager, tag)
            }
        }

        @Suppress("unused")
        fun addButtonWithColor(
            label: String?,
            cancel: Boolean,
            onClickListener: (JumboBottomSheetFragment) -> Unit,
        ) {
            buttons.add(Triple(label, cancel, onClickListener))
        }

        private object SheetDefaultAction : () -> Unit {
            override fun invoke() = Unit
        }
    }

    private object DismissNoOp : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; populateViews uses `!!`, so it must run
     * only between those two calls.
     */
    var binding: DisconnectSheetBinding? = null
    var title: String? = null
    /**
     * Filled by SheetBuilder before the sheet is shown, or by a subclass.
     */
    val buttons = arrayListOf<Triple<String?, Boolean, (JumboBottomSheetFragment) -> Unit>>()
    var dismissCallback: () -> Unit = DismissNoOp

    /**
     * When false, onViewCreated skips both the recreation check and populateViews, and leaves the
     * inflated layout for a subclass to fill.
     */
    var shouldBuildContent: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.jumbo_bottom_sheet_dialog_fragment, container, false)
        val bottomSheetConstraintLayout =
            ViewBindings.findChildViewById<View>(view, R.id.bottom_sheet_constraint_layout) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.bottom_sheet_constraint_layout),
                )
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        val root = view as FrameLayout
        binding = DisconnectSheetBinding(root, bottomSheetConstraintLayout)
        return root
    }

    override fun onResume() {
        super.onResume()
        // If the context is null or the dimension resolves to 0, the width falls back to
        // MATCH_PARENT; the height is always MATCH_PARENT, and this is applied again on each
        // resume.
        val desiredWidthPx =
            context?.resources?.getDimensionPixelSize(R.dimen.bottom_sheet_width) ?: 0
        dialog?.window?.setLayout(
            desiredWidthPx.takeIf { it > 0 } ?: WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet recreated by the system has lost its title and actions, so it is closed.
        // Subclasses restore their own state and rebuild their buttons, so they stay open.
        if (savedInstanceState != null && javaClass == JumboBottomSheetFragment::class.java &&
            shouldBuildContent && buttons.isEmpty() && title.isNullOrEmpty()) {
            dismiss()
            return
        }
        val orientation = context?.resources?.configuration?.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog?.let {
                // The cast relies on the dialog created by BottomSheetDialogFragment being a
                // BottomSheetDialog.
                val bottomSheetDialog = it as BottomSheetDialog
                val bottomSheetBehavior = bottomSheetDialog.behavior
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        if (shouldBuildContent) {
            populateViews()
        }
    }

    /**
     * Appends views without removing earlier ones, so a second call adds a second set.
     */
    fun populateViews() {
        // IDs in display order: the title first, if there is one, then the buttons in list order;
        // the constraint pass depends on this order.
        val viewIdList = arrayListOf<Int>()
        if (!title.isNullOrEmpty()) {
            val textView =
                TextView(
                    context,
                    null,
                    R.style.BottomSheetDialogTitle,
                    R.style.BottomSheetDialogTitle,
                )
            // A generated unique ID lets the ConstraintSet refer to this view.
            textView.id = View.generateViewId()
            textView.text = title
            textView.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            binding!!.bottomSheetConstraintLayout.addView(textView)
            viewIdList.add(textView.id)
        }
        buttons.forEach {
            val textView =
                TextView(context, null, R.style.BottomSheetDialogButton, R.style.BottomSheetDialogButton)
            textView.id = View.generateViewId()
            textView.text = it.first
            if (it.second) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.jumbo_red
                    )
                )
            }
            textView.setOnClickListener(ActionClickListener(it))
            textView.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            binding!!.bottomSheetConstraintLayout.addView(textView)
            viewIdList.add(textView.id)
        }
        // Stack the added views vertically, each one below the previous one
        val set = ConstraintSet()
        set.clone(binding!!.bottomSheetConstraintLayout)
        // Example with a title and two buttons, ids [t, b1, b2]: t's top ties to the parent's top,
        // b1's top to t's bottom, and b2's top to b1's bottom and its bottom to the parent's
        // bottom. With a single view, only its top is tied.
        viewIdList.forEachIndexed { i, id ->
            set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            when (i) {
                0 -> {
                    set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                }
                else -> {
                    set.connect(id, ConstraintSet.TOP, viewIdList[i - 1], ConstraintSet.BOTTOM)
                    if (i == viewIdList.size - 1) {
                        set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }
                }
            }
        }
        set.applyTo(binding!!.bottomSheetConstraintLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

    private inner class ActionClickListener(private val clickListener: Triple<String?, Boolean, (JumboBottomSheetFragment) -> Unit>) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // The action runs before dismiss, so it can still use the sheet while it is shown.
            clickListener.third(this@JumboBottomSheetFragment)
            dismiss()
        }
    }

    companion object {
        /**
         * The tag that SheetBuilder.show checks for an existing sheet and shows under.
         */
        const val TAG = "JumboBottomSheetFragment"
    }
}
