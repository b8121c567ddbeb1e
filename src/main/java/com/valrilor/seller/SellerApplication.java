/*
 * Holds process-wide state. onCreate records the instance for static access and initializes Volley
 * and the image loader, and the instance then keeps a download flag and a User in memory for the
 * rest of the process.
 */
package com.valrilor.seller;

import android.app.Application;

import butterknife.ButterKnife;

import com.valrilor.seller.bean.User;
import com.elt.framework.http.VolleyHelper;
import com.elt.framework.uitls.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SellerApplication extends Application {

	/**
	 * Set only in onCreate, so getInstance returns null if called before the framework has created
	 * the application.
	 */
	private static SellerApplication instance = null;
	private boolean isDownload;
	private User user;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		ButterKnife.setDebug(true);
		// 初始化volley
		VolleyHelper.getInstance().init(this);
		// 初始化外置IMAGELOADER
		ImageLoader.getInstance().init(
				ImageLoaderHelper.getInstance(this)
						.getImageLoaderConfiguration("/7Star_seller/Images/"));

	}

	public static SellerApplication getInstance() {
		return instance;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	public User getLoginUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
