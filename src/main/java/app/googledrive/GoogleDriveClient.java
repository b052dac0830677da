package app.googledrive;

import android.content.Intent;

import com.dorlalin.core.entity.googledrive.GoogleDriveSigninResult;

import kotlin.coroutines.Continuation;

/**
 * Methods returning Object can suspend and deliver their value through the continuation. signOut
 * and getSigninResult return directly.
 */
public interface GoogleDriveClient {
  /** Provides the intent that starts the Google Drive sign-in. */
  Object getSignInIntent(Continuation<? super Intent> continuation);

  GoogleDriveSigninResult getSigninResult();

  Object isSignedIn(Continuation<? super Boolean> continuation);

  void signOut();

  /** Restores the 2FA data backed up on Drive and uploads the merged local data, in the background. */
  void syncGoogleDrive2FAData();

  Object hasDrivePermission(Continuation<? super Boolean> continuation);
}
