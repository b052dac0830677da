package archive.task;

import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType;
import com.dorlalin.core.service.ServiceType;

/**
 * Progress reports for one archive run, keyed by service and recommendation type. notifyProgress
 * takes the progress before the count of items archived so far.
 */
public interface RecommendationCallback {

    public void notifyDone(ServiceType serviceType, ArchivableRecommendationType recommendationType, Object extra);

    public void notifyStarted(ServiceType serviceType, ArchivableRecommendationType recommendationType, Object extra);
    public void notifyProgress(ServiceType serviceType, ArchivableRecommendationType recommendationType, int progress, int itemCount, Object extra);
    public void notifyFailed(ServiceType serviceType, ArchivableRecommendationType recommendationType, Object extra);
    public void notifyError(ServiceType serviceType, ArchivableRecommendationType recommendationType, int itemCount, Object extra);

}
