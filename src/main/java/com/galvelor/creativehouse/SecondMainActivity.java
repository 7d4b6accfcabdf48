/*
 * Product screen for one menu category: a row of tabs in titleGridView and a paged product grid in
 * contentGridView. onCreate reads the category id, name and analytics event id from the intent,
 * then a worker thread fetches page 1 and keeps the first tab's tag and name. Worker threads
 * report through three Handlers: handlerFirstLoadingData rebuilds both adapters and restarts
 * paging, handlerPage appends a later page, and handlerError opens the offline screen. Tab taps
 * refetch page 1 for that tab, and ScrollListener asks for the next page when the last item shows.
 * The tab, page counters and lists are shared between these threads and handlers.
 */
package com.galvelor.creativehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.galvelor.creativehouse.adapter.SecondContentGridViewAdapter;
import com.galvelor.creativehouse.adapter.SecondTitleGridViewAdapter;
import com.galvelor.creativehouse.service.MyService;
import com.galvelor.creativehouse.vo.MenuCatBean;
import com.galvelor.creativehouse.vo.ProductBean;
import com.galvelor.creativehouse.vo.ProductInfoBean;

import java.util.List;

public class SecondMainActivity extends Activity {
	private GridView titleGridView = null;
	private GridView contentGridView = null;
	private RelativeLayout relativeLayoutPB = null;
	private LinearLayout linearLayoutPage = null;
	private TextView textViewTitle = null;
	private Button buttonBack = null;
	
	/**最大页数*/
	private int maxpage;
	/**下一页页数*/
	private int nextpage = 1;
	/**菜单id*/
	private String menu_cid = "1";
	private String menu_name = "创意家居";
	/**
	 * Tag of the tab being shown. handlerPage compares incoming pages against it to drop pages of
	 * a tab that was left.
	 */
	private String tag = null;
	private String tagName = null;
	/**ProductBean对象*/
	private ProductInfoBean productInfoBean;
	/**
	 * Holds only the latest next-page response. It is passed on to handlerPage as the message
	 * object.
	 */
	private ProductInfoBean productInfoBeanAdd;
	/**ProductBean对象列表*/
	private List<ProductBean> pbList = null;
	/**MenuCatBean对象列表*/
	private List<MenuCatBean> mcbList = null;
	/**创意家居title适配器*/
	private SecondTitleGridViewAdapter titleGridViewAdapter;
	/**创意家居content适配器*/
	private SecondContentGridViewAdapter gridViewAdapter;
	MyService myService = new MyService();
	/**统计事件id*/
	private String event_id = null;
	/*是否加载完毕*/
	private boolean loadfinish = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_second_main);
		titleGridView = (GridView) this.findViewById(R.id.titleGridView);
		contentGridView = (GridView) this.findViewById(R.id.contentGridView);
		relativeLayoutPB = (RelativeLayout) this.findViewById(R.id.relativeLayoutPB);
		linearLayoutPage = (LinearLayout) this.findViewById(R.id.llPage);
		textViewTitle = (TextView) this.findViewById(R.id.textView0);
		buttonBack = (Button) this.findViewById(R.id.button0);
		
		Intent intent = this.getIntent();
		// A missing extra gives -1, so the request is then made with category "-1".
		menu_cid = String.valueOf(intent.getIntExtra("menu_cid", -1));
		menu_name = intent.getStringExtra("menu_name");
		event_id = intent.getStringExtra("event_id");
		
		buttonBack.setText(menu_name);
		textViewTitle.setText(menu_name);
		
		//添加滚动事件监听器
		contentGridView.setOnScrollListener(new ScrollListener());
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					productInfoBean = myService.getProductInfoBean(menu_cid, null, 1);
					// Page 1 arrives with the tab list, and the first tab becomes current. An
					// empty tab list throws here and goes to handlerError.
					tag = productInfoBean.getMcbList().get(0).getTag();
					tagName = productInfoBean.getMcbList().get(0).getTname();
					handlerFirstLoadingData.sendMessage(handlerFirstLoadingData.obtainMessage(100,1));
				} catch (Exception e) {
					handlerError.sendMessage(handlerError.obtainMessage(100,1));
				}
			}
		}).start();

		//以后处理contentGridView
		contentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// pbList is the list the adapter shows, including appended pages, so position
				// lines up with it.
				intent.putExtra("aid", pbList.get(position).getAid());
				intent.putExtra("picDesc", pbList.get(position).getPicDesc());
				intent.putExtra("picPath", pbList.get(position).getPicPath());
				intent.putExtra("tagName", tagName);
				intent.setClass(SecondMainActivity.this, ThirdMainActivity2.class);
				startActivity(intent);
			}
		});
		
		//以后处理titleGridView
		titleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				// Shown before the request. handlerFirstLoadingData hides it again on success.
				relativeLayoutPB.setVisibility(View.VISIBLE);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Runs on the worker thread. productInfoBean is replaced with the
							// response for the clicked tab. position then indexes the new tab list to
							// mark it with colour "1" and all others with "0".
							MobclickAgent.onEvent(SecondMainActivity.this,event_id,productInfoBean.getMcbList().get(position).getTname());
							productInfoBean = myService.getProductInfoBean(menu_cid,productInfoBean.getMcbList().get(position).getTag(),1);
							for(int i = 0;i<productInfoBean.getMcbList().size(); i++){
								productInfoBean.getMcbList().get(i).setTextColour("0");
							}
							productInfoBean.getMcbList().get(position).setTextColour("1");
							handlerFirstLoadingData.sendMessage(handlerFirstLoadingData.obtainMessage(100,1));
						} catch (Exception e) {
							handlerError.sendMessage(handlerError.obtainMessage(100,1));
						}
					}
				}).start();
				// Set right away on the UI thread, so a late page for the previous tab fails the
				// tag check in handlerPage and is dropped.
				tag = productInfoBean.getMcbList().get(position).getTag();
				tagName = productInfoBean.getMcbList().get(position).getTname();
				textViewTitle.setText(tagName);
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SecondMainActivity.this.finish();
			}
		});
		
		// Taps on the loading overlay only show a wait toast.
		relativeLayoutPB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(SecondMainActivity.this, "请稍后……", Toast.LENGTH_SHORT).show();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume here and MobclickAgent.onPause in onPause are called as a pair.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	Handler handlerPage = new Handler() {
		public void handleMessage(Message msg) {
			// Appends the next page to the same list the adapter holds, so notifyDataSetChanged
			// shows it without a new adapter. A page of a tab left while it loaded is dropped and
			// does not advance nextpage. Resetting loadfinish re-enables scroll loading.
			if (tag.equals(msg.getData().getString("tag"))) {
				pbList.addAll(((ProductInfoBean)msg.obj).getPbList());
				nextpage++;
				gridViewAdapter.notifyDataSetChanged();
			}
			// The page loader stays visible while the grid is still empty.
			if(contentGridView.getCount() > 0){
				linearLayoutPage.setVisibility(View.GONE);
			}
			loadfinish = true;
		}
	};
	Handler handlerFirstLoadingData = new Handler() {
		public void handleMessage(Message msg) {
			// Page 1 has just been loaded, so paging restarts at 2 for the tab now shown. getTotal
			// is treated as the page count that nextpage is compared with.
			nextpage = 2;
			maxpage = Integer.valueOf(productInfoBean.getTotal());
			pbList = productInfoBean.getPbList();
			mcbList = productInfoBean.getMcbList();
			//显示创意家居名称
			titleGridView.setNumColumns(productInfoBean.getMcbList().size());
			titleGridViewAdapter = new SecondTitleGridViewAdapter(SecondMainActivity.this, mcbList);
			titleGridView.setAdapter(titleGridViewAdapter);
			
			//显示创意家居图片和描述
			gridViewAdapter = new SecondContentGridViewAdapter(SecondMainActivity.this, pbList);
			contentGridView.setAdapter(gridViewAdapter);
			relativeLayoutPB.setVisibility(View.GONE);
		}
	};
	Handler handlerError = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			intent.putExtra("flag", 1);
			intent.setClass(SecondMainActivity.this,CannotConnectInternetActivity.class);
			// Sends flag 1, so the offline screen's first button only closes instead of restarting
			// the welcome screen.
			startActivity(intent);
			SecondMainActivity.this.finish();
		}
	};
	/**监听GridView滚动*/
	private final class ScrollListener implements AbsListView.OnScrollListener { 
        @Override 
        public void onScrollStateChanged(AbsListView view, int scrollState) { 
        } 
        @Override 
        public void onScroll(AbsListView view, int firstVisibleItem, 
                        int visibleItemCount, int totalItemCount) { 
                // 声明滚动到最后一行的标识 
                int lastItemid = contentGridView.getLastVisiblePosition(); 
                // True when the last item is on screen. For example, with 20 items and last
                // visible position 19, 19 + 1 == 20 triggers loading.
                if (lastItemid + 1 == totalItemCount) { 
                        // Needs a non-empty grid, a page still in range and no request in flight.
                        // loadfinish is cleared at once, so further scroll events do nothing until
                        // handlerPage sets it back.
                        if (totalItemCount > 0&&nextpage <= maxpage&&loadfinish) { 
                        	loadfinish = false;
                        	//显示加载条
                        	linearLayoutPage.setVisibility(View.VISIBLE);
                        	// The tag is captured at trigger time, so the request and the later
                        	// drop check both use the tab that was shown when scrolling began.
                        	final String pageTag = tag;
                                new Thread(new Runnable() {
									
									@Override
									public void run() {
										try {
											productInfoBeanAdd = myService.getProductInfoBean(menu_cid,pageTag, nextpage);
											// nextpage advances in handlerPage, once the page is
											// added. After page 3 it becomes 4, and loading stops
											// once it exceeds maxpage.
											Message msg = handlerPage.obtainMessage(100,productInfoBeanAdd);
											msg.getData().putString("tag", pageTag);
											handlerPage.sendMessage(msg);
										} catch (Exception e) {
											// A failed page request leaves this screen for the
											// offline one, like a failed first load.
											handlerError.sendMessage(handlerError.obtainMessage(100,1));
										}
									}
								}).start();
                        } 
                } 
        } 
	} 
}
