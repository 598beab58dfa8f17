/*
 * Offers two buttons that open the sign-in or the sign-up screen for a result, both under one
 * request code. When either returns RESULT_OK this screen finishes, so the user lands back on
 * whatever opened it. A cancelled attempt leaves it open for another try.
 */
package com.weltemex.walli.mvp.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.signin.SigninActivity;
import com.weltemex.walli.mvp.signup.SignupActivity;

/**
 * Chooses between sign-in and sign-up. Closes once either of them reports success, returning to
 * the screen that opened it.
 */
public class AuthenticationIntroActivity extends BaseActivity {

    /**
     * Both launches share this code, so onActivityResult cannot tell sign-in from sign-up and
     * treats a success from either the same way.
     */
    private static final int REQUEST_AUTH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_intro);

        findViewById(R.id.btn_auth_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AuthenticationIntroActivity.this, SigninActivity.class), REQUEST_AUTH);
            }
        });
        findViewById(R.id.btn_auth_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AuthenticationIntroActivity.this, SignupActivity.class), REQUEST_AUTH);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
            finish();
        }
    }
}
