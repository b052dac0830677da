package app.selnovel.items

import android.view.View

// Click listener for the activate button; every option reports an activate click.
class InsuranceStatusSecondaryClickListener(private val owner: InsuranceStatusAdapter, private val option: Int) : View.OnClickListener {
    /**
     * The clicked view is unused; the call goes to owner.listener without any arguments.
     */
    override fun onClick(view: View) {
        when (option) {
            0 -> owner.listener.onActivateClicked()
            else -> owner.listener.onActivateClicked()
        }
    }
}
