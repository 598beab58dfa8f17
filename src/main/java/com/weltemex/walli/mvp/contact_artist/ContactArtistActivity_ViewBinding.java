/*
 * Binds ContactArtistActivity's annotated view fields: the constructor looks up each id in source
 * and assigns the view to the activity's protected field, and unbind sets the fields back to null.
 * unbind works only once per binding instance.
 */
package com.weltemex.walli.mvp.contact_artist;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ContactArtistActivity_ViewBinding implements Unbinder {
  private ContactArtistActivity target;

  public ContactArtistActivity_ViewBinding(ContactArtistActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name goes into that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_contact_artist, "field 'mToolbar'", Toolbar.class);
    target.mEtYourName = Utils.findRequiredViewAsType(source, R.id.etContactYourNameName, "field 'mEtYourName'", AppCompatEditText.class);
    target.mEtArtistName = Utils.findRequiredViewAsType(source, R.id.tvToArtistName, "field 'mEtArtistName'", AppCompatTextView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etContactArtistEmail, "field 'mEtEmail'", AppCompatEditText.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.etContactArtistMessage, "field 'mEtMessage'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ContactArtistActivity target = this.target;
    // A second unbind fails here, which is why the activity nulls its Unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mToolbar = null;
    target.mEtYourName = null;
    target.mEtArtistName = null;
    target.mEtEmail = null;
    target.mEtMessage = null;
  }
}
