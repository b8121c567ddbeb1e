/*
 * Wires the login screen's views into a LoginActivity. bind looks up the password and username
 * edit fields by resource id, casts them and stores them on the target. It then attaches a
 * debounced click listener to the login button that calls dologin. unbind clears both field
 * references.
 */
package com.valrilor.seller.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.seller.R;
import com.elt.framework.widgets.input.MaterialEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_edit, "field 'mPwdEdit'");
    target.mPwdEdit = finder.castView(view, R.id.pwd_edit, "field 'mPwdEdit'");
    view = finder.findRequiredView(source, R.id.username_edit, "field 'mUsernameEdit'");
    target.mUsernameEdit = finder.castView(view, R.id.username_edit, "field 'mUsernameEdit'");
    // The login button only gets a listener and is never stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'dologin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dologin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPwdEdit = null;
    target.mUsernameEdit = null;
  }
}
