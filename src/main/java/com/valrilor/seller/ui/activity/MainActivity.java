/*
 * Main screen for looking up a code, showing the matching order and confirming it, with logout, an
 * order list, a detail view and an in-app update. User actions call the SearchPresenter, which
 * answers through the SearchView callbacks: searchResult and confirmed both refill the result
 * panel, and loadedDetail opens the detail screen. logout, or a business error with status -1,
 * returns to the login screen with the logout flag set. The confirm button and the detail text
 * carry the current Order as their view tags, and later clicks read it back. An update check at
 * start can start and bind DownloadService, which reports progress to a progress dialog through an
 * ICallbackResult.
 */
package com.valrilor.seller.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrilor.seller.R;
import com.valrilor.seller.SellerApplication;
import com.valrilor.seller.bean.Order;
import com.valrilor.seller.bean.OrderDetail;
import com.valrilor.seller.bean.UpdateInfo;
import com.valrilor.seller.bean.User;
import com.valrilor.seller.presenter.SearchPresenter;
import com.valrilor.seller.presenter.impl.SearchPresenterImpl;
import com.valrilor.seller.service.DownloadService;
import com.valrilor.seller.service.ICallbackResult;
import com.valrilor.seller.utils.SellerUtils;
import com.valrilor.seller.view.SearchView;
import com.elt.framework.base.BaseActivity;
import com.elt.framework.base.BaseAppCompatActivity;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.netstatus.NetUtils;
import com.elt.framework.uitls.CommonUtils;
import com.elt.framework.uitls.EventCenter;
import com.elt.framework.uitls.log.LogUtils;
import com.elt.framework.widgets.input.MaterialEditText;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainActivity extends BaseActivity implements SearchView {

	@Bind(R.id.code_edit)
	MaterialEditText mCodeEdit;

	@Bind(R.id.order_no_txt)
	TextView mOrderNoTxt;

	@Bind(R.id.hotel_name)
	TextView mHotelNameTxt;

	@Bind(R.id.status_txt)
	TextView mStatusTxt;

	@Bind(R.id.date_txt)
	TextView mDateTxt;

	@Bind(R.id.content_name_txt)
	TextView mContentNameTxt;

	@Bind(R.id.search_txt)
	TextView mSearchTxt;
	
	@Bind(R.id.limit_time_txt)
	TextView mLimitTxt;
	
	@Bind(R.id.detail_txt)
	TextView mDetailTxt;
	
	@Bind(R.id.money_txt)
	TextView mMoenyTxt;
	
	@Bind(R.id.code_txt)
	TextView mCodeTxt;
	
	@Bind(R.id.result_layout)
	LinearLayout mResultLayout;
	
	@Bind(R.id.img)
	ImageView mImageView;
	
	@Bind(R.id.confirm_btn)
	Button mConfirmBtn;
	
	/**
	 * Set to true when the user agrees to download an update over a mobile connection.
	 */
	private boolean mMobileDownload = false;
	
	private SearchPresenter mSearchPresenter;
	
	/**
	 * Assigned when the download service connects; it is used to register the progress callback
	 * and start the download.
	 */
	private DownloadService.DownloadBinder binder;
	/**
	 * Created each time the download dialog is shown and updated from the service callback.
	 */
	private ProgressDialog pBar;
	/**
	 * True between onServiceConnected and onServiceDisconnected, and checked in onDestroy before
	 * unbinding.
	 */
	private boolean isBinded;
	@Override
	protected boolean isApplyKitKatTranslucency() {
		return true;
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
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_main_layout;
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
		// The result panel stays hidden until the first lookup fills it.
		mResultLayout.setVisibility(View.GONE);
		mSearchPresenter = new SearchPresenterImpl(this, this);
		// Sends the installed version code as text; the answer arrives in update.
		mSearchPresenter.checkUpdate(TAG_LOG, SellerUtils.getVerCode(this) + "");
		User user = SellerApplication.getInstance().getLoginUser();
		if(user != null) {
			ImageLoader.getInstance().displayImage(user.getHotelinfo().getContent_img(), mImageView);
			// An empty hotel name is shown as an empty string.
			mHotelNameTxt.setText(CommonUtils.isEmpty(user.getHotelinfo().getContent_name()) ? "" : user.getHotelinfo().getContent_name());
		}
		
	}

	@OnClick(R.id.search_txt)
	void search() {
		if(check()) {
			mSearchPresenter.search(TAG_LOG, mCodeEdit.getText().toString().trim());
		}
	}
	
	@OnClick(R.id.exit_txt)
	void exit() {
		showConfirmDialog();
	}
	
	@OnClick(R.id.order_list_txt)
	void toOrderList() {
		readyGo(OrderListActivity.class);
	}
	
	@OnClick(R.id.confirm_btn)
	void confirm() {
		// The tag is set in fillData at the same time the button is made visible, which happens
		// when app_status is 1.
		Order order = (Order) mConfirmBtn.getTag();
		mSearchPresenter.confirmSubmit(TAG_LOG, order.getAuto_id());
	}
	
	@OnClick(R.id.detail_txt)
	void toDetail() {
		Order order = (Order) mDetailTxt.getTag();
		// the tag is set once a code has been looked up
		if(order == null) {
			return;
		}
		// Detail uses the auto_id of the nested order, while confirm uses the Order's own auto_id.
		mSearchPresenter.detail(TAG_LOG, order.getOrder().getAuto_id());
	}
	
	private void showConfirmDialog() {
		new AlertDialog.Builder(this)
		.setTitle("退出登录")
		.setMessage("确认退出登录吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Logout goes through the presenter, and the view's logout callback then handles
				// the navigation.
				mSearchPresenter.logout(TAG_LOG);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}
	
	/**
	 * Returns true only when the trimmed code is non-empty; otherwise it shows a toast and returns
	 * false.
	 */
	private boolean check() {
		boolean result = false;
		if(CommonUtils.isEmpty(mCodeEdit.getText().toString().trim())) {
			CommonUtils.makeEventToast(this, "请输入团购码", false);
		} else {
			result = true;
		}
		return result;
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
	protected void onNetworkConnected(NetUtils.NetType type) {
		
	}

	@Override
	protected void onNetworkDisConnected() {
		
	}

	@Override
	public void searchResult(Order order) {
		fillData(order);
	}
	
	private void fillData(Order order) {
		mResultLayout.setVisibility(View.VISIBLE);
		
		// Each empty field falls back to an empty string, so a new result fully replaces the text
		// from the previous one.
		mOrderNoTxt.setText(CommonUtils.isEmpty(order.getContent_sn()) ? "" : order.getContent_sn());
		mContentNameTxt.setText(CommonUtils.isEmpty(order.getContent_name()) ? "" : order.getContent_name());
		
		mCodeTxt.setText(CommonUtils.isEmpty(order.getContent_code()) ? "" : order.getContent_code());
		// The currency sign is always added, so an empty amount shows just ￥; the amount comes
		// from the nested order.
		mMoenyTxt.setText("￥" + (CommonUtils.isEmpty(order.getOrder().getContent_realPay()) ? "" : order.getOrder().getContent_realPay()));
		mLimitTxt.setText(CommonUtils.isEmpty(order.getContent_maturity()) ? "" : order.getContent_maturity());
		
		mStatusTxt.setText(CommonUtils.isEmpty(order.getContent_status()) ? "" : order.getContent_status());
		
		mDateTxt.setText(CommonUtils.isEmpty(order.getContent_usedate()) ? "" : order.getContent_usedate());
		
		// The detail tag is updated on every fill, so the detail click always refers to the latest
		// order shown.
		mDetailTxt.setTag(order);
		// Example: an app_status of 1 makes the button visible and tags it; any other value, such
		// as 0 or 2, hides the button.
		if(order.getApp_status() == 1) {
			mConfirmBtn.setVisibility(View.VISIBLE);
			mConfirmBtn.setTag(order);
		} else {
			mConfirmBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void confirmed(Order order) {
		// A confirmed order redraws the panel; when its app_status is no longer 1, the confirm
		// button is hidden.
		fillData(order);
	}

	@Override
	public void logout() {
		Bundle bundle = new Bundle();
		// Setting the flag stops LoginActivity from logging back in with the saved credentials.
		bundle.putBoolean(LoginActivity.LOGOUT, true);
		readyGo(LoginActivity.class, bundle);
		finish();
	}

	@Override
	public void update(UpdateInfo data) {
		if (null != data) {
			// Only a strictly higher remote version prompts; for example, a remote 12 against an
			// installed 12 shows nothing.
			if (data.getContent_version() > SellerUtils.getVerCode(this)) {
				StringBuffer sbuffer = new StringBuffer();
				sbuffer.append("您有新版本").append(data.getContent_name()).append("可以升级：");
				sbuffer.append("\n\n");
				sbuffer.append(data.getContent_desc());
				sbuffer.append("\n");
				// On mobile data the dialog stays cancelable; the button labelled cancel only
				// closes it, and the negative button starts the download.
				if (CommonUtils.isMobile(this)) {
					sbuffer.append("\n");
					sbuffer.append("您当前网络是非wifi环境，是否进行升级？");
					Dialog dialog = new AlertDialog.Builder(this)
							.setTitle("温馨提示")
							.setMessage(sbuffer.toString())
							.setPositiveButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
							.setNegativeButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mMobileDownload = true;
											LogUtils.d("url:" + data.getContent_url());
											startDownload(data.getContent_url());
											showDownLoadDialog();
										}
									}).create();
					dialog.show();
				} else {
					// On other networks the only button starts the download and back cannot
					// dismiss the dialog, so the user cannot close it without updating.
					Dialog dialog = new AlertDialog.Builder(this)
							.setTitle("温馨提示")
							.setMessage(sbuffer.toString())
							.setPositiveButton("立即升级",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											LogUtils.d("url:" + data.getContent_url());
											startDownload(data.getContent_url());
											showDownLoadDialog();
										}
									})
							.create();
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		}

	}
	
	private void startDownload(String url) {
		// The service is started before it is bound, so it keeps running after this activity
		// unbinds; binding delivers the binder to conn.
		Intent it = new Intent(this, DownloadService.class);
		it.putExtra("url", url);
		startService(it);
		bindService(it, conn, Context.BIND_AUTO_CREATE);
	}
	
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBinded = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (DownloadService.DownloadBinder) service;
			isBinded = true;
			// The callback is registered before start, so the first progress report already
			// reaches the dialog.
			binder.addCallback(callback);
			binder.start();
		}
	};
	
	private void showDownLoadDialog() {
		//这里使用一个ProgressDialog展示下载的进度
		pBar = new ProgressDialog(this);
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.setCanceledOnTouchOutside(false);
		pBar.setTitle("正在下载");
		pBar.setButton(Dialog.BUTTON_POSITIVE, "隐藏", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Hiding only dismisses the dialog; nothing here stops the download, and later
				// reports still go to pBar.
				if(which == Dialog.BUTTON_POSITIVE) {
					dialog.dismiss();
				}
			}
		});
		pBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		pBar.show();
	}
	
	private ICallbackResult callback = new ICallbackResult() {

		@Override
		public void OnBackResult(Object res) {
			// The service reports either the string finish, which closes the dialog, or a value
			// that is cast to Integer and used as progress.
			if ("finish".equals(res)) {
				pBar.dismiss();// 结束掉进度条对话框
			} else {
				int i = (Integer) res;
				pBar.setProgress(i);
			}
		}
	};

	@Override
	public void showLoading(String msg) {
		
	}

	@Override
	public void hideLoading() {
		
	}

	@Override
	public void loadedDetail(OrderDetail detail) {
		Bundle bundle = new Bundle();
		// The detail is passed as a Serializable under the key that OrderDetailActivity reads.
		bundle.putSerializable(OrderDetailActivity.ORDER_DETAIL, detail);
		readyGo(OrderDetailActivity.class, bundle);
	}

	@Override
	protected void onDestroy() {
		// Unbinds only after a connection has been reported; the started service itself is not
		// stopped here.
		if(isBinded) {
			unbindService(conn);
		}
		super.onDestroy();
	}

	@Override
	public void showBusinessError(ErrorBean error) {
		// A status of -1 sends the user to login with the logout flag, the same way as logout;
		// other statuses do nothing.
		if(error.getStatus() == -1) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(LoginActivity.LOGOUT, true);
			readyGo(LoginActivity.class, bundle);
			finish();
		}
	}
}
