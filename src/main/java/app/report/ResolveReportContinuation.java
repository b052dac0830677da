/*
 * Keeps the paused state of ReportRepositoryImpl.getResolveReport: range, service type and time
 * frame in L$0 to L$2, with the resumed value stored in result.
 */
package app.report;

import com.dorlalin.core.entity.report.TimeFrame;
import com.dorlalin.core.service.ServiceType;

import oj.Continuation;

import period.ReportPeriods;

import qj.ContinuationImpl;
import qj.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.repository.report.ReportRepositoryImpl", f = "ReportRepositoryImpl.kt", l = {135}, m = "getResolveReport")
public final class ResolveReportContinuation extends ContinuationImpl {
    public ReportPeriods.Range L$0;
    public ServiceType L$1;
    public TimeFrame L$2;
    public Object result;
    public int label;
    public final ReportRepositoryImpl this$0;

    public ResolveReportContinuation(ReportRepositoryImpl reportRepository, Continuation<? super ResolveReportContinuation> continuation) {
        super(continuation);
        this.this$0 = reportRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as resumed, while the low bits of label still mark where
        // to continue.
        this.label |= Integer.MIN_VALUE;
        // With all arguments null, the resumed call can only take its inputs from this object's
        // saved fields.
        Object report = this.this$0.getResolveReport(null, null, null, this);
        return report;
    }
}
