// Stand-in for the Truecaller SDK's entry point (Truecaller SDK not served here). Truecaller sign-in
// is not rebuilt: the SDK is usable only where the Truecaller app is installed, getUserProfile asks
// that app for the profile (request code 100), and onActivityResultObtained turns its answer into
// the callback: a phone number in the result gives onSuccessProfileShared, anything else
// onFailureProfileShared (user denied).
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TruecallerSDK {
    public static final int SHARE_PROFILE_REQUEST_CODE = 100;
    private static final String TRUECALLER_PACKAGE = "com.truecaller";
    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static synchronized TruecallerSDK getInstance() {
        if (instance == null) throw new RuntimeException("TruecallerSDK is not initialised: call init() first");
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public boolean isUsable() {
        try {
            scope.context.getPackageManager().getPackageInfo(TRUECALLER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getUserProfile(Activity activity) {
        if (!isUsable()) {
            scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUECALLER_NOT_INSTALLED));
            return;
        }
        Intent intent = new Intent("com.truecaller.android.sdk.ACTION_SHARE_PROFILE").setPackage(TRUECALLER_PACKAGE);
        activity.startActivityForResult(intent, SHARE_PROFILE_REQUEST_CODE);
    }

    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != SHARE_PROFILE_REQUEST_CODE) return false;
        String phone = data == null ? null : data.getStringExtra("phoneNumber");
        if (resultCode == Activity.RESULT_OK && phone != null) {
            scope.callback.onSuccessProfileShared(new TrueProfile(phone, data.getStringExtra("firstName"),
                    data.getStringExtra("lastName"), data.getStringExtra("email")));
        } else {
            scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
        }
        return true;
    }
}
