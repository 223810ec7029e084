/*
 * Fills the form from Pref, checks both fields locally and runs LoginTask. On a valid reply the
 * callback stores the session and account fields, together with the typed credentials, in Pref and
 * replaces this screen with MainActivity.
 */
package com.solretix.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solretix.app.R;
import com.solretix.app.ServerTask.LoginCallback;
import com.solretix.app.ServerTask.LoginTask;
import com.solretix.app.data.Pref;

/**
 * Logs the member in. The site answers "OK^session^customer id^user id^name^company^" or "ERROR^reason^".
 */
public class LoginActivity extends AppCompatActivity {

    private EditText user, password;
    private CheckBox rememberMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final Pref pref = Pref.getInstance(this);
        user = findViewById(R.id.loginActivity_user_editText);
        password = findViewById(R.id.loginActivity_password_editText);
        rememberMe = findViewById(R.id.chkRemember);
        // The fields show whatever Pref holds, so they are blank only when Pref's login and
        // password have been cleared.
        user.setText(pref.getLoginId());
        password.setText(pref.getPassword());
        rememberMe.setChecked(pref.getRememberMe());
        findViewById(R.id.txtForgotPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPwdActivity.class));
            }
        });
        findViewById(R.id.loginActivity_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = user.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces are sent as typed.
                final String pwd = password.getText().toString();
                if (name.isEmpty() || pwd.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Enter user name and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                new LoginTask(LoginActivity.this, name, pwd, new LoginCallback() {
                    @Override
                    public void loginCallbak(String result) {
                        // Example: "OK^s1^7^12^Name^Co^" splits into OK, s1, 7, 12, Name and Co;
                        // split drops the trailing empty field.
                        String[] reply = result.trim().split("\\^");
                        // A reply with fewer than six fields, or whose first field is not OK, is a
                        // failure. "ERROR^Wrong password^" shows "Wrong password", and a reply
                        // with no ^ is shown whole.
                        if (reply.length < 6 || !reply[0].equals("OK")) {
                            Toast.makeText(LoginActivity.this, reply.length > 1 ? reply[1] : result, Toast.LENGTH_LONG).show();
                            return;
                        }
                        pref.setSessionId(reply[1]);
                        pref.setCustomerId(reply[2]);
                        pref.setUserId(reply[3]);
                        pref.setUserName(reply[4]);
                        pref.setUserCompany(reply[5]);
                        // The credentials are saved even when remember-me is off; the flag records
                        // the choice for log-out to act on.
                        pref.setRememberMe(rememberMe.isChecked());
                        pref.setLoginId(name);
                        pref.setPassword(pwd);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen from the back stack, so back from the
                        // main screen does not return here.
                        finish();
                    }
                }).execute();
            }
        });
    }
}
