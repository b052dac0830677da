/*
 * Declares how callers reach archive services: requesting a service or importing from a Uri by
 * ServiceType, observing a recommendation for a module, and registering a ResultListener that
 * receives ArchiveTaskData results.
 */
package app.archive;

import android.net.Uri;

import androidx.lifecycle.e0_2;

import app.resolution.ResolveSettings;
import app.webview.WebViewWrapper;

import archive.task.ArchiveTaskData;

import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType;
import com.dorlalin.core.entity.script.ResolveTrigger;
import com.dorlalin.core.service.ServiceType;

public interface ServiceGateway {

  void registerCallback(ResultListener listener);

  /**
   * Returns Object, so callers must cast to the type the implementation actually produces.
   */
  Object requestService(
      ServiceType serviceType,
      UriCallback callback
  );

  Object importFromUri(
      ServiceType serviceType,
      Uri uri,
      ServiceCallback callback
  );

  e0_2 observeRecommendation(
      ArchivableRecommendationType type,
      ResolveTrigger trigger,
      String moduleId,
      WebViewWrapper webViewWrapper,
      ResolveSettings resolveSettings
  );

  interface ResultListener {
    void onResult(ArchiveTaskData result);
  }
}
