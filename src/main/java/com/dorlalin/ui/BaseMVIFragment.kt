/*
 * Base for fragments that pair with a view model. onCreate first runs the subclass's
 * setupInjection, which must set viewModelFactory, and then builds the view model through that
 * factory. The view model class is read from the subclass's first generic argument. Once a view
 * exists, the fragment picks up an optional loading spinner and applies an insets block to an app
 * bar if the layout has one.
 */
package com.dorlalin.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import app.chat.text.updateViewInsets
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseViewModel
import com.dorlalin.R
import app.rating.UpdateViewInsetsBlock
import java.lang.reflect.ParameterizedType

/**
 * Base fragment that injects dependencies and sets up a view model
 */
abstract class BaseMVIFragment<VM : BaseViewModel<*, *>, State>(@LayoutRes layoutRes: Int = 0) :
    Fragment(layoutRes) {

    // Both of these variables are set in onCreate, by injection and by createViewModel
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VM

    /**
     * Null when the layout has no loading_spinner view, and again after onDestroyView, so
     * showLoading does nothing then.
     */
    var loadingSpinner: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupInjection()
        // Must come after setupInjection, because createViewModel reads viewModelFactory, and a
        // lateinit read before assignment throws.
        viewModel = createViewModel()
    }

    abstract fun setupInjection()

    // The view model class is the first type argument of the subclass
    open fun createViewModel(): VM {
        // Only the direct generic superclass is inspected. The runtime class must therefore extend
        // BaseMVIFragment directly with concrete type arguments, or these casts throw.
        val viewModelClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        return ViewModelProvider(this, viewModelFactory).get(viewModelClass)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingSpinner = view.findViewById(R.id.loading_spinner)

        this.view?.findViewById<View>(R.id.app_bar_layout)?.let {
            it.updateViewInsets(UpdateViewInsetsBlock)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingSpinner = null
    }

    fun showLoading(show: Boolean) {
        loadingSpinner?.isVisible = show
    }

    /**
     * Returns the root itself when it is a ComposeView, otherwise a child with the compose_view
     * id, and null when there is no view.
     */
    val composeView: ComposeView?
        get() = if (view is ComposeView) {
            view as ComposeView
        } else {
            view?.findViewById(R.id.compose_view)
        }
}
