/*
 * Bundles one page of a category listing as MyService.getProductInfoBean builds it. It holds the
 * product list from the response's data array, the submenu entries from info.menu_cat, and the
 * info fields menu_cat, tag, page and total kept as raw strings.
 */
package com.galvelor.creativehouse.vo;

import java.util.List;

/**
 * 产品的bean容器
 * 
 * 
 */

public class ProductInfoBean {
	
	private List<ProductBean> pbList = null;
	private List<MenuCatBean> mcbList = null;
	private String menu_cat = null;// 菜单的ID号
	private String tag = null;// 进入的商品的标志
	/**
	 * Text from the response; convert it to a number before comparing it with total.
	 */
	private String page = null;// 当前页面
	private String total = null;// 总的页面数

	/**
	 * The lists are stored as given, not copied, so changes made through them show up in this
	 * object.
	 */
	public ProductInfoBean(List<ProductBean> pbList,
			List<MenuCatBean> mcbList, String menu_cat,
			String tag, String page, String total) {
		this.pbList = pbList;
		this.mcbList = mcbList;
		this.menu_cat = menu_cat;
		this.tag = tag;
		this.page = page;
		this.total = total;
	}

	public List<ProductBean> getPbList() {
		return pbList;
	}

	public void setPbList(List<ProductBean> pbList) {
		this.pbList = pbList;
	}

	public List<MenuCatBean> getMcbList() {
		return mcbList;
	}

	public void setMcbList(List<MenuCatBean> mcbList) {
		this.mcbList = mcbList;
	}

	public String getMenu_cat() {
		return menu_cat;
	}

	public void setMenu_cat(String menu_cat) {
		this.menu_cat = menu_cat;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
