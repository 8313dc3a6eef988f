/*
 * Takes the duration from the "chaaruhaas" extra and the text from the "gatherings" extra, with 0
 * and "" when there are no extras. Before building the view, it sets "jaabir" to the "pharmacies"
 * value, the same string jerusalem loads into candles, so a jerusalem screen that resumes after
 * this one stays open.
 */
package com.elnenex.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows a single centered line of text full screen and, when a duration is
 * passed, finishes with a result after that many milliseconds.
 */
public class magellan extends Activity {

    String katz;
    SharedPreferences captured;
    long address;
    String epsilon;
    Bundle inviting;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inviting = getIntent().getExtras();

        if (inviting == null) {
            address = 0L;
            epsilon = "";

        } else {
            // getLong returns 0 when the key is missing, which skips the timer below.
            address = inviting.getLong("chaaruhaas");
            epsilon = inviting.getString("gatherings");
        }

        captured = getSharedPreferences("helena", 0);
        katz = captured.getString("trilokesh", "");
        captured.edit().putString("jaabir", captured.getString("pharmacies", ""))
                .apply();

        // Has to run before setContentView at the end of onCreate, or the window feature request
        // fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout newRL = new RelativeLayout(this);
        TextView newTV = new TextView(this);
        newRL.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        newTV.setText(epsilon);
        newTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        newTV.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        newRL.addView(newTV, lp);
        this.setContentView(newRL);

            if (this.address > 0L) {
                // The interval equals the total time, so onTick has no work to do and only
                // onFinish matters. For example, 3000 closes the screen after about three seconds.
                new CountDownTimer(this.address, this.address) {
                    @Override
                    public void onFinish() {
                        Intent vertical = new Intent();
                        // The result extra's key comes from the "trilokesh" preference, and its
                        // value is empty.
                        vertical.putExtra(magellan.this.katz, "");
                        magellan.this.setResult(RESULT_OK, vertical);
                        magellan.this.finish();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();

            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
