package com.valrilor.seller.interactor;

public interface LoginInteractor {
	
	/**
	 * 
	 * @Docs 请求登录
	 * @param tag
	 * @param username
	 * @param pwd
	 */
	public void requestLogin(String tag,String username,String pwd);
}
