/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elt.framework.netstatus.NetUtils;
import com.elt.framework.uitls.EventCenter;

/**
 * The screens' base: extras, transition, layout, bound views, connectivity changes, and a
 * loading or error view that stands in place of getLoadingTargetView() while shown.
 */
public abstract class BaseAppCompatActivity extends FragmentActivity {

    public enum TransitionMode {
        RIGHT
    }

    protected String TAG_LOG = null;
    protected Context mContext = null;
    private TextView mVaryView;
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isInitialStickyBroadcast()) {
                return;
            }
            NetUtils.NetType type = NetUtils.getNetType(context);
            if (type == NetUtils.NetType.NONE) {
                onNetworkDisConnected();
            } else {
                onNetworkConnected(type);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (toggleOverridePendingTransition() && getOverridePendingTransitionMode() == TransitionMode.RIGHT) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (isApplyKitKatTranslucency() || isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mContext = this;
        TAG_LOG = getClass().getSimpleName();
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mNetReceiver);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoading(String msg) {
        toggleVaryView(true, msg, null);
    }

    public void hideLoading() {
        toggleVaryView(false, null, null);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleVaryView(toggle, msg, onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        toggleVaryView(toggle, "网络异常，请检查您的网络，点击重试", onClickListener);
    }

    /** Puts a message view (id android.R.id.empty) in place of the target, or takes it away. */
    private void toggleVaryView(boolean show, String msg, View.OnClickListener onClickListener) {
        View target = getLoadingTargetView();
        if (target == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (show && mVaryView == null) {
            mVaryView = new TextView(this);
            mVaryView.setId(android.R.id.empty);
            mVaryView.setGravity(android.view.Gravity.CENTER);
            parent.addView(mVaryView, parent.indexOfChild(target), target.getLayoutParams());
            target.setVisibility(View.GONE);
        } else if (!show && mVaryView != null) {
            parent.removeView(mVaryView);
            mVaryView = null;
            target.setVisibility(View.VISIBLE);
        }
        if (show) {
            mVaryView.setText(msg);
            mVaryView.setOnClickListener(onClickListener);
            mVaryView.setClickable(onClickListener != null);
        }
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    protected abstract boolean isApplyKitKatTranslucency();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();
}
