/*
 * Holds one second-level menu entry, pairing a tag with its display name plus a colour marker.
 */
package com.galvelor.creativehouse.vo;

/**
 * 二层菜单实体类
 * 
 * 
 */

public class MenuCatBean {

	private String tag = null;// 进入的商品的标志
	private String tname = null;// 菜单名字
	/**
	 * Stays "0" when the two-argument constructor is used, as MyService does.
	 */
	private String textColour = "0";// 标志颜色
	
	
	
	public MenuCatBean(String tag, String tname) {
		this.tag = tag;
		this.tname = tname;
	}

	public MenuCatBean(String tag, String tname, String textColour) {
		this.tag = tag;
		this.tname = tname;
		this.textColour = textColour;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getTextColour() {
		return textColour;
	}

	public void setTextColour(String textColour) {
		this.textColour = textColour;
	}
	
}
