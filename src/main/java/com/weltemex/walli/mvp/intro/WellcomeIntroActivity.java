package com.weltemex.walli.mvp.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.signin.SilentSignInActivity;

/**
 * Launcher. Without a token (first run, or after logout) it offers sign-in/sign-up or a guest
 * account; with a token it goes straight on to the main screen.
 */
public class WellcomeIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome_intro);

        findViewById(R.id.btn_intro_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WellcomeIntroActivity.this, AuthenticationIntroActivity.class));
            }
        });
        findViewById(R.id.btn_intro_guest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guest sign-in opens the main screen itself.
                startActivity(new Intent(WellcomeIntroActivity.this, SilentSignInActivity.class));
                finish();
            }
        });
    }

    /**
     * Also runs on return from sign-in or sign-up, which leave a token behind on success.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkAuthState();
    }
}
