/*
 * Builds the main menu screen. Before any tap, it stores half the display width for the product
 * grid. It wires five category buttons, each opening the category list with its own id, label and
 * analytics id, plus two buttons for the other screens. A background thread fetches the banners.
 * On success, handlerAD runs on the main thread and gives the pager an adapter over adList. On any
 * exception, handlerError swaps this screen for the offline screen. The adapter reads adList, so
 * it is only created once the fetch has filled it.
 */
package com.galvelor.creativehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.galvelor.creativehouse.service.ImageLoader;
import com.galvelor.creativehouse.service.MyService;
import com.galvelor.creativehouse.util.HttpUrl;
import com.galvelor.creativehouse.vo.ADBean;

import java.util.List;

/**
 * The main menu: banners at the top, then one button for each category, tomorrow's picks and the
 * collection.
 */
public class ChMainActivity extends Activity {
	/** numColumns of contentGridView in activity_second_main. */
	private static final int CONTENT_COLUMNS = 2;
	/** Analytics event ids of the categories behind button1..button5, whose menu_cid is 1..5. */
	private static final String[] EVENT_IDS = { "creative_home", "home_textile",
			"kitchen_dining", "storage", "lighting" };

	/**
	 * Stays without an adapter until handlerAD runs, so it shows no pages before the banner fetch
	 * ends.
	 */
	private ViewPager viewPager = null;
	/**广告列表*/
	private List<ADBean> adList = null;
	/**
	 * Created in onCreate before any banner page is built, and shared by every page of the pager.
	 */
	private ImageLoader imageLoader;
	/**
	 * Called only from the background thread started at the end of onCreate.
	 */
	MyService myService = new MyService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform rejects the
		// request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ch_main);

		viewPager = (ViewPager) this.findViewById(R.id.vp);
		imageLoader = new ImageLoader(getApplicationContext());

		// SecondContentGridViewAdapter decodes each picture for one column of the product grid.
		DisplayMetrics dm = new DisplayMetrics();
		// Example: a 1080-pixel-wide display stores 540 under imageWidth. commit writes
		// synchronously, so the value is in place before onCreate returns.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		getSharedPreferences("phoneWindows", MODE_PRIVATE).edit()
				.putInt("imageWidth", dm.widthPixels / CONTENT_COLUMNS).commit();

		int[] categoryButtons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5 };
		for (int i = 0; i < categoryButtons.length; i++) {
			// Copied into finals on each pass, so every listener keeps its own button's values:
			// button2 sends menu_cid 2 and the second event id.
			final int menu_cid = i + 1;
			final String event_id = EVENT_IDS[i];
			final Button button = (Button) this.findViewById(categoryButtons[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ChMainActivity.this, SecondMainActivity.class);
					intent.putExtra("menu_cid", menu_cid);
					// The label is read at click time, so the list's title matches whatever text
					// the button shows then.
					intent.putExtra("menu_name", button.getText().toString());
					intent.putExtra("event_id", event_id);
					startActivity(intent);
				}
			});
		}
		this.findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ChMainActivity.this, FourthMainActivity.class));
			}
		});
		this.findViewById(R.id.button7).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ChMainActivity.this, CollectActivity.class));
			}
		});

		// The request runs off the main thread. Results come back through the two handlers, which
		// were built on the main thread as field initialisers and so post to its looper.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					adList = myService.getADInfo(HttpUrl.adPath);
					// The message's what and object are never read by handlerAD; it only marks
					// that adList is filled.
					handlerAD.sendMessage(handlerAD.obtainMessage(100, 1));
				} catch (Exception e) {
					// Any failure of the fetch, not just a lost connection, sends the user to the
					// offline screen instead of leaving an empty pager.
					handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}
			}
		}).start();
	}

	Handler handlerAD = new Handler() {
		public void handleMessage(Message msg) {
			// Runs on the main thread after the fetch has assigned adList, so getCount sees the
			// full list.
			viewPager.setAdapter(new ADPagerAdapter());
		}
	};
	/**
	 * Passes flag 0, so the error screen's first button goes back through WelcomeActivity.
	 */
	Handler handlerError = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			intent.putExtra("flag", 0);
			intent.setClass(ChMainActivity.this, CannotConnectInternetActivity.class);
			startActivity(intent);
			// Finishing takes this menu off the back stack, so leaving the offline screen does not
			// return to a menu without banners.
			ChMainActivity.this.finish();
		}
	};

	/** One page a banner; a tap opens the banner's link. */
	private final class ADPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// One page per fetched banner.
			return adList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is the ImageView itself, as instantiateItem returns it.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(ChMainActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// A required size of 0 decodes the banner picture at full size.
			imageLoader.DisplayImage(adList.get(position).getIphoneimg(), ChMainActivity.this, imageView, 0);
			// position is final and captured, so a tap opens the link and title of this page's
			// banner.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ChMainActivity.this, WebViewActivity.class);
					intent.putExtra("url", adList.get(position).getLink());
					intent.putExtra("titleContent", adList.get(position).getTitle());
					startActivity(intent);
				}
			});
			// The pager only shows views the adapter adds to the container, so the view must be
			// added here as well as returned.
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Undoes instantiateItem for a page the pager no longer keeps.
			container.removeView((View) object);
		}
	}
}
