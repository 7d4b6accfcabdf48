/*
 * Pairs the today and tomorrow item lists parsed by MyService.todayAndTomorrow_VoParseJson; when
 * built there both lists are non-null, though either may be empty.
 */
package com.galvelor.creativehouse.vo;

import java.util.List;

public class TodayAndTomorrow_Vo {

	private List<TodayBean> todayBean = null;
	private List<TomorrowBean> tomorrowBean = null;
	
	/**
	 * Keeps both references without copying.
	 */
	public TodayAndTomorrow_Vo(List<TodayBean> todayBean,
			List<TomorrowBean> tomorrowBean) {
		this.todayBean = todayBean;
		this.tomorrowBean = tomorrowBean;
	}
	
	public List<TodayBean> getTodayBean() {
		return todayBean;
	}
	public void setTodayBean(List<TodayBean> todayBean) {
		this.todayBean = todayBean;
	}
	public List<TomorrowBean> getTomorrowBean() {
		return tomorrowBean;
	}
	public void setTomorrowBean(List<TomorrowBean> tomorrowBean) {
		this.tomorrowBean = tomorrowBean;
	}
	
		
}
