package com.galvelor.creativehouse.vo;

/**
 * 第二层的产品bean，也是收藏表中的一行
 * 
 * 
 */

public class ProductBean {

	private String picPath = null;
	private String picDesc = null;
	private String aid = null;// 产品大类的id

	/**
	 * Argument order is picPath, picDesc, aid, as MyService and DataHelper pass them.
	 */
	public ProductBean(String picPath, String picDesc, String aid) {
		this.picPath = picPath;
		this.picDesc = picDesc;
		this.aid = aid;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPicDesc() {
		return picDesc;
	}

	public String getAid() {
		return aid;
	}

}
