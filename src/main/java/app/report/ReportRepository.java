/*
 * Declares the report store that serves resolve, read, calendar, operation and compound reports
 * and saves recommendations, data breaches and reported flags. Each method returning Object takes
 * a Continuation as its last parameter and follows the Kotlin suspend convention: it returns
 * either the result or a suspension marker and then completes through that Continuation. All the
 * other methods return their values directly.
 */
package app.report;

import com.dorlalin.core.entity.breach.JalreNex;
import com.dorlalin.core.entity.date.CalendarRange;
import com.dorlalin.core.entity.javascript.ServiceOperation;
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel;
import com.dorlalin.core.entity.selnovel.GenericRecommendationType;
import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.entity.report.CompoundReport;
import com.dorlalin.core.entity.report.ReadReport;
import com.dorlalin.core.entity.report.ResolveReport;
import com.dorlalin.core.entity.report.TimeFrame;
import com.dorlalin.core.entity.service.AccountType;
import com.dorlalin.core.service.ServiceApp;
import com.dorlalin.core.service.ServiceType;

import app.deeplink.ServiceEntityType;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ReportRepository {
    /**
     * Takes a CalendarRange with a list of operations, where getResolveReportBatch takes a
     * TimeFrame with the same kind of list; both produce a ResolveReport.
     */
    Object getCalendarReport(ServiceType serviceType, CalendarRange calendarRange, List<ServiceOperation> operations, Continuation<? super ResolveReport> continuation);

    Object refreshReports(Continuation<? super Unit> continuation);

    Object getTimeFrameReport(ServiceType serviceType, TimeFrame timeFrame, ServiceOperation operation, Continuation<? super ReadReport> continuation);

    /**
     * The boxed Boolean lets null come back as well as true and false.
     */
    Boolean isReported(ServiceEntityType entityType);

    /**
     * Takes a GenericRecommendationType, while saveRecommendationType takes a RecommendationType
     * with the same count and account parameters.
     */
    void saveRecommendation(GenericRecommendationType type, int count, AccountType accountType);

    long getLatestReportTime(ServiceType serviceType, AccountType accountType);

    /**
     * The three leak strings come in the order email, breach, then compromised site; swapping them
     * still compiles.
     */
    void saveBreachRecommendation(BreachRecommendationModel recommendation, String leakedEmail, String leakedBreach, String compromisedSite, AccountType accountType);

    void setReported(ServiceEntityType entityType, boolean enabled);

    Object getCompoundReport(ServiceType serviceType, TimeFrame timeFrame, ServiceOperation operation, AccountType accountType, Continuation<? super CompoundReport> continuation);

    /**
     * This returns a boxed Long, unlike the primitive long of getLatestReportTime, so null is a possible
     * result.
     */
    Long getLastRunTime(ServiceType serviceType, ServiceApp serviceApp);

    void saveRecommendationType(RecommendationType type, int count, AccountType accountType);

    Object getResolveReportBatch(ServiceType serviceType, TimeFrame timeFrame, List<ServiceOperation> operations, Continuation<? super ResolveReport> continuation);

    void saveDataBreaches(List<? extends JalreNex> breaches, AccountType accountType);

    Object getOperationReport(ServiceType serviceType, TimeFrame timeFrame, ServiceOperation operation, Continuation<? super ResolveReport> continuation);
}
