/*
 * Routes a click on an app tile to the adapter's listener, calling onDisconnect when the app was
 * shown as connected and onConnect otherwise.
 */
package app.services

import android.view.View
import com.dorlalin.core.entity.home.ProtectAppModel

/**
 * Disconnects the app when it is connected, otherwise connects it
 */
class ConnectClickListener :
        View.OnClickListener {

    private val adapter: ProtectAppsAdapter
    private val model: ProtectAppModel
    /**
     * This is captured at bind time, and each bind sets a new listener, so it follows the state
     * shown on the tile.
     */
    private val connected: Boolean

    constructor(connected: Boolean, adapter: ProtectAppsAdapter, model: ProtectAppModel) {
        this.connected = connected
        this.adapter = adapter
        this.model = model
    }

    override fun onClick(view: View) {
        adapter.let {
            if (connected) it.listener.onDisconnect(model)
            else it.listener.onConnect(model)
        }
    }
}
