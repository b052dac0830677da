/*
 * Page-load callback base whose three methods do nothing by default, so subclasses override only
 * the events they need.
 */
package app.webview;

import com.dorlalin.core.entity.web.WebPageResourceError;

public abstract class PageResourceListener {
    public void onResourceError(String str, WebPageResourceError webPageResourceError) {
    }

    public void onPageStarted(String str) {
    }

    public void onPageFinished(String url) {
    }
}
