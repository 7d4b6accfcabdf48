/*
 * Shows the products of one category, picked by the "aid" extra, in a horizontal gallery. A
 * background thread fetches them through MyService and stores the result in thirdProductInfoBean.
 * It then signals handlerGallery, which fills the gallery with ThirdPageAdapter and hides the
 * progress overlay. On any exception it signals handlerError instead, which opens the
 * no-connection screen and closes this one. The collect button keeps a local DataHelper row keyed
 * by aid in step with collectFlag. Tapping an item opens its detail page in WebViewActivity, and
 * the share button shares the selected item; both read sgbList, which stays null until
 * handlerGallery has run.
 */
package com.galvelor.creativehouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.controller.UMServiceFactory;
import com.galvelor.creativehouse.adapter.ThirdPageAdapter;
import com.galvelor.creativehouse.db.DataHelper;
import com.galvelor.creativehouse.service.MyService;
import com.galvelor.creativehouse.util.HttpUrl;
import com.galvelor.creativehouse.vo.SingleGoodsBean;
import com.galvelor.creativehouse.vo.ThirdProductInfoBean;

import java.util.List;

public class ThirdMainActivity2 extends Activity{

	private DisplayMetrics dm;
	private List<ImageView> imageViews;

	private List<SingleGoodsBean>sgbList=null;
	private ThirdProductInfoBean thirdProductInfoBean=null;
	

	
	
	private Button button0 = null;
	private Button button1 = null;
	private Button buttonCollect = null;
	private Button buttonShare = null;
	private TextView textView0 = null;
	private TextView textView1 = null;
	private TextView textView2 = null;
	/**
	 * Not tracked while swiping; the share listener reloads it from the gallery's selection on
	 * each click.
	 */
	private int currentPage = 0;
	private String total = null;
	

	
	
	private TelephonyManager tm;
	private ViewPager viewPager;
	private MyService myService = new MyService();
	private String aid = null;
	
	private String picDesc=null;
	private String picPath=null;
	private String tagName=null;
	/**
	 * Mirrors whether DataHelper holds a row for aid: set in onCreate from select(aid) and flipped
	 * on each collect click.
	 */
	private Boolean collectFlag=true;
	private DataHelper dataHelper;
	
	private GalleryExt fourthpage_gallery= null;
	private RelativeLayout relativeLayoutPB = null;

	private String app_oid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_main_activity2);

		dm = new DisplayMetrics();
		// 获取屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		

		fourthpage_gallery=(GalleryExt) super.findViewById(R.id.fourthpage_myGallery);
		textView0 = (TextView) findViewById(R.id.textView0);
		//aid 标识唯一的某一大类
		Intent intent = getIntent();
		aid = intent.getStringExtra("aid");
		picDesc = intent.getStringExtra("picDesc");
		picPath = intent.getStringExtra("picPath");
		tagName = intent.getStringExtra("tagName");
		
		relativeLayoutPB = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
		// Read once here and appended as app_oid to each detail-page URL opened from the gallery.
		app_oid = tm.getDeviceId();
		// Stays visible until handlerGallery hides it; the click listener set below answers taps
		// with a wait message.
		relativeLayoutPB.setVisibility(View.VISIBLE);

		// Nothing here reads the message arguments (what 100, obj 1); the handlers act on the
		// field and the message's arrival alone.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					//按aid获取该大类下的产品信息
					thirdProductInfoBean=myService.getThirdProductInfoBean(aid);
	                handlerGallery.sendMessage(handlerGallery.obtainMessage(100, 1));
				}catch(Exception e){
	                handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}
		}}).start();
		
		
		buttonCollect=(Button) findViewById(R.id.buttonCollect);
		dataHelper = new DataHelper(this);
		// A non-null result means this aid is already collected, so the button starts in its
		// collected state.
		if(dataHelper.select(aid)!=null){
			buttonCollect.setBackgroundResource(R.drawable.collect_ed);
			buttonCollect.setText("    已收藏");
			collectFlag=true;
		}else{
			buttonCollect.setBackgroundResource(R.drawable.collect);
			buttonCollect.setText("    收藏");
			collectFlag=false;

		}
		buttonCollect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second click undoes the first: delete when collected, insert aid with picDesc
				// and picPath otherwise.
				if(collectFlag){
					dataHelper.delete(aid);
					collectFlag=false;
					buttonCollect.setBackgroundResource(R.drawable.collect);
					buttonCollect.setText("    收藏");
					Toast.makeText(ThirdMainActivity2.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
				}else{
					dataHelper.insert(aid, picDesc,picPath);
					collectFlag=true;
					buttonCollect.setBackgroundResource(R.drawable.collect_ed);
					buttonCollect.setText("    已收藏");
					Toast.makeText(ThirdMainActivity2.this, "收藏成功", Toast.LENGTH_SHORT).show();

				}
			}
		});

		relativeLayoutPB.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(ThirdMainActivity2.this, "请稍后……", Toast.LENGTH_SHORT).show();

				
			}
		});
		
		buttonShare = (Button) findViewById(R.id.buttonShare);
		buttonShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 数据未加载或为空时无可分享的商品
				if(sgbList==null||sgbList.isEmpty()){
					return;
				}
				Toast.makeText(ThirdMainActivity2.this, "正在启动分享页……", Toast.LENGTH_SHORT).show();
				// The shared text holds the item the gallery has selected, as title plus
				// HttpUrl.pItem and gid; unlike the detail link, it carries no app_oid.
				currentPage = fourthpage_gallery.getSelectedItemPosition();
				UMServiceFactory.shareTo(ThirdMainActivity2.this, "刚刚在《创意家居》看到了不错的"+tagName+"设计，很漂亮！分享给大家哦!"+sgbList.get(currentPage).getGtitle()+"-->"+HttpUrl.pItem+sgbList.get(currentPage).getGid(), null);

			}
		});
		button0 = (Button) findViewById(R.id.button0);
		button0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ThirdMainActivity2.this.finish();
			}
		});

		button0.setText(tagName);
		fourthpage_gallery.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					Toast.makeText(ThirdMainActivity2.this, "正在跳转……", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.putExtra("titleContent", sgbList.get(position).getGtitle());
					// The detail URL is HttpUrl.pItem, then the item's gid, then "&app_oid=" and
					// the device id; for gid "123" it ends in "123&app_oid=" plus the id.
					intent.putExtra("url", HttpUrl.pItem+sgbList.get(position).getGid()+"&app_oid="+app_oid);
					intent.setClass(ThirdMainActivity2.this, WebViewActivity.class);
					startActivity(intent);
				
			}
		});
		
	    // Loads the scale animation and attaches it to the gallery.
	    Animation an = AnimationUtils.loadAnimation(ThirdMainActivity2.this, R.anim.scale);
		fourthpage_gallery.setAnimation(an);

	}
	
	/**
	 * Created in a field initializer while the activity is built on the main thread, so
	 * handleMessage runs on that thread and may touch views.
	 */
	Handler handlerGallery = new Handler() {
		public void handleMessage(android.os.Message msg) {
			sgbList = thirdProductInfoBean.getSgbList();
			// For 12 items the label reads "12张图"; an empty list still shows "0张图".
			textView0.setText(sgbList.size() + "张图");
			// On an empty list no adapter is set, so the gallery stays blank; sgbList is then
			// empty, and the share button returns early.
			if (sgbList.size() != 0) {
				ThirdPageAdapter thirdPageAdapter = new ThirdPageAdapter(ThirdMainActivity2.this,sgbList);
				fourthpage_gallery.setAdapter(thirdPageAdapter);
			} else {
				Toast.makeText(ThirdMainActivity2.this, "Sorry!亲，数据丢失了……", Toast.LENGTH_SHORT).show();
			}

			relativeLayoutPB.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Passes flag 1 to the no-connection screen and finishes, so Back does not return to a page
	 * that never loaded.
	 */
	Handler handlerError = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Intent intent = new Intent();
			intent.putExtra("flag", 1);
			intent.setClass(ThirdMainActivity2.this,
					CannotConnectInternetActivity.class);
			startActivity(intent);
			ThirdMainActivity2.this.finish();
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
