package com.valrilor.seller.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.valrilor.seller.perference.EltPref;
import com.valrilor.seller.perference.EltPrefSettings;
import com.elt.framework.uitls.CommonUtils;

import java.util.UUID;

public class SellerUtils {

	/**
	 * 设备ID: the system's ANDROID_ID, or a random one where it has none; kept under
	 * DEVICE_IMEI so that it stays the same.
	 */
	public static String getDeviceID(Context context) {
		String id = EltPref.getSharedPreferences().getString(EltPrefSettings.DEVICE_IMEI.getId(), "");
		if (CommonUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (CommonUtils.isEmpty(id)) {
				id = UUID.randomUUID().toString();
			}
			EltPref.getSharedPreferencesEditor().putString(EltPrefSettings.DEVICE_IMEI.getId(), id).commit();
		}
		return id;
	}

	/**
	 * 当前版本号
	 */
	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}
}
