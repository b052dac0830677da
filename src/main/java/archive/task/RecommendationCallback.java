package archive.task;

import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType;
import com.dorlalin.core.service.ServiceType;

/**
 * Progress reports for one archive run, keyed by service and recommendation type. notifyProgress
 * takes max before progress, so 3 of 10 is (10, 3).
 */
public interface RecommendationCallback {

    public void notifyDone(ServiceType serviceType, ArchivableRecommendationType recommendationType, Object extra);

    public void notifyStarted(ServiceType serviceType, ArchivableRecommendationType recommendationType, Object extra);
    public void notifyProgress(ServiceType serviceType, ArchivableRecommendationType recommendationType, int max, int progress, Object extra);
    public void notifyFailed(ServiceType serviceType, ArchivableRecommendationType recommendationType, Object extra);
    public void notifyError(ServiceType serviceType, ArchivableRecommendationType recommendationType, int errorCode, Object exception);

}
