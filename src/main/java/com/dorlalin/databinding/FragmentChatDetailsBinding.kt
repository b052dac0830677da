package com.dorlalin.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.R
import com.google.android.material.appbar.MaterialToolbar

/** View binding of res/layout/fragment_chat_details.xml: toolbar, message list and spinner. */
class FragmentChatDetailsBinding(
    val root: CoordinatorLayout,
    val toolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
    val loadingSpinner: ProgressBar,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChatDetailsBinding {
            val root = inflater.inflate(R.layout.fragment_chat_details, parent, false) as CoordinatorLayout
            if (attachToParent) parent?.addView(root)
            return FragmentChatDetailsBinding(
                root, root.findViewById(R.id.toolbar), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.loading_spinner),
            )
        }
    }
}
