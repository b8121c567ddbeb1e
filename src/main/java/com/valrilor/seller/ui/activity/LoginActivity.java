/*
 * Login screen that fills the username and password from saved preferences and, unless it was
 * opened after a logout, logs in with them automatically. A manual login first checks that both
 * trimmed fields are non-empty, then hands off to the presenter. On success the presenter calls
 * login, which saves the credentials and stores the user in the application before opening the
 * main screen and closing this one.
 */
package com.valrilor.seller.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrilor.seller.R;
import com.valrilor.seller.SellerApplication;
import com.valrilor.seller.bean.User;
import com.valrilor.seller.perference.EltPref;
import com.valrilor.seller.perference.EltPrefSettings;
import com.valrilor.seller.presenter.LoginPresenter;
import com.valrilor.seller.presenter.impl.LoginPresenterImpl;
import com.valrilor.seller.view.LoginView;
import com.elt.framework.base.BaseActivity;
import com.elt.framework.base.BaseAppCompatActivity;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.netstatus.NetUtils;
import com.elt.framework.uitls.CommonUtils;
import com.elt.framework.uitls.EventCenter;
import com.elt.framework.widgets.input.MaterialEditText;

public class LoginActivity extends BaseActivity implements LoginView {

	/**
	 * Bundle key for a boolean flag; MainActivity sets it to true when it sends the user back
	 * here, and that turns off the auto-login.
	 */
	public static final String LOGOUT = "logout";

	@Bind(R.id.pwd_edit)
	MaterialEditText mPwdEdit;

	@Bind(R.id.username_edit)
	MaterialEditText mUsernameEdit;

	private LoginPresenter mLoginPresenter;

	private boolean isLogout; // 退出登陆

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// A missing key reads as false, so a normal start still allows the auto-login.
		isLogout = extras.getBoolean(LOGOUT);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_login_layout;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void initViewsAndEvents() {
		// The presenter must exist before the auto-login below, which calls it.
		mLoginPresenter = new LoginPresenterImpl(this, this);
		String username = EltPref.getSharedPreferences().getString(EltPrefSettings.USER_NAME.getId(), (String) EltPrefSettings.USER_NAME.getDefaultValue());
		if(!CommonUtils.isEmpty(username)) {
			mUsernameEdit.setText(username);
		} 
		String password = EltPref.getSharedPreferences().getString(EltPrefSettings.USER_PASSWORD.getId(), (String) EltPrefSettings.USER_PASSWORD.getDefaultValue());
		if(!CommonUtils.isEmpty(password)) {
			mPwdEdit.setText(password);
		}
		//假如非退出状态并且缓存中已有账户密码 ，那么直接登陆
		if(!isLogout && !CommonUtils.isEmpty(username) && !CommonUtils.isEmpty(password)) {
			// Reads the values back from the edit fields rather than using the stored strings, so
			// they are trimmed exactly as in a manual login.
			mLoginPresenter.doLogin(TAG_LOG, mUsernameEdit.getText().toString().trim(), mPwdEdit.getText().toString().trim());
		}
	}
	
	@OnClick(R.id.login_btn)
	void dologin() {
		if(check()) {
			mLoginPresenter.doLogin(TAG_LOG, mUsernameEdit.getText().toString().trim(), mPwdEdit.getText().toString().trim());
		}
	}
	
	/**
	 * Returns true only when both fields are non-empty after trimming; the username is checked
	 * first, so only one toast appears even when both fields are blank.
	 */
	private boolean check() {
		boolean result = false;
		if(CommonUtils.isEmpty(mUsernameEdit.getText().toString().trim())) {
			CommonUtils.makeEventToast(this, "请输入用户名", false);
		} else if(CommonUtils.isEmpty(mPwdEdit.getText().toString().trim())) {
			CommonUtils.makeEventToast(this, "请输入密码", false);
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {

	}

	@Override
	protected void onNetworkDisConnected() {

	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return true;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return BaseAppCompatActivity.TransitionMode.RIGHT;
	}

	@Override
	public void login(User user) {
		try{
			// Credentials are saved only after a successful login; if saving throws, the error is
			// printed and navigation to the main screen still happens.
			EltPref.savePreference(EltPrefSettings.USER_NAME, mUsernameEdit.getText().toString().trim(), true);
			EltPref.savePreference(EltPrefSettings.USER_PASSWORD, mPwdEdit.getText().toString().trim(), true);
			SellerApplication.getInstance().setUser(user);
		}catch(Exception e) {
			e.printStackTrace();
		}
		toMain();
	}
	
	private void toMain() {
		// Finishing removes the login screen from the back stack, so pressing back on the main
		// screen does not return here.
		readyGo(MainActivity.class);
		finish();
	}

	@Override
	public void showBusinessError(ErrorBean error) {
		
	}
}
