// Stand-in for the Truecaller SDK's configuration (Truecaller SDK not served here). The builder keeps
// the options the app sets; only the context and callback are used by the TruecallerSDK stand-in.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    public final Context context;
    public final ITrueCallback callback;
    public final int consentMode;
    public final int sdkOptions;
    public final String privacyPolicyUrl;
    public final String termsOfServiceUrl;

    private TruecallerSdkScope(Builder b) {
        context = b.context;
        callback = b.callback;
        consentMode = b.consentMode;
        sdkOptions = b.sdkOptions;
        privacyPolicyUrl = b.privacyPolicyUrl;
        termsOfServiceUrl = b.termsOfServiceUrl;
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;
        private int consentMode;
        private int sdkOptions;
        private String privacyPolicyUrl;
        private String termsOfServiceUrl;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        public Builder consentMode(int mode) { consentMode = mode; return this; }
        /**
         * These setters, through consentTitleOption, drop their value, where the SDK keeps it to
         * shape its sign-in button and consent screen.
         */
        public Builder loginTextPrefix(int v) { return this; }
        public Builder loginTextSuffix(int v) { return this; }
        public Builder ctaTextPrefix(int v) { return this; }
        public Builder buttonShapeOptions(int v) { return this; }
        public Builder footerType(int v) { return this; }
        public Builder consentTitleOption(int v) { return this; }
        public Builder privacyPolicyUrl(String url) { privacyPolicyUrl = url; return this; }
        public Builder termsOfServiceUrl(String url) { termsOfServiceUrl = url; return this; }
        public Builder sdkOptions(int options) { sdkOptions = options; return this; }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
