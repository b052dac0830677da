/*
 * Holds preview content as composable lambdas, each created by composableLambdaInstance with a
 * fixed key and tracking off. Four are empty; the others show a top bar titled Scaffold, a primary
 * button wired to NoOpAction, and Hello World text in a full-size box.
 */
package app.breach.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.ui.toolbar.TopBarWithStringTitle

object DemoComposables {
    val blankPreviewE = composableLambdaInstance(593198152, false, { _: Composer, _: Int -> })
    val blankPreviewF = composableLambdaInstance(2027226456, false, { _: Composer, _: Int -> })
    val blankPreviewG = composableLambdaInstance(953403693, false, { _: Composer, _: Int -> })
    val blankPreviewH = composableLambdaInstance(-1958160855, false, { _: Composer, _: Int -> })

    val scaffoldPreview = composableLambdaInstance(-345692559, false, { _: Composer, _: Int ->
        TopBarWithStringTitle(
            title = "Scaffold",
            onBackClick = {}
        )
    })

    val primaryPreview = composableLambdaInstance(-1035524049, false, { _: Composer, _: Int ->
        PrimaryActionButton(
            isEnabled = true,
            textDes = "I am Primary",
            onClick = NoOpAction
        )
    })

    val helloPreview = composableLambdaInstance(-1380439794, false, { _: Composer, _: Int ->
        Box(modifier = Modifier.fillMaxSize()) {
            Text(text = "Hello World")
        }
    })

    /**
     * Passes the scaffold, primary and hello lambdas into CarouselSurface as its scaffold,
     * navigation and modal slots, so it needs those three set first; object properties initialize
     * in declaration order, and they are declared above it.
     */
    private val styledPreview = composableLambdaInstance(-659542981, false, { _: Composer, _: Int ->
        CarouselSurface(
            scaffoldComposable = scaffoldPreview,
            navigationComposable = primaryPreview,
            modalComposable = helloPreview
        )
    })
}
