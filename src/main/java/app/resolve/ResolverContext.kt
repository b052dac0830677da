package app.resolve

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.AppBarBinding
import com.dorlalin.ui.widget.NestedScrollWebView
import kj.e_2
import kk.c0_2
import vk.c_2
import vk.j_2
import xk.d
import yl.l_2

class ResolverContext {
    val components: Any?
    val typeParameterResolver: Any?
    val delegateForDefaultRenlaTia: Any?
    val defaultTypeQualifierDelegate: Any?
    val annotationResolver: Any?

    constructor(rootGroup: ViewGroup?, container: ViewGroup?, content: View?, innerContainer: ViewGroup?, overlay: View?, index: Int) {
        this.components = rootGroup
        this.typeParameterResolver = container
        this.delegateForDefaultRenlaTia = content
        this.defaultTypeQualifierDelegate = innerContainer
        this.annotationResolver = overlay
    }

    constructor(root: CoordinatorLayout?, appBar: AppBarBinding?, coordinator: CoordinatorLayout?, progressBar: ProgressBar?, webView: NestedScrollWebView?) {
        this.components = root
        this.typeParameterResolver = appBar
        this.defaultTypeQualifierDelegate = coordinator
        // The progress bar goes to delegateForDefaultRenlaTia and the coordinator to
        // defaultTypeQualifierDelegate, which crosses the parameter order.
        this.delegateForDefaultRenlaTia = progressBar
        this.annotationResolver = webView
    }

    constructor(components: c_2, typeParameterResolver: j_2, delegateForDefaultRenlaTia: e_2) {
        this.components = components
        this.typeParameterResolver = typeParameterResolver
        this.delegateForDefaultRenlaTia = delegateForDefaultRenlaTia
        // Both fields hold the same e_2 instance.
        this.defaultTypeQualifierDelegate = delegateForDefaultRenlaTia
        // Assigned last, so d receives this with every other field already set.
        this.annotationResolver = d(this, typeParameterResolver)
    }

    /**
     * This only works for objects built with the c_2 constructor. The view constructors store
     * other types here, so this cast throws ClassCastException.
     */
    val moduleDescriptor: c0_2
        get() = (components as c_2).o

    val settings: l_2
        get() = (components as c_2).a
}
