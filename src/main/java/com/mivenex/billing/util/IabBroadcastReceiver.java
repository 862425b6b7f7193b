/*
 * Forwards every broadcast it receives to a listener supplied at construction, ignoring the
 * Context and Intent, so the listener learns only that some broadcast arrived.
 */
package com.mivenex.billing.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that notifies its listener whenever it receives a broadcast.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "";

    private final IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is accepted; broadcasts are then dropped without effect.
        if (mListener != null) {
            mListener.receivedBroadcast();
        }
    }

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }
}
