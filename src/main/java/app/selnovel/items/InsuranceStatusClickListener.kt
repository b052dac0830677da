package app.selnovel.items

import android.view.View

// Click listener for the expert button; every option reports an expert click.
class InsuranceStatusClickListener(private val owner: InsuranceStatusAdapter, private val option: Int) : View.OnClickListener {
    /**
     * The clicked view is not used; only owner.listener is called, with no arguments.
     */
    override fun onClick(view: View) {
        when (option) {
            0 -> owner.listener.onExpertClicked()
            else -> owner.listener.onExpertClicked()
        }
    }
}
