/*
 * Fills the lazy column in a fixed order: image, title, subtitle, then footer. The first three
 * items need non-null details, and the title and subtitle items also need their own field to be
 * non-null. The footer is always added, so null details leaves the footer alone.
 */
package app.form

import model.FtcCompletedInfo

class LazyFormColumn(val formDetails: FtcCompletedInfo?) : (q0.o0_2) -> Unit {
    override fun invoke(lazyColumnScope: q0.o0_2) {
        val details = formDetails
        if (details != null) {
            q0.o0_2.c(lazyColumnScope, null, j1.b_2.c(ImageItem(details.image), -912690004, true), 3)
        }
        if (details != null) {
            val title = details.title
            if (title != null) {
                q0.o0_2.c(lazyColumnScope, null, j1.b_2.c(TitleItem(title), -1929348935, true), 3)
            }
        }
        if (details != null) {
            val subtitle = details.subtitle
            if (subtitle != null) {
                q0.o0_2.c(lazyColumnScope, null, j1.b_2.c(TextItem(subtitle), -1227414342, true), 3)
            }
        }
        q0.o0_2.c(lazyColumnScope, null, FormLambdas.footerItem, 3)
    }

}
