/*
 * Feeds an endlessly scrolling pager of channel banners from RecommendBean items. setDataList and
 * the constructor inflate one image-only view per item and keep it in bannerViews at the item's
 * index. instantiateItem folds the pager position onto that index and attaches the prebuilt view,
 * first detaching it from any earlier parent. It then sets a click that logs an analytics event
 * and opens a screen chosen by the numeric type. Type 7 requires a login and passes the stored
 * token and an activity id to a web page. destroyItem leaves views in place because they are
 * reused.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.HomeCanaleAdviseBean.RecommendBean;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.WebViewActivity;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BannerCanaleAdapter extends PagerAdapter {
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	/**
	 * Kept index-aligned with bannerViews so that a folded position finds both a banner view and
	 * its data.
	 */
	List<RecommendBean> dataList;
	ArrayList<View> bannerViews;

	public BannerCanaleAdapter(Context mContext, List<RecommendBean> dataList) {
		this.mContext = mContext;
		this.dataList = dataList;

		mInflater = LayoutInflater.from(mContext);
		initViews();
	}

	public void setDataList(List<RecommendBean> dataList) {
		this.dataList = dataList;
		initViews();
		notifyDataSetChanged();
	}
	private void initViews() {
		bannerViews = new ArrayList<>();
		for (final RecommendBean recommend:dataList) {
			final View view = mInflater.inflate(R.layout.item_canale_advise, null);
			ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
			String imgUrl = recommend.getCoverimage();
			try {
				// A load that throws while starting is only logged, and the view is still added.
				Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.banner_img_base).fit().into(ivBanner);
			} catch (Exception e) {
				e.printStackTrace();
			}
			bannerViews.add(view);
		}
	}

	@Override
	public int getCount() {
		// The count is Integer.MAX_VALUE for any list size. instantiateItem takes the position
		// modulo the list size, so it needs at least one item.
		return Integer.MAX_VALUE; // 使ViewPager无限循环
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// With five items, position 12 gives index 2. A negative remainder such as -1 is moved up
		// to 4.
		int index = position % dataList.size();
		if (index < 0) {
			index = index + dataList.size();
		}
		final int finalPosition = index;
		View view = bannerViews.get(finalPosition);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RecommendBean mRecommend = dataList.get(finalPosition);
				// Logged before the switch, so every click is counted, whatever its type.
				MobclickAgent.onEvent(mContext, "HOME_BANNER");
				// Type is compared as a number. Values without a case, such as 4 or 5, make the
				// click do nothing. The live case sends both stream_id and object_id.
				switch (mRecommend.getType()) {
				case 1: //直播详情
					mContext.startActivity(new Intent(mContext, NewLiveDetailActivity.class).putExtra("stream_id", mRecommend.stream_id)
							.putExtra("object_id", mRecommend.getObject_id()));
					break;
				case 2: //点播详情
					mContext.startActivity(new Intent(mContext, VodActivityNew.class).putExtra("vodId", mRecommend.video_id));
					break;
				case 3: //外链
					mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mRecommend.getUrl()));
					break;
				case 6:
					ToastUtils.showShort("主播暂未开放");
					break;
				case 7: //替换token
					// Not logged in: the login screen opens and this click goes no further.
					if (!LoginManager.getInstance().isLogined()) {
						LoginManager.getInstance().startActivityLogin(mContext);
						return;
					}
					if (TextUtils.isEmpty(mRecommend.getUrl())) {
						System.out.println("--------后台未配置跳转url-------");
						return;
					}
					// substring(length+12) skips the 12 characters of "activity_id=":
					// "...?activity_id=9" yields "9". A missing key yields "".
					int length=mRecommend.getUrl().lastIndexOf("activity_id=");//获取activity_id的值
					mContext.startActivity(new Intent(mContext, WebViewActivity.class)
							.putExtra("url", mRecommend.getUrl()+"&token="+SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN))
							.putExtra("id", length < 0 ? "" : mRecommend.getUrl().substring(length+12))
							.putExtra("type", "7"));
					break;
				case 8:
					// Type 8 passes the object id as topic_id.
					mContext.startActivity(new Intent(mContext,SpecialDetialActivity.class)
							.putExtra("topic_id", mRecommend.getObject_id()));
					break;
				default:
					break;
				}
			}
		});
		// A View can have only one parent, so the reused view is detached before it is added to
		// the container.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		container.addView(view);
		return bannerViews.get(finalPosition);
	}
}
