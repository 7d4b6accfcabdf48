/*
 * Holds one item of the "today" array; MyService fills it through the seven-argument constructor
 * with optString values, so those fields are empty strings rather than null when a key is missing.
 */
package com.galvelor.creativehouse.vo;

public class TodayBean {
	/**
	 * state, city, pic_url, decrease and soldQuantity are never set by the constructor and stay
	 * null until a setter assigns them.
	 */
	private String todat_state;
	private String todat_city;
	/**
	 * Filled from the response's num_iid key.
	 */
	private String todat_num_id;
	private String todat_title;
	private String todat_pic_url;
	/**
	 * Filled from pic_url1, the picture MyService logs; pic_url is a separate field the
	 * constructor leaves unset.
	 */
	private String todat_pic_url1;
	/**
	 * Prices are kept as text, so compare or compute only after parsing.
	 */
	private String todat_origin_price;
	private String todat_now_price;
	private String todat_decrease;
	private String todat_url;
	private String todat_soldQuantity;
	private String todat_currentQuantity;
	/**
	 * Argument order must match the call in MyService: num_iid, title, pic_url1, origin_price,
	 * now_price, url, currentQuantity; swapping two strings compiles but mixes up the fields.
	 */
	public TodayBean(String todat_num_id, String todat_title, String todat_pic_url1,
			String todat_origin_price, String todat_now_price, String todat_url,
			String todat_currentQuantity) {
		this.todat_num_id = todat_num_id;
		this.todat_title = todat_title;
		this.todat_pic_url1 = todat_pic_url1;
		this.todat_origin_price = todat_origin_price;
		this.todat_now_price = todat_now_price;
		this.todat_url = todat_url;
		this.todat_currentQuantity = todat_currentQuantity;
	}
	public String getTodat_state() {
		return todat_state;
	}
	public void setTodat_state(String todat_state) {
		this.todat_state = todat_state;
	}
	public String getTodat_city() {
		return todat_city;
	}
	public void setTodat_city(String todat_city) {
		this.todat_city = todat_city;
	}
	public String getTodat_num_id() {
		return todat_num_id;
	}
	public void setTodat_num_id(String todat_num_id) {
		this.todat_num_id = todat_num_id;
	}
	public String getTodat_title() {
		return todat_title;
	}
	public void setTodat_title(String todat_title) {
		this.todat_title = todat_title;
	}
	public String getTodat_pic_url1() {
		return todat_pic_url1;
	}
	public void setTodat_pic_url1(String todat_pic_url1) {
		this.todat_pic_url1 = todat_pic_url1;
	}
	/**
	 * Returns null for constructor-built objects unless setTodat_pic_url was called.
	 */
	public String getTodat_pic_url() {
		return todat_pic_url;
	}
	public void setTodat_pic_url(String todat_pic_url) {
		this.todat_pic_url = todat_pic_url;
	}
	public String getTodat_origin_price() {
		return todat_origin_price;
	}
	public void setTodat_origin_price(String todat_origin_price) {
		this.todat_origin_price = todat_origin_price;
	}
	public String getTodat_now_price() {
		return todat_now_price;
	}
	public void setTodat_now_price(String todat_now_price) {
		this.todat_now_price = todat_now_price;
	}
	public String getTodat_decrease() {
		return todat_decrease;
	}
	public void setTodat_decrease(String todat_decrease) {
		this.todat_decrease = todat_decrease;
	}
	public String getTodat_url() {
		return todat_url;
	}
	public void setTodat_url(String todat_url) {
		this.todat_url = todat_url;
	}
	/**
	 * Null unless set, since the constructor fills currentQuantity but not this.
	 */
	public String getTodat_soldQuantity() {
		return todat_soldQuantity;
	}
	public void setTodat_soldQuantity(String todat_soldQuantity) {
		this.todat_soldQuantity = todat_soldQuantity;
	}
	public String getTodat_currentQuantity() {
		return todat_currentQuantity;
	}
	public void setTodat_currentQuantity(String todat_currentQuantity) {
		this.todat_currentQuantity = todat_currentQuantity;
	}
	
	
		
}
