/*
 * Checks the typed e-mail locally, then starts a ForgotPwdTask with it and shows whatever text the
 * task passes back as a toast.
 */
package com.solretix.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solretix.app.R;
import com.solretix.app.ServerTask.ForgotPwdCallback;
import com.solretix.app.ServerTask.ForgotPwdTask;

/**
 * Asks the site to send a password reminder to the member's e-mail and shows the site's answer.
 */
public class ForgotPwdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        final EditText email = findViewById(R.id.edtEmail);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes the screen; nothing is kept.
                finish();
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means an entry of only spaces counts as empty, and no request is
                // made.
                String mail = email.getText().toString().trim();
                if (mail.isEmpty()) {
                    Toast.makeText(ForgotPwdActivity.this, "Enter your e-mail", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new task is created on each tap because an AsyncTask instance can run only
                // once.
                new ForgotPwdTask(ForgotPwdActivity.this, mail, new ForgotPwdCallback() {
                    @Override
                    public void forgotPwdCallbak(String result) {
                        // The result is shown trimmed but otherwise unchanged, so the site's own
                        // success or failure text reaches the user; no check here tells the two
                        // apart.
                        Toast.makeText(ForgotPwdActivity.this, result.trim(), Toast.LENGTH_LONG).show();
                    }
                }).execute();
            }
        });
    }
}
