/*
 * Holds the result of MyService.getThirdProductInfoBean: the goods list with empty-gid entries
 * already dropped, plus the info object's aid, aname and total as strings.
 */
package com.galvelor.creativehouse.vo;

import java.util.List;

/**
 * 第三种产品的bean容器，包括id等小信息
 * 
 * 
 */

public class ThirdProductInfoBean {

	private List<SingleGoodsBean> sgbList = null;
	private String aid=null;
	private String aname=null;
	private String total=null;

	/**
	 * Stores the list reference as given; a null list is accepted and returned as is.
	 */
	public ThirdProductInfoBean(List<SingleGoodsBean> sgbList,String aid,String aname,String total) {
		this.sgbList = sgbList;
		this.aid =  aid;
		this.aname = aname;
		this.total = total;
	}

	public List<SingleGoodsBean> getSgbList() {
		return sgbList;
	}

	public void setSgbList(List<SingleGoodsBean> sgbList) {
		this.sgbList = sgbList;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAname() {
		return aname;
	}

	public void setAname(String aname) {
		this.aname = aname;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	

	

}
