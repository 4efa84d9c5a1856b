// Stand-in for the Truecaller SDK (com.truecaller.android.sdk, not served by any registry here):
// the callback the app's sign-in and sign-up screens hand to TruecallerSdkScope.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
