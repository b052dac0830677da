/*
 * Keeps the state of a suspended GoogleDriveRepositoryImpl call: a repository reference, a file
 * name and a folder id held across suspension, plus the value it resumes with and a step label.
 * Resuming stores that value, flags the label and re-enters uploadTwoFaData with this object.
 */
package app.googledrive;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of createFileInGoogleDriveFolder.
@DebugMetadata(
  f = "GoogleDriveRepositoryImpl.kt",
  l = {394},
  m = "createFileInGoogleDriveFolder",
  c = "com.dorlalin.logic.repository.google_drive.GoogleDriveRepositoryImpl"
)
public final class CreateFileInFolderContinuation extends ContinuationImpl {
  public GoogleDriveRepositoryImpl savedRepository;

  public String fileName;

  public String folderId;

  public Object result;

  public int label;

  public final GoogleDriveRepositoryImpl repository;

  public CreateFileInFolderContinuation(
      GoogleDriveRepositoryImpl repository,
      Continuation<? super CreateFileInFolderContinuation> completion
  ) {
    // The superclass keeps completion, the continuation resumed once the whole call finishes.
    super((Continuation) completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks this entry as a resumption, while the lower bits still hold the
    // step number.
    this.label |= Integer.MIN_VALUE;
    // Passes null for both other arguments, with this object as the continuation.
    return GoogleDriveRepositoryImpl.uploadTwoFaData(this.repository, null, null, this);
  }
}
