/*
 * Keeps the state of a suspended GoogleDriveRepositoryImpl call across suspension: a saved
 * repository reference, the value it resumes with and a step label. Resuming stores that value,
 * flags the label and re-enters createAppDataFolder with this object as the continuation.
 */
package app.googledrive;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of createGoogleDrive2FAFolder.
@DebugMetadata(
  f = "GoogleDriveRepositoryImpl.kt",
  l = {370},
  m = "createGoogleDrive2FAFolder",
  c = "com.dorlalin.logic.repository.google_drive.GoogleDriveRepositoryImpl"
)
public final class CreateGoogleDrive2FAFolderContinuation extends ContinuationImpl {
  public GoogleDriveRepositoryImpl savedRepository;

  public Object result;

  public int label;

  public final GoogleDriveRepositoryImpl repository;

  public CreateGoogleDrive2FAFolderContinuation(
      GoogleDriveRepositoryImpl repository,
      Continuation<? super CreateGoogleDrive2FAFolderContinuation> completion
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
    return GoogleDriveRepositoryImpl.createAppDataFolder(this.repository, this);
  }
}
