/*
 * Stand-in for the Google ads consent library's consent form: a plain dialog that lists the ad
 * options the app asked for and reports the user's choice to the form's listener.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> options;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        options = builder.options;
    }

    public void load() {
        // Reports loaded at once; the real form first fetches its page and can call
        // onConsentFormError instead.
        listener.onConsentFormLoaded();
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED
                    ? "Yes, show me relevant ads" : "No, show me ads that are less relevant";
        }
        // A plain list dialog instead of the real web form, and the ad-free flag passed on close
        // is always false here.
        new AlertDialog.Builder(context)
                .setTitle("Can we use your data to show you relevant ads? Privacy policy: " + privacyUrl)
                .setItems(labels, (dialog, which) -> listener.onConsentFormClosed(options.get(which), false))
                .setCancelable(false)
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private final List<ConsentStatus> options = new ArrayList<>();

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
