package standin.signin;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for Google sign-in under Robolectric, where Google Play services (the sign-in screen and
 * its token service) can't run (README "Stand-ins"). {@link #signIn} leaves behind what a finished
 * sign-in leaves: the account, with the scopes the user granted, saved where
 * GoogleSignIn.getLastSignedInAccount reads it. As a Robolectric shadow (@Config(shadows =
 * [GoogleSignInStandIn::class])) it stands for GoogleAuthUtil.getToken, the one call through which
 * GoogleAccountCredential asks Play services for an access token: it hands a token to the account
 * signed in here and refuses any other. The Drive stand-in (standin.backend.DriveEndpoints) asks
 * for that token. No real sign-in, no real token.
 */
@Implements(GoogleAuthUtil.class)
public class GoogleSignInStandIn {

    /** Signs the account in as the sign-in screen would, granting the given scopes. */
    public static GoogleSignInAccount signIn(Context context, String email, String... grantedScopes) {
        HashSet<Scope> scopes = new HashSet<>();
        for (String scope : grantedScopes) {
            scopes.add(new Scope(scope));
        }
        long inAnHour = System.currentTimeMillis() / 1000 + 3600;
        // GoogleSignInAccount's own factory (id, id token, email, display name, given name, family
        // name, photo, expiry in seconds, obfuscated id, granted scopes).
        GoogleSignInAccount account = GoogleSignInAccount.zaa("stand-in-" + email, null, email, email, null, null,
                null, inAnHour, "stand-in-" + email, scopes);
        // Kept as the sign-in screen keeps it: in storage and in the session that getLastSignedInAccount reads
        // (zbn is play-services-auth's holder of the two), so an app that asked before sees the sign-in too.
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        return account;
    }

    /** What the sign-in screen hands back to the app once the user has signed in: the account. */
    public static Intent signInResult(Context context, String email, String... grantedScopes) {
        return new Intent().putExtra("googleSignInAccount", signIn(context, email, grantedScopes));
    }

    @Implementation
    protected static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
        if (account == null || !accountName.equals(account.getEmail())) {
            throw new GoogleAuthException("not signed in: " + accountName);
        }
        // GoogleAccountCredential asks for "oauth2:" and the scopes, each after a space.
        for (String wanted : List.of(scope.replaceFirst("^oauth2:", "").trim().split("\\s+"))) {
            if (!account.getGrantedScopes().contains(new Scope(wanted))) {
                throw new GoogleAuthException("scope not granted: " + wanted);
            }
        }
        return "stand-in-token-" + account.getId();
    }

    @Implementation
    protected static String getToken(Context context, Account account, String scope) throws GoogleAuthException {
        return getToken(context, account.name, scope);
    }
}
