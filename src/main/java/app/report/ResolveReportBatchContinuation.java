/*
 * Holds the paused state of ReportRepositoryImpl.getOperationsResolveReport: range, service type
 * and time frame in L$0 to L$2, plus the resumed value in result.
 */
package app.report;

import com.dorlalin.core.entity.report.TimeFrame;
import com.dorlalin.core.service.ServiceType;

import oj.Continuation;

import period.ReportPeriods;

import qj.ContinuationImpl;
import qj.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.repository.report.ReportRepositoryImpl", f = "ReportRepositoryImpl.kt", l = {277}, m = "getResolveReport")
public final class ResolveReportBatchContinuation extends ContinuationImpl {
    public ReportPeriods.Range L$0;
    public ServiceType L$1;
    public TimeFrame L$2;
    public Object result;
    public int label;
    public final ReportRepositoryImpl this$0;

    public ResolveReportBatchContinuation(ReportRepositoryImpl reportRepository, Continuation<? super ResolveReportBatchContinuation> continuation) {
        super(continuation);
        this.this$0 = reportRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resumption, and the low bits of label keep the resume
        // point.
        this.label |= Integer.MIN_VALUE;
        // Every argument is null, so the resumed call depends on the fields saved in this
        // continuation.
        Object report = this.this$0.getOperationsResolveReport(null, null, null, this);
        return report;
    }
}
