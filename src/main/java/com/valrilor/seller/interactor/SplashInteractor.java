/*
 * Declares the request that asks the server for a token for one device.
 */
package com.valrilor.seller.interactor;

public interface SplashInteractor {
	
	void getToken(String tag,String device_id);
}
