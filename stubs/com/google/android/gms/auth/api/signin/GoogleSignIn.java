// Stand-in for Play services' sign-in: the device's one account, kept in memory.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static GoogleSignInAccount account;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Ignores the context and returns only the account kept in memory by this stub.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /** A result carrying the extra "id" signs that account in; anything else is a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = new Task<>();
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            task.setException(new ApiException(12501));
        } else {
            account = new GoogleSignInAccount();
            task.setResult(account);
        }
        return task;
    }
}
