/*
 * Shows tomorrow's deals in a Gallery. onCreate fetches today-and-tomorrow info through MyService
 * on the UI thread, keeps its tomorrow list and binds FourthPageAdapter to it. A tap builds a
 * redirect address from fixed app parameters, the device id and the tapped item's num id, then
 * opens it in WebViewActivity. If the fetch fails, the offline screen opens with flag 1 and this
 * screen finishes.
 */
package com.galvelor.creativehouse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvelor.creativehouse.adapter.FourthPageAdapter;
import com.galvelor.creativehouse.service.MyService;
import com.galvelor.creativehouse.util.HttpUrl;
import com.galvelor.creativehouse.vo.TomorrowBean;

import java.util.List;

@SuppressLint("NewApi")
public class FourthMainActivity extends Activity {
	private Gallery fourthpage_gallery = null;
	private List<ImageView> imageViews;
	private String[] textviews;
	private FourthPageAdapter adapter;
	MyService myService = new MyService();
	private Button buttonBack = null;
	private TextView fourth_killprice;
	private TextView fourth_lastnumber;
	private TextView fourth_oldprice;
	private TextView fourth_title;
	
	private TelephonyManager tm;
	/**明日交易对象*/
	private TomorrowBean tomorrowBean;
	/**明日交易对象列表*/
	private List<TomorrowBean> tomorrowBean_list;
	
	private String oldURL;
	private String nowURL;
	
	/**易购参数*/
	private String app_id;
	private String app_oid;
	private String app_version;
	private String app_channel;
	private String app_num_iid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// Applies only when the release string contains "4.". The thread policy logs disk reads,
    	// disk writes and network use on this thread. The VM policy kills the process when a
    	// SQLite object is leaked.
    	if (Build.VERSION.RELEASE.contains("4.")){
	    	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork() .penaltyLog().build());
	    	StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
    	}
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.fourthpage_main);
		
		buttonBack = (Button) this.findViewById(R.id.button0);
		
		// The device id is read once here and sent as app_oid with every tap.
		tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		oldURL = "http://cloud.yijia.com/goto/item.php?";
		app_id = "YOUR_APP_ID";
		app_oid = tm.getDeviceId();
		app_version = "Android1.0";
		app_channel = "91";
		
		fourthpage_gallery = (Gallery) super.findViewById(R.id.fourthpage_myGallery);
		// The request runs on the UI thread. If it fails, the offline screen opens with flag 1 and
		// this screen closes.
		try {
			tomorrowBean_list = myService.getTodayAndTomorrowInfo(HttpUrl.todayandtomorrow_path).getTomorrowBean();
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent(FourthMainActivity.this, CannotConnectInternetActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);
			finish();
			// Stops onCreate here, so no adapter or listeners are attached to a screen that is
			// already finishing.
			return;
		}
		adapter = new FourthPageAdapter(this,tomorrowBean_list);
		fourthpage_gallery.setAdapter(adapter);
		
		fourthpage_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Toast.makeText(FourthMainActivity.this, "正在跳转……", Toast.LENGTH_SHORT).show();
				// position indexes tomorrowBean_list directly, which holds because the adapter was
				// built from that same list.
				app_num_iid = tomorrowBean_list.get(position).getTomorrow_num_id();
        		
	    		Intent intent = new Intent(FourthMainActivity.this,WebViewActivity.class);
	    		// oldURL already ends with "?", so the first pair needs no separator. The values
	    		// are joined unencoded in the order id, oid, version, channel, then the item id.
	    		nowURL = oldURL+"app_id="+app_id+
	    				"&app_oid="+app_oid+
	    				"&app_version="+app_version+
	    				"&app_channel="+app_channel+
	    				"&id="+app_num_iid;
	    		intent.putExtra("url", nowURL);
	    		// Passed to WebViewActivity as its header text.
	    		intent.putExtra("titleContent", "精品推荐");
				startActivity(intent);
			}
		});
		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FourthMainActivity.this.finish();
			}
		});

	}
	
}
