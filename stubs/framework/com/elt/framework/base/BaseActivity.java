/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.base;

import android.app.ProgressDialog;

import com.elt.framework.bean.ErrorBean;
import com.elt.framework.uitls.CommonUtils;

/** What the presenters call on every screen. */
public abstract class BaseActivity extends BaseAppCompatActivity {
    private ProgressDialog mProgressDialog;

    public void showDialogLoading(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissDialogLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showError(String msg) {
        toggleShowError(true, msg, null);
    }

    public void showException(String msg) {
        CommonUtils.makeEventToast(this, msg, false);
    }

    public abstract void showBusinessError(ErrorBean error);
}
