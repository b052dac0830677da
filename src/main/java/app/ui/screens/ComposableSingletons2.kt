package app.ui.screens
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Both values are built once, on first access to this object, and then reused.
 */
object ComposableSingletons2 {
    @JvmField
    val topAppBarContent: ComposableLambda = j1.b_2.c(TopAppBarContentLambda, -204663285, false)

    @JvmField
    val itemContent: ComposableLambda = j1.b_2.c(SpacerItemContentLambda, -392297617, false)
}
