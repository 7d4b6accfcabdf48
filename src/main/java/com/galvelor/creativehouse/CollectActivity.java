/*
 * Shows the favourites kept locally by DataHelper in a grid. It reuses the category layout with
 * the tab row hidden. A worker thread reads all rows and signals handlerFirstLoadingData, which
 * binds SecondContentGridViewAdapter on the UI thread. If the read throws, handlerError opens the
 * offline screen instead. A tap opens ThirdMainActivity2 with the item's aid, description and
 * picture path. Both menu items restart this activity so the list is read again.
 */
package com.galvelor.creativehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvelor.creativehouse.adapter.SecondContentGridViewAdapter;
import com.galvelor.creativehouse.db.DataHelper;
import com.galvelor.creativehouse.vo.ProductBean;

import java.util.List;

public class CollectActivity extends Activity {
	private GridView titleGridView = null;
	private GridView contentGridView = null;
	private RelativeLayout relativeLayoutPB = null;
	private LinearLayout linearLayoutPage = null;
	private TextView textViewTitle = null;
	private Button buttonBack = null;
	
	/**List<ProductBean>*/
	private List<ProductBean> pbList = null;
	/**适配器*/
	private SecondContentGridViewAdapter gridViewAdapter;
	
	/**数据库*/
	private DataHelper dataHelper;
	
	/*3、启动菜单功能响应程序*/
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu.FIRST clears every stored row, then starts a fresh copy of this screen and finishes
		// this one, so the grid is rebuilt from the emptied store.
		if (item.getItemId() == Menu.FIRST) {
			dataHelper.deleteAllRows();
			Intent intent = new Intent(this, CollectActivity.class);
			startActivity(intent);
			finish();
		} else if (item.getItemId() == Menu.FIRST + 1) {
			Toast.makeText(this, "正在刷新收藏……", Toast.LENGTH_SHORT).show();
			
			Intent intent = new Intent(this, CollectActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	/*2、显示菜单项*/
	public boolean onCreateOptionsMenu(Menu menu) {
		// The ids Menu.FIRST and Menu.FIRST + 1 are the ones tested in onOptionsItemSelected. The
		// order values put clearing above refreshing.
		menu.add(1, Menu.FIRST, 1, "清除所有收藏");
		menu.add(1, Menu.FIRST + 1, 2, "刷新收藏");
		return true;
	}
	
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

		// This layout also serves the category screens. Favourites have no tabs, so the tab row is
		// hidden and only the fixed title and back label are set.
		titleGridView.setVisibility(View.GONE);
		textViewTitle.setText("我的收藏");
		buttonBack.setText("创意家居");
		
		dataHelper = new DataHelper(this);
		pbList = dataHelper.selectAll();
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					pbList = dataHelper.selectAll();
					// The what and obj values are not read by the handler. Only the arrival of the
					// message matters.
					handlerFirstLoadingData.sendMessage(handlerFirstLoadingData.obtainMessage(100,1));
				} catch (Exception e) {
					// Any exception from the read is handled like a lost connection, and this
					// screen closes.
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
				// The clicked position is used directly as an index into pbList. This holds
				// only while the adapter was built from this same list.
				intent.putExtra("aid", pbList.get(position).getAid());
				intent.putExtra("picDesc", pbList.get(position).getPicDesc());
				intent.putExtra("picPath", pbList.get(position).getPicPath());
				// The detail screen gets a fixed label here instead of a category tag name.
				intent.putExtra("tagName", "我的收藏");
				intent.setClass(CollectActivity.this, ThirdMainActivity2.class);
				startActivity(intent);
			}
		});
		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CollectActivity.this.finish();
			}
		});
	}
	/**
	 * Sends flag 1, so the offline screen's first button just closes instead of restarting the
	 * welcome screen.
	 */
	Handler handlerError = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			intent.putExtra("flag", 1);
			intent.setClass(CollectActivity.this,CannotConnectInternetActivity.class);
			startActivity(intent);
			CollectActivity.this.finish();
		}
	};
	//第一次加载数据
	Handler handlerFirstLoadingData = new Handler() {
		public void handleMessage(Message msg) {
			// With a null list no adapter is set, so the grid stays empty and taps never reach
			// pbList.get. A non-null empty list gives an empty grid and no toast.
			if(pbList == null){
				Toast.makeText(CollectActivity.this, "您还没有收藏哦！", Toast.LENGTH_SHORT).show();
				relativeLayoutPB.setVisibility(View.GONE);
			}else{
				gridViewAdapter = new SecondContentGridViewAdapter(CollectActivity.this, pbList);
				contentGridView.setAdapter(gridViewAdapter);
				relativeLayoutPB.setVisibility(View.GONE);
			}
		}
	};
}
