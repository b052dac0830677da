/*
 * Holds the paused state of ReportRepositoryImpl.getReadReport, keeping the range, service type
 * and time frame in L$0 to L$2 until the call resumes with result.
 */
package app.report;

import com.dorlalin.core.entity.report.TimeFrame;
import com.dorlalin.core.service.ServiceType;

import oj.Continuation;

import period.ReportPeriods;

import qj.ContinuationImpl;
import qj.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.repository.report.ReportRepositoryImpl", f = "ReportRepositoryImpl.kt", l = {290}, m = "getReadReport")
public final class ReadReportContinuation extends ContinuationImpl {
    public ReportPeriods.Range L$0;
    public ServiceType L$1;
    public TimeFrame L$2;
    public Object result;
    public int label;
    public final ReportRepositoryImpl this$0;

    public ReadReportContinuation(ReportRepositoryImpl reportRepository, Continuation<? super ReadReportContinuation> continuation) {
        super(continuation);
        this.this$0 = reportRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags a resumption through the sign bit and leaves the resume point in the lower bits.
        this.label |= Integer.MIN_VALUE;
        // Since every argument is null, the resumed call can only use the state saved in this
        // object.
        Object report = this.this$0.getReadReport(null, null, null, this);
        return report;
    }
}
