/*
 * Keeps the paused state of ReportRepositoryImpl.getOperationResolveReport: the report range,
 * service type and time frame in L$0 to L$2, plus the value delivered on resumption in result.
 */
package app.report;

import com.dorlalin.core.entity.report.TimeFrame;
import com.dorlalin.core.service.ServiceType;

import oj.Continuation;

import period.ReportPeriods;

import qj.ContinuationImpl;
import qj.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.repository.report.ReportRepositoryImpl", f = "ReportRepositoryImpl.kt", l = {260}, m = "getResolveReport")
public final class OperationReportContinuation extends ContinuationImpl {
    public ReportPeriods.Range L$0;
    public ServiceType L$1;
    public TimeFrame L$2;
    public Object result;
    public int label;
    public final ReportRepositoryImpl this$0;

    public OperationReportContinuation(ReportRepositoryImpl reportRepository, Continuation<? super OperationReportContinuation> continuation) {
        super(continuation);
        this.this$0 = reportRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and the low bits of label still record where to
        // continue.
        this.label |= Integer.MIN_VALUE;
        // All arguments are null, so the resumed call relies on the range, service type and time
        // frame saved here.
        Object report = this.this$0.getOperationResolveReport(null, null, null, this);
        return report;
    }
}
