package com.valrilor.seller.interactor;

public interface OrderListInteractor {
	
	/**
	 * 
	 * @Docs 请求列表
	 * @param tag
	 * @param tab_page
	 * @param start_time
	 * @param end_time
	 * @param page
	 */
	void getListData(String tag,int tab_page,String start_time,String end_time,int page);
	
	void loadDetail(String tag,String auto_id);
}
