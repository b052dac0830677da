/*
 * Forwards web page resource errors for one service to analytics: the message is built from the
 * URL, the error and the service type, and then logged through errorSink's analyticsManager.
 */
package scripts;


import app.webview.PageResourceListener;

import com.dorlalin.core.entity.web.WebPageResourceError;
import com.dorlalin.core.service.ServiceType;

public final class ServiceErrorNotifier extends PageResourceListener {
    public final ServiceType serviceType;
    public final ServiceReadScript errorSink;

    /**
     * Page start and finish produce no report; only resource errors reach analytics.
     */
    @Override
    public final void onPageStarted(String s) {
    }

    @Override
    public final void onPageFinished(String s) {
    }

    @Override
    public final void onResourceError(String url, WebPageResourceError error) {
        String message = PageErrors.pageErrorMessage(url, error, serviceType);
        // The same serviceType both shapes the message and tags the log entry.
        errorSink.analyticsManager.logPageError(serviceType, message);
    }

    public ServiceErrorNotifier(ServiceType serviceType, ServiceReadScript errorSink) {
        this.serviceType = serviceType;
        this.errorSink = errorSink;
    }
}
