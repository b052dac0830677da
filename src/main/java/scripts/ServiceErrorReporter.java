/*
 * Reports web page resource errors for one service to analytics through an
 * AccountReadExecutorQueue's analyticsManager, after PageErrors builds a message from the URL, the
 * error and the service type.
 */
package scripts;


import app.webview.PageResourceListener;

import com.dorlalin.core.entity.web.WebPageResourceError;
import com.dorlalin.core.service.ServiceType;

public final class ServiceErrorReporter extends PageResourceListener {
    public final ServiceType serviceType;
    public final AccountReadExecutorQueue errorSink;

    /**
     * Page start and finish produce nothing; only onResourceError sends a report.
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
        // The serviceType fixed at construction both shapes the message and tags the logged entry.
        errorSink.analyticsManager.logPageError(serviceType, message);
    }

    public ServiceErrorReporter(ServiceType serviceType, AccountReadExecutorQueue errorSink) {
        this.serviceType = serviceType;
        this.errorSink = errorSink;
    }
}
