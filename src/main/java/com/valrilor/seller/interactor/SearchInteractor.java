package com.valrilor.seller.interactor;

public interface SearchInteractor {
	/**
	 * 
	 * @Docs 获取查证类
	 * @param tag
	 * @param code
	 */
	void requestQuery(String tag,String code);
	
	/**
	 * 
	 * @Docs 验证提交
	 * @param tag
	 * @param code
	 */
	void submit(String tag,String code);
	
	/**
	 * 
	 * @Docs 请求退出接口
	 * @param tag
	 */
	void logout(String tag);
	
	/**
	 * 
	 * @Docs 检测更新
	 * @param tag
	 * @param version_code
	 */
	void requestUpate(String tag,String version_code);
	
	/**
	 * 
	 * @Docs 获取订单详情
	 * @param tag
	 * @param auto_id
	 */
	void loadDetail(String tag,String auto_id);
}
