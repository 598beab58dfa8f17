/*
 * Shows an artist's name as the toolbar title and their full description as scrollable text, both
 * read from the launching intent's extras under "artist_name" and "artist_description". Views are
 * bound in onCreate and released in onDestroy, and the toolbar's black-tinted up arrow goes back
 * through onBackPressed.
 */
package com.weltemex.walli.mvp.artist_public_profile.artist_description_full_screen;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;

public class ArtistDescriptionActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.tv_description)
    protected AppCompatTextView mTvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_description);
        unbinder = ButterKnife.bind(this);

        //get extras from starting intent
        Bundle bundle = getIntent().getExtras();
        // Without extras, neither the toolbar nor the description text is set up, so the action
        // bar keeps its default state and the text view gets no text.
        if (bundle != null) {
            // A missing key falls back to an empty string, so the title or description is blank
            // rather than null.
            String aristName = bundle.getString("artist_name", "");
            String artistDescription = bundle.getString("artist_description", "");

            setupActionBar(aristName);

            // ScrollingMovementMethod lets the text view scroll long descriptions itself.
            mTvDescription.setMovementMethod(new ScrollingMovementMethod());
            mTvDescription.setText(artistDescription);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is null if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setupActionBar(String title) {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Tinting with SRC_ATOP draws the opaque parts of the back arrow in black, whatever their
        // original color.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setTitle(title);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        // After going back, the item still goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
