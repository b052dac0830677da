/*
 * Presents one ProtectAppModel as a ServiceMonitoringView tile built in code, showing its icon,
 * title and whether its service account is linked. Disabled apps are collapsed out of the layout.
 * Link state is read from ServiceManager at bind time. Clicks go through a ConnectClickListener to
 * the ProtectAppListener given by the caller.
 */
package app.services

import android.view.View
import android.view.ViewGroup
import app.di3.ServiceManager
import app.ui.widgets.ServiceMonitoringView
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter
import androidx.appcompat.content.res.AppCompatResources

/**
 * Layout id 0 is passed because createViewHolder builds its view in code instead of inflating a
 * layout.
 */
class ProtectAppsAdapter(

        val listener: ProtectAppListener,
        private val serviceManager: ServiceManager

) : ViewObjectPresenter(0) {

    // TYPES

    interface ProtectAppListener {
        fun onConnect(protectAppModel: ProtectAppModel)
        fun onDisconnect(protectAppModel: ProtectAppModel)
    }

    // FIELDS

    private val modelClass = ProtectAppModel::class.java

    // IMPLEMENTED METHODS

    override fun getModelClass(): Class<*> {
        return this.modelClass
    }

    /**
     * There is nothing to reset, because each bind of an enabled app sets the icon, title,
     * connected state and click listener again.
     */
    override fun onViewRecycled(viewHolder: ObjectPresenter.ViewHolder) {
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldModel = oldItem as ProtectAppModel
        val updatedModel = newItem as ProtectAppModel
        // Items are matched by title, so two apps with the same title count as one item.
        return updatedModel.title == oldModel.title
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldModel = oldItem as ProtectAppModel
        val newModel = newItem as ProtectAppModel
        // Only the connected flag is compared, so a change to any other field, such as the icon or
        // the enabled flag, counts as unchanged content.
        return newModel.isConnected == oldModel.isConnected
    }

    override fun onBindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {

        val appViewHolder = viewHolder as ProtectAppViewHolder
        val protectModel = item as ProtectAppModel
        val context = appViewHolder.context

        // Set the image for the service monitoring view

        val view = appViewHolder.appView

        // If app is enabled, show it. Otherwise, hide it
        if (protectModel.enabled) {
            view.visibility = View.VISIBLE


            // Set the image
            view.iconImageView.setImageDrawable(AppCompatResources.getDrawable(context, protectModel.icon))

            // Set the title
            view.titleTextView.text = protectModel.title

            val serviceType = protectModel.serviceType
            var isAccountLinked = serviceManager.isServiceLinked(serviceType)

            // If messenger, make sure their messenger credential exists
            if (protectModel.serviceApp === ServiceApp.FACEBOOK_MESSENGER) {

                // If the facebook account is connected,
                // look for messenger account:
                if (isAccountLinked) {
                    // Messenger counts as linked only when its own service type is linked and a
                    // callback is stored for Messenger under the FACEBOOK service type.
                    isAccountLinked = serviceManager.userDataManager.getServiceCallback(ServiceType.FACEBOOK, ServiceApp.FACEBOOK_MESSENGER) != null
                }

                // If the facebook account is not connected,
                // then this cannot be true:
                else {
                    isAccountLinked = false
                }
            }

            view.setIsConnected(isAccountLinked)
            // The listener captures the link state just computed, so a click asks to disconnect a
            // linked app and to connect an unlinked one.
            view.setOnClickListener(ConnectClickListener(isAccountLinked, this, protectModel))
        }

        // Hide ServiceMonitoringView if not enabled
        else view.visibility = View.GONE
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ObjectPresenter.ViewHolder {
        val context = parent.context
        val appView = ServiceMonitoringView(context)
        return ProtectAppViewHolder(appView)
    }

    /**
     * View Holder
     */
    class ProtectAppViewHolder(val appView: ServiceMonitoringView) : ObjectPresenter.ViewHolder(appView)
}
