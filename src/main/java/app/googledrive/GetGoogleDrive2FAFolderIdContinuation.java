/*
 * Keeps the minimal state of a suspended GoogleDriveRepositoryImpl call: the value it resumes with
 * and a step label, with no other saved fields. Resuming stores that value, flags the label and
 * re-enters findTwoFaFolderId with this object as the continuation.
 */
package app.googledrive;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of getGoogleDrive2FAFolderId.
@DebugMetadata(
  f = "GoogleDriveRepositoryImpl.kt",
  l = {339},
  m = "getGoogleDrive2FAFolderId",
  c = "com.dorlalin.logic.repository.google_drive.GoogleDriveRepositoryImpl"
)
public final class GetGoogleDrive2FAFolderIdContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final GoogleDriveRepositoryImpl repository;

  public GetGoogleDrive2FAFolderIdContinuation(
      GoogleDriveRepositoryImpl repository,
      Continuation<? super GetGoogleDrive2FAFolderIdContinuation> completion
  ) {
    // The superclass keeps completion, resumed when the call ends.
    super((Continuation) completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resumption; the lower bits keep the step number.
    this.label |= Integer.MIN_VALUE;
    return GoogleDriveRepositoryImpl.findTwoFaFolderId(this.repository, this);
  }
}
