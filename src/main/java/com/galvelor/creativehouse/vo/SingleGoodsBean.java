/*
 * Holds one item in the detail listing: picture path, gid, title and price as strings from the
 * response; MyService only builds it for entries with a non-empty gid.
 */
package com.galvelor.creativehouse.vo;

/**
 * 第三层的主要的产品bean容器
 * 
 * 
 */

public class SingleGoodsBean {

	private String picPath = null;
	private String gid = null;
	private String gtitle = null;
	/**
	 * The price is kept as text, so it must be parsed before any arithmetic.
	 */
	private String gprice = null;

	public SingleGoodsBean(String picPath, String gid, String gtitle,
			String gprice) {
		this.picPath = picPath;
		this.gid = gid;
		this.gtitle = gtitle;
		this.gprice = gprice;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getGtitle() {
		return gtitle;
	}

	public void setGtitle(String gtitle) {
		this.gtitle = gtitle;
	}

	public String getGprice() {
		return gprice;
	}

	public void setGprice(String gprice) {
		this.gprice = gprice;
	}

}
