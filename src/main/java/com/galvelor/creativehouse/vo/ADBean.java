/*
 * Holds one banner read from the server: picture address, link and title, fixed at construction.
 * ChMainActivity shows the picture and opens the link under the title.
 */
package com.galvelor.creativehouse.vo;

/**
 * 首页广告bean
 * 
 * 
 */

public class ADBean {

	private String iphoneimg = null;// 广告图片地址
	private String link = null;// 广告链接
	private String title = null;// 广告标题

	public ADBean(String iphoneimg, String link, String title) {
		this.iphoneimg = iphoneimg;
		this.link = link;
		this.title = title;
	}

	public String getIphoneimg() {
		return iphoneimg;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

}
