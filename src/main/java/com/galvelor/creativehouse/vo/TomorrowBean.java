/*
 * Holds one item of the "tomorroy" array, mirroring TodayBean field for field; MyService builds it
 * with optString values, so the seven constructor fields are empty strings, not null, when a key
 * is missing.
 */
package com.galvelor.creativehouse.vo;

public class TomorrowBean {
	/**
	 * state, city, pic_url, decrease and soldQuantity stay null after construction; only setters
	 * assign them.
	 */
	private String tomorrow_state;
	private String tomorrow_city;
	/**
	 * Filled from the num_iid key.
	 */
	private String tomorrow_num_id;
	private String tomorrow_title;
	private String tomorrow_pic_url;
	/**
	 * Holds pic_url1, the image MyService logs for each tomorrow item.
	 */
	private String tomorrow_pic_url1;
	/**
	 * Both prices arrive as text and need parsing before comparison.
	 */
	private String tomorrow_origin_price;
	private String tomorrow_now_price;
	private String tomorrow_decrease;
	private String tomorrow_url;
	private String tomorrow_soldQuantity;
	private String tomorrow_currentQuantity;
	
	/**
	 * Same parameter order as TodayBean: num_iid, title, pic_url1, origin_price, now_price, url,
	 * currentQuantity; all are strings, so a swapped argument still compiles.
	 */
	public TomorrowBean(String tomorrow_num_id, String tomorrow_title, String tomorrow_pic_url1,
			String tomorrow_origin_price, String tomorrow_now_price, String tomorrow_url,
			String tomorrow_currentQuantity) {
		this.tomorrow_num_id = tomorrow_num_id;
		this.tomorrow_title = tomorrow_title;
		this.tomorrow_pic_url1 = tomorrow_pic_url1;
		this.tomorrow_origin_price = tomorrow_origin_price;
		this.tomorrow_now_price = tomorrow_now_price;
		this.tomorrow_url = tomorrow_url;
		this.tomorrow_currentQuantity = tomorrow_currentQuantity;
	}
	public String getTomorrow_state() {
		return tomorrow_state;
	}
	public void setTomorrow_state(String tomorrow_state) {
		this.tomorrow_state = tomorrow_state;
	}
	public String getTomorrow_city() {
		return tomorrow_city;
	}
	public void setTomorrow_city(String tomorrow_city) {
		this.tomorrow_city = tomorrow_city;
	}
	public String getTomorrow_num_id() {
		return tomorrow_num_id;
	}
	public void setTomorrow_num_id(String tomorrow_num_id) {
		this.tomorrow_num_id = tomorrow_num_id;
	}
	public String getTomorrow_title() {
		return tomorrow_title;
	}
	public void setTomorrow_title(String tomorrow_title) {
		this.tomorrow_title = tomorrow_title;
	}
	public String getTomorrow_pic_url1() {
		return tomorrow_pic_url1;
	}
	public void setTomorrow_pic_url1(String tomorrow_pic_url1) {
		this.tomorrow_pic_url1 = tomorrow_pic_url1;
	}
	/**
	 * Null for constructor-built objects unless setTomorrow_pic_url was called first.
	 */
	public String getTomorrow_pic_url() {
		return tomorrow_pic_url;
	}
	public void setTomorrow_pic_url(String tomorrow_pic_url) {
		this.tomorrow_pic_url = tomorrow_pic_url;
	}
	public String getTomorrow_origin_price() {
		return tomorrow_origin_price;
	}
	public void setTomorrow_origin_price(String tomorrow_origin_price) {
		this.tomorrow_origin_price = tomorrow_origin_price;
	}
	public String getTomorrow_now_price() {
		return tomorrow_now_price;
	}
	public void setTomorrow_now_price(String tomorrow_now_price) {
		this.tomorrow_now_price = tomorrow_now_price;
	}
	/**
	 * Never filled by MyService; null until set.
	 */
	public String getTomorrow_decrease() {
		return tomorrow_decrease;
	}
	public void setTomorrow_decrease(String tomorrow_decrease) {
		this.tomorrow_decrease = tomorrow_decrease;
	}
	public String getTomorrow_url() {
		return tomorrow_url;
	}
	public void setTomorrow_url(String tomorrow_url) {
		this.tomorrow_url = tomorrow_url;
	}
	/**
	 * Filled from currentQuantity by the constructor; soldQuantity below is a separate field that
	 * stays unset.
	 */
	public String getTomorrow_currentQuantity() {
		return tomorrow_currentQuantity;
	}
	public void setTomorrow_currentQuantity(String tomorrow_currentQuantity) {
		this.tomorrow_currentQuantity = tomorrow_currentQuantity;
	}
	/**
	 * Returns null unless setTomorrow_soldQuantity assigned it.
	 */
	public String getTomorrow_soldQuantity() {
		return tomorrow_soldQuantity;
	}
	public void setTomorrow_soldQuantity(String tomorrow_soldQuantity) {
		this.tomorrow_soldQuantity = tomorrow_soldQuantity;
	}
	
		
}
