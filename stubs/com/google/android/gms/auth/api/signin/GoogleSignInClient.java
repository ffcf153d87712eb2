// Stand-in for Play services' GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public Task<GoogleSignInAccount> silentSignIn() {
        Task<GoogleSignInAccount> task = new Task<>();
        if (GoogleSignIn.account != null) task.setResult(GoogleSignIn.account);
        else task.setException(new ApiException(4));
        return task;
    }

    /**
     * Only clears the in-memory account and completes at once, with no call to Play services.
     */
    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        return Tasks.forResult(null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
