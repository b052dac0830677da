/*
 * Keeps the state of a suspended GoogleDriveRepositoryImpl call across suspension: a repository
 * reference and a ByteArrayOutputStream that stay alive between steps, plus the value it resumes
 * with and a step label. Resuming stores that value, flags the label and re-enters
 * restoreFromDrive with this object.
 */
package app.googledrive;

import java.io.ByteArrayOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of getAndStoreCurrent2FADataFromDrive.
@DebugMetadata(
  f = "GoogleDriveRepositoryImpl.kt",
  l = {444},
  m = "getAndStoreCurrent2FADataFromDrive",
  c = "com.dorlalin.logic.repository.google_drive.GoogleDriveRepositoryImpl"
)
public final class GetAndStoreCurrent2FADataContinuation extends ContinuationImpl {
  public GoogleDriveRepositoryImpl savedRepository;

  public ByteArrayOutputStream outputStream;

  public Object result;

  public int label;

  public final GoogleDriveRepositoryImpl repository;

  public GetAndStoreCurrent2FADataContinuation(
      GoogleDriveRepositoryImpl repository,
      Continuation<? super GetAndStoreCurrent2FADataContinuation> completion
  ) {
    // The superclass keeps completion, the continuation resumed when the call ends.
    super((Continuation) completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resumption; the lower bits keep the step number.
    this.label |= Integer.MIN_VALUE;
    return GoogleDriveRepositoryImpl.restoreFromDrive(this.repository, this);
  }
}
