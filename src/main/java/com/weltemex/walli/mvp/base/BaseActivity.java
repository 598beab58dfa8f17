package com.weltemex.walli.mvp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;

/**
 * Base activity that holds the application object and the keyboard, toolbar and fragment helpers
 * of its subclasses.
 */
public class BaseActivity extends AppCompatActivity {

    protected WalliApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (WalliApp) getApplication();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void closeKeyboard() {
        hideKeyboard();
    }

    /**
     * Uses the layout's toolbar (id toolbar) as the action bar.
     */
    protected void setToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    /**
     * Adds the fragment to the layout's content_container.
     */
    protected void addFragment(Fragment fragment, boolean addToBackStack, String tag, String backStackName) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }

    /**
     * A signed-in user (token present) goes on to the main screen and this screen closes.
     */
    protected void checkAuthState() {
        if (app.isLoggedIn()) {
            startActivity(new Intent(this, app.getMainActivityClass()));
            finish();
        }
    }
}
