/*
 * Shows an offline screen that can be left only once the network is reachable. Both the retry
 * button and the back key go through onBackPressed, which checks NetworkUtils.isNetworkAvailable
 * and closes with RESULT_OK when it passes; the lifecycle callbacks only log under one shared tag.
 */
package com.raldarel.melsalia.ui.base;

import app.network.NetworkUtils;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.raldarel.melsalia.R;

import androidx.appcompat.app.AppCompatActivity;

public final class NoInternetActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onStart() {
        super.onStart();
        // Every lifecycle log uses this tag with an NIA: prefix, so filtering on it shows this
        // screen's transitions in order.
        Log.d("Consts_Mvk$123", "NIA:onStart()");
    }
    @Override
    public final void onStop() {
        super.onStop();
        Log.d("Consts_Mvk$123", "NIA:onStop()");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("Consts_Mvk$123", "NIA:onPause()");
    }
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("Consts_Mvk$123", "NIA:onResume()");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("Consts_Mvk$123", "NIA:onDestroy()");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        Button retry = findViewById(R.id.retryBtn);
        // Retry has no logic of its own; it calls onBackPressed, so a tap and the back key give
        // the same result.
        retry.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public final void onBackPressed() {
        // Report success to the caller only once the connection is back; offline the screen stays
        if (NetworkUtils.isNetworkAvailable(NoInternetActivity.this)) {
            // RESULT_OK is set only on this path, when the network check passes, before closing.
            setResult(RESULT_OK);
            super.onBackPressed();
            finish();
        }
    }
}
