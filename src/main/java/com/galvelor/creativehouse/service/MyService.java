/*
 * Fetches JSON from the HTTP endpoints and turns it into the value objects. Each fetch opens a GET
 * connection with a 6000 ms connect timeout, reads the whole body with StreamTool.read, decodes it
 * with the platform default charset and walks the "data" array or the "today" and "tomorroy"
 * arrays. getADInfo, getProductInfoBean and getThirdProductInfoBean let network and JSON errors
 * propagate to the caller. getTodayAndTomorrowInfo and its parser catch them and return null
 * instead.
 */
package com.galvelor.creativehouse.service;

import com.galvelor.creativehouse.util.HttpUrl;
import com.galvelor.creativehouse.util.StreamTool;
import com.galvelor.creativehouse.vo.ADBean;
import com.galvelor.creativehouse.vo.MenuCatBean;
import com.galvelor.creativehouse.vo.ProductBean;
import com.galvelor.creativehouse.vo.ProductInfoBean;
import com.galvelor.creativehouse.vo.SingleGoodsBean;
import com.galvelor.creativehouse.vo.ThirdProductInfoBean;
import com.galvelor.creativehouse.vo.TodayAndTomorrow_Vo;
import com.galvelor.creativehouse.vo.TodayBean;
import com.galvelor.creativehouse.vo.TomorrowBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求网络
 * 
 * 
 */

public class MyService {

	/**
	 * Only the connect timeout is set; the fetch methods here hand the returned stream straight to
	 * StreamTool.read.
	 */
	public InputStream requestServerGet(String path) throws Exception {

		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(6000);

		InputStream is = conn.getInputStream();

		// 读取服务器返回数据
		return is;
	}

	/**
	 * 连接imageViewFlipper的网络，获得imageViewFlipper相关信息
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public List<ADBean> getADInfo(String path) throws Exception {

		List<ADBean> list = new ArrayList<ADBean>();
		// (1)调用requestServerGet
		// 连接到服务器，成功连接后得到服务器返回的流。

		// (2)使用StreamTool类
		// 调用StreamTool的read方法，将服务器数据流转换为byte[]，

		byte[] data = StreamTool.read(this.requestServerGet(path));

		// (3)转换为字符串
		String json = new String(data);

		JSONObject jsonObject = new JSONObject(json);

		// Each element must carry iphoneimg, link and title; getString throws on a missing key,
		// which aborts the whole list rather than skipping that entry.
		JSONArray dataArray = jsonObject.getJSONArray("data");


		for (int i = 0; i < dataArray.length(); i++) {

			JSONObject jsonOb = dataArray.getJSONObject(i);

			ADBean adBean = new ADBean(jsonOb.getString("iphoneimg"),
					jsonOb.getString("link"), jsonOb.getString("title"));
			list.add(adBean);

		}
		
		// (4)将对象放入bean容器，并返回
		return list;
	}

	/**
	 * 连接产品的网络，获得产品相关信息
	 * 
	 * @param menu_cid
	 * @param tag
	 * @param page
	 * @return
	 * @throws Exception
	 */
	public ProductInfoBean getProductInfoBean(String menu_cid, String tag,
			int page) throws Exception {
		String path = null;
		// With a tag the page is added to the query, e.g. menu_cid "3", tag "a", page 2 gives
		// HttpUrl.path + "menu_cid=3&tag=a&page=2"; without a tag the page is ignored and only
		// menu_cid is sent.
		if (tag != null) {
			path = HttpUrl.path + "menu_cid=" + menu_cid + "&tag=" + tag
					+ "&page=" + page;
		} else {
			path = HttpUrl.path + "menu_cid=" + menu_cid;
		}

		List<ProductBean> pbList = new ArrayList<ProductBean>();
		List<MenuCatBean> mcbList = new ArrayList<MenuCatBean>();
		


		byte[] data = StreamTool.read(this.requestServerGet(path));
		
		// (3)转换为字符串
		String json = new String(data);

		JSONObject jsonObject = new JSONObject(json);
		// 封装data中的productBean
		JSONArray dataArray = jsonObject.getJSONArray("data");

		for (int i = 0; i < dataArray.length(); i++) {
			JSONObject jsonOb = dataArray.getJSONObject(i);
			ProductBean productBean = new ProductBean(
					jsonOb.getString("picPath"), jsonOb.getString("picDesc"),
					jsonOb.getString("aid"));
			pbList.add(productBean);
		}

		// The info object supplies the menu_cat array parsed below, and getString on the same key
		// passes its text form to ProductInfoBean.
		JSONObject info = jsonObject.getJSONObject("info");
		// 封装info中的menuCatBean

		JSONArray menuCatArray = info.getJSONArray("menu_cat");
		for (int i = 0; i < menuCatArray.length(); i++) {
			JSONObject jsonOb = menuCatArray.getJSONObject(i);
			MenuCatBean menuCatBean = new MenuCatBean(
					jsonOb.getString("tag"), jsonOb.getString("tname"));
			mcbList.add(menuCatBean);
		}
		
	
		
		// (4)将对象放入bean容器，并返回
		return new ProductInfoBean(pbList, mcbList, info.getString("menu_cat"),
				info.getString("tag"), info.getString("page"),
				info.getString("total"));
	}

	/**
	 * 连接第三层的网络
	 * 
	 * @param aid
	 * @return
	 * @throws Exception
	 */
	public ThirdProductInfoBean getThirdProductInfoBean(String aid)
			throws Exception {
		// The query carries only aid, e.g. aid "15" requests HttpUrl.path + "aid=15".
		String path = HttpUrl.path + "aid=" + aid;

		byte[] data = StreamTool.read(this.requestServerGet(path));

		// (3)转换为字符串
		String json = new String(data);

		JSONObject jsonObject = new JSONObject(json);
		// 封装data中的SingleGoodsBean
		JSONArray dataArray = jsonObject.getJSONArray("data");

		List<SingleGoodsBean> sgbList = new ArrayList<SingleGoodsBean>();

		for (int i = 0; i < dataArray.length(); i++) {
			JSONObject jsonOb = dataArray.getJSONObject(i);
			String flag=jsonOb.getString("gid");
			// Entries whose gid is empty are skipped, so sgbList can be shorter than the data
			// array.
			if(flag!=null&&flag.length()!=0){
				SingleGoodsBean singleGoodsBean = new SingleGoodsBean(
						jsonOb.getString("picPath"), jsonOb.getString("gid"),
						jsonOb.getString("gtitle"), jsonOb.getString("gprice"));
				sgbList.add(singleGoodsBean);
			}
		}

		JSONObject info = jsonObject.getJSONObject("info");

		// 封装info中的，id+名字信息

		// (4)将对象放入bean容器，并返回
		return new ThirdProductInfoBean(sgbList, info.getString("aid"),
				info.getString("aname"), info.getString("total"));
	}

	/**
	 * 连接口 链接网络，返回结果
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */

	public TodayAndTomorrow_Vo getTodayAndTomorrowInfo(String path)
			throws Exception {
		// Malformed URLs and I/O failures are printed and turn into a null result; JSON problems
		// are handled inside the parser, which also yields null.
		try {

			URL url = new URL(path);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("GET");

			conn.setConnectTimeout(6000);

			// The stream is passed to the parser unread, and the parser consumes it fully through
			// StreamTool.read.
			InputStream is = conn.getInputStream();// 获取服务器返回的流

			System.out.println("连接成功！" + is);

			// 解析流

			// 返回bean

			return this.todayAndTomorrow_VoParseJson(is);

		} catch (MalformedURLException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}
		return null;
	}

	// 解析流
	public TodayAndTomorrow_Vo todayAndTomorrow_VoParseJson(InputStream is) {

		// Stays null unless both arrays parse, so a missing "today" or "tomorroy" key returns null
		// rather than partial data.
		TodayAndTomorrow_Vo TodayAndTomorrow_bean = null;

		try {

			byte[] data = StreamTool.read(is);

			// (3)转换为字符串
			String json = new String(data);

			JSONObject jsonObject = new JSONObject(json);

			List<TodayBean> todaylist = new ArrayList<TodayBean>();

			JSONArray todayJSONArray = jsonObject.getJSONArray("today");

			for (int i = 0; i < todayJSONArray.length(); i++) {
				JSONObject todayJSONObject = todayJSONArray.getJSONObject(i);
				// optString yields an empty string for a missing field, so one incomplete item
				// does not abort the list.
				TodayBean todayBean = new TodayBean(

				todayJSONObject.optString("num_iid"),
						todayJSONObject.optString("title"),
						todayJSONObject.optString("pic_url1"),
						todayJSONObject.optString("origin_price"),
						todayJSONObject.optString("now_price"),
						todayJSONObject.optString("url"),
						todayJSONObject.optString("currentQuantity"));
				todaylist.add(todayBean);
				System.out.println("todayBean图片" + todayBean.getTodat_pic_url1());
			}

			List<TomorrowBean> tomorrowlist = new ArrayList<TomorrowBean>();
			JSONArray tomorrowJSONArray = jsonObject
					.getJSONArray("tomorroy");

			// Tomorrow items are read with the same seven keys as today items, in the same
			// constructor order.
			for (int j = 0; j < tomorrowJSONArray.length(); j++) {
				JSONObject tomorrowJSONObject = tomorrowJSONArray
						.getJSONObject(j);
				TomorrowBean tomorrowBean = new TomorrowBean(
						tomorrowJSONObject.optString("num_iid"),
						tomorrowJSONObject.optString("title"),
						tomorrowJSONObject.optString("pic_url1"),
						tomorrowJSONObject.optString("origin_price"),
						tomorrowJSONObject.optString("now_price"),
						tomorrowJSONObject.optString("url"),
						tomorrowJSONObject.optString("currentQuantity"));
				tomorrowlist.add(tomorrowBean);
				System.out.println("tomorrowBean图片"
						+ tomorrowBean.getTomorrow_pic_url1());
			}

			TodayAndTomorrow_bean = new TodayAndTomorrow_Vo(todaylist,
					tomorrowlist);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return TodayAndTomorrow_bean;

	}

}
