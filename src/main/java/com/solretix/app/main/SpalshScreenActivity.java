/*
 * Shows a splash layout without a title bar, then after a fixed delay opens LoginActivity and
 * finishes itself so back cannot return to the splash.
 */
package com.solretix.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.solretix.app.R;

public class SpalshScreenActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before login opens; 3000 gives three seconds.
     */
    private static int SPLASH_SCREEN_TIME_OUT = 3000;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_spalsh_screen);
        openLoginAfterDelay();
    }

    private void openLoginAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(SpalshScreenActivity.this, LoginActivity.class));
                finish();
            }
        }, SPLASH_SCREEN_TIME_OUT);
    }

}
