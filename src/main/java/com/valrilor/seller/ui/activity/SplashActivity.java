/*
 * Splash screen that asks the presenter for a token as soon as its views are set up. On success it
 * saves the token and s_id to preferences, then after two seconds opens LoginActivity and closes
 * itself. On a business error or an exception it toasts a timeout message, then after two seconds
 * finishes and exits the process.
 */
package com.valrilor.seller.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.valrilor.seller.R;
import com.valrilor.seller.bean.Token;
import com.valrilor.seller.perference.EltPref;
import com.valrilor.seller.perference.EltPrefSettings;
import com.valrilor.seller.presenter.SpalshPresenter;
import com.valrilor.seller.presenter.impl.SplashPresenterImpl;
import com.valrilor.seller.view.SplashView;
import com.elt.framework.base.BaseActivity;
import com.elt.framework.base.BaseAppCompatActivity;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.netstatus.NetUtils;
import com.elt.framework.uitls.CommonUtils;
import com.elt.framework.uitls.EventCenter;
import com.elt.framework.uitls.log.LogUtils;

/**
 * 首欢迎页
 */
public class SplashActivity extends BaseActivity implements SplashView {
    private SpalshPresenter mSpalshPresenter;
    /**
     * The delayed navigation is posted on this handler so onDestroy can remove it.
     */
    private Handler mHandler = new Handler();

    @Override protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override protected void getBundleExtras(Bundle bundle) {

    }

    @Override protected int getContentViewLayoutID() {
        return R.layout.act_splash_layout;
    }

    @Override protected void onEventComming(EventCenter eventCenter) {

    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void initViewsAndEvents() {
        mSpalshPresenter = new SplashPresenterImpl(this,this);
        // The result comes back through initToken, showBusinessError or showException.
        mSpalshPresenter.getToken();
    }

    @Override protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override protected void onNetworkDisConnected() {
        CommonUtils.makeEventToast(SplashActivity.this,"网络异常，请检查您的网络,稍后再试!",false);
    }

    @Override protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override protected boolean isBindEventBusHere() {
        return false;
    }

    @Override protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    /**
     * Finishing after the navigation keeps this screen off the back stack, so going back from the
     * next screen does not return here.
     */
    private void toMain(){
        readyGo(LoginActivity.class);
        finish();
    }

    /**
     * A null token does nothing and the splash stays on screen. Empty token or s_id values are not
     * saved, so any values stored earlier remain. If saving throws, the exception is printed and
     * navigation is never scheduled.
     */
    @Override public void initToken(Token token) {
        if(token!=null){
            try {
                LogUtils.d("获取token成功");
                if(!CommonUtils.isEmpty(token.getToken()))
                    EltPref.savePreference(EltPrefSettings.USER_TOKEN,token.getToken(),true);
                if(!CommonUtils.isEmpty(token.getS_id()))
                    EltPref.savePreference(EltPrefSettings.USER_S_ID,token.getS_id(),true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toMain();
                    }
                },2000);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override protected void onDestroy() {
        // Removes any pending navigation so toMain cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override public void showBusinessError(ErrorBean errorBean) {
        CommonUtils.makeEventToast(SplashActivity.this,"网络超时，初始化信息失败，稍后重试!",false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                // Ending the process after finish means nothing else of the app keeps running
                // after the failed start. showException below does the same.
                System.exit(0);
            }
        },2000);
    }

    @Override public void showException(String errorMsg) {
        CommonUtils.makeEventToast(SplashActivity.this,"网络超时，初始化信息失败，稍后重试!",false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                System.exit(0);
            }
        },2000);
    }
}
