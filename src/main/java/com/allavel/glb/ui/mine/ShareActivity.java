/*
 * Shows a bottom share board of four platforms in a grid and hands the chosen platform to
 * ShareUtils.share together with this activity's result listener. Share content starts from the
 * field defaults, is replaced by the application's "dynamic" value in onCreate, and then by intent
 * extras in setUpDatas, so extras take priority. The grid slides up on entry. A tap outside it
 * plays a slide-down and finishes the activity only when that ends, and every finish uses a fade
 * transition.
 */
package com.allavel.glb.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseStaticActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.ShareItem;
import com.allavel.glb.net.HttpUrl;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.ShareUtils;
import com.allavel.glb.utils.ViewHolder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

public class ShareActivity extends BaseStaticActivity {

	private View blankArea; // 点击弹出窗口以外区域的动画
	private GridView gridview;
	private SHARE_MEDIA media; // 分享的媒体
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private String appShareTitle = "花了么";
	private String appShareContent = "帮你实现资金自由";
	private String shareSceneryUrl = HttpUrl.SHARE_URL; // 分享url
	/**
	 * Order matters: the click listener logs analytics by position, with 0 as WEIXIN, 1 as
	 * WEIXIN_CIRCLE, 2 as QZONE and any other position as QQ.
	 */
	private ShareItem[] items = new ShareItem[] {
			new ShareItem("微信", R.drawable.umeng_socialize_wechat,
					SHARE_MEDIA.WEIXIN),
			new ShareItem("朋友圈", R.drawable.umeng_socialize_wxcircle,
					SHARE_MEDIA.WEIXIN_CIRCLE),
			new ShareItem("QQ空间", R.drawable.umeng_socialize_qzone_on,
					SHARE_MEDIA.QZONE),
			new ShareItem("QQ", R.drawable.umeng_socialize_qq_on,
					SHARE_MEDIA.QQ) };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		CreditApplication.getInstance();
		// Read before setUpDatas so that extras from the launching intent can still override this
		// content.
		Dynamic dynamic = (Dynamic) CreditApplication.getValue("dynamic");
		if (dynamic != null) {
			appShareContent = dynamic.getShowtitle();
		}
		// setUpViews must run first, because setUpDatas and setListenner dereference gridview and
		// blankArea and startEnterAnim animates the grid.
		setUpViews();
		setUpDatas();
		setListenner();
		startEnterAnim();
		Log.LOG = true;// 开启友盟日志
	}

	/** 配置回调监听 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Each callback only shows a toast; the activity stays open after a share result.
			Toast.makeText(ShareActivity.this, " 分享成功", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(ShareActivity.this, " 分享失败", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(ShareActivity.this, " 分享取消了", Toast.LENGTH_SHORT)
					.show();
		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 设置回调，发起分享的activity必须设置此回调 */

		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 刷新数据
	 */
	protected void setUpDatas() {
		// Only keys present in the extras replace the defaults; a key that is present with a null
		// value still replaces its default with null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("title")) {
				appShareTitle = bundle.getString("title");
			}
			if (bundle.containsKey("detail")) {
				appShareContent = bundle.getString("detail");
			}
			if (bundle.containsKey("url")) {
				shareSceneryUrl = bundle.getString("url");
			}
		}
		gridview.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are inflated once and recycled through convertView; icon and name are
				// rebound on every call.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(
							R.layout.umeng_socialize_shareboard_item, null);
				}

				ImageView icon = (ImageView) ViewHolder.get(convertView,
						R.id.umeng_socialize_shareboard_image);
				TextView title = (TextView) ViewHolder.get(convertView,
						R.id.umeng_socialize_shareboard_pltform_name);

				ShareItem item = items[position];

				// 初始化item项数据
				icon.setImageResource(item.getIcon());
				title.setText(item.getTitle());

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				// The count follows items, so adding a platform there also adds a grid cell.
				return items.length;
			}
		});

	}

	protected void setListenner() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The share starts before analytics is logged, and its outcome arrives later
				// through umShareListener.
				media = items[position].getPlatform();// 媒体
				ShareUtils.share(ShareActivity.this, media, shareSceneryUrl,
						appShareContent, appShareTitle, umShareListener);
				if (position == 0) {
					loadStatic(ClickBtNameAndvalue.weixin_btn.getCode(),
							pageUrl == null ? "" : pageUrl.get("title") + "_"
									+ ClickBtNameAndvalue.weixin_btn.getName());
				} else if (position == 1) {
					loadStatic(
							ClickBtNameAndvalue.weixin_circle_btn.getCode(),
							pageUrl == null ? "" : pageUrl.get("title") + "_"
									+ ClickBtNameAndvalue.weixin_circle_btn
											.getName());
				} else if (position == 2) {
					loadStatic(ClickBtNameAndvalue.qqZone_btn.getCode(),
							pageUrl == null ? "" : pageUrl.get("title") + "_"
									+ ClickBtNameAndvalue.qqZone_btn.getName());
				} else {
					// Position 3 (QQ) lands here, as would any later item.
					loadStatic(ClickBtNameAndvalue.qq_btn.getCode(), pageUrl == null ? ""
							: pageUrl.get("title") + "_"
									+ ClickBtNameAndvalue.qq_btn.getName());
				}
			}
		});
		blankArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The exit slide runs first, and its end callback finishes the activity.
				startExitAnim();
				// 动画期间屏蔽再次点击
				blankArea.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}
		});
	}

	/**
	 * 弹出窗口动画
	 */
	private void startEnterAnim() {
		// Slides the grid from one full parent height below its place up to its resting position
		// over 250 ms.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
		anim.setDuration(250);
		gridview.startAnimation(anim);
	}

	/**
	 * 退出窗口动画
	 */
	private void startExitAnim() {
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
		anim.setDuration(250);
		// fillAfter keeps the grid off screen once the slide ends, so it does not jump back before
		// finish takes effect.
		anim.setFillAfter(true);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Finishing here ties the close to the end of the animation.
				finish();
			}
		});
		gridview.startAnimation(anim);
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that the fade replaces the default close transition on
		// every finish of this activity, including the one from startExitAnim.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	protected void setUpViews() {
		blankArea = findViewById(R.id.blank_area);
		gridview = (GridView) findViewById(R.id.activity_share_gridview);
	}

}
