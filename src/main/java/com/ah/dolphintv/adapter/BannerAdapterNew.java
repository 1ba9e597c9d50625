/*
 * Feeds an endlessly scrolling pager of home banners, building one view per Recommend item
 * whenever the list is set and keeping it in bannerViews at the item's index. Each view shows a
 * cover image, a title and a live-status label. instantiateItem maps the pager position onto that
 * index and attaches the view. Its click records an analytics event and then opens the screen that
 * matches the item's type. Type "7" also needs a login, and it forwards the stored token and an
 * activity id to a web page. Views are kept for reuse, so destroyItem leaves them in place and
 * instantiateItem detaches each one from any earlier parent.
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
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.HomeAdviseBean.Recommend;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.OrgNewActivity;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.WebViewActivity;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapterNew extends PagerAdapter {
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	/**
	 * Index-aligned with bannerViews; onClick reads this list at click time to find the banner's
	 * target.
	 */
	List<Recommend> dataList;
	ArrayList<View> bannerViews;

	public BannerAdapterNew(Context mContext, List<Recommend> dataList) {
		this.mContext = mContext;
		this.dataList = dataList;

		mInflater = LayoutInflater.from(mContext);
		initViews();
	}

	/**
	 * Rebuilding the views before notifyDataSetChanged lets the pager pick up views made from the
	 * new list.
	 */
	public void setDataList(List<Recommend> dataList) {
		this.dataList = dataList;
		initViews();
		notifyDataSetChanged();
	}
	private void initViews() {
		bannerViews = new ArrayList<>();
		for (final Recommend recommend:dataList) {
			final View view = mInflater.inflate(R.layout.item_home_advise, null);
			ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
			String imgUrl = recommend.coverimage;
			try {
				// A failure while starting the load is only logged, and the banner is still added
				// with its title and label.
				Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.banner_img_base).fit().into(ivBanner);	
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			tvTitle.setText(recommend.title);
			TextView tvLive = (TextView) view.findViewById(R.id.tv_live);
			// The label appears only for type "1" with status "1" (live) or "3" (not started).
			// Missing values or any other combination hide it.
			if (TextUtils.isEmpty(recommend.status)||TextUtils.isEmpty(recommend.type)) {
				tvLive.setVisibility(View.GONE);
			}else {
				if (recommend.type.equals("1")) {
					if (recommend.status.equals("1")) {
						tvLive.setText("直播中");
					}else if (recommend.status.equals("3")) {
						tvLive.setText("未开始");
					}else {
						tvLive.setVisibility(View.GONE);
					}
				}else {
					tvLive.setVisibility(View.GONE);
				}
			}
			
			bannerViews.add(view);
		}
	}

	@Override
	public int getCount() {
		// Zero pages for an empty list keeps instantiateItem from dividing by a size of zero.
		return dataList.isEmpty() ? 0 : Integer.MAX_VALUE; // 使ViewPager无限循环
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
		// Maps the virtual position to a list index: with four items, position 10 gives 2. A
		// negative remainder like -3 becomes 1.
		int index = position % dataList.size();
	            if (index < 0) {
	                index = index + dataList.size();
	            }
	            final int finalPosition = index;
	            View view = bannerViews.get(finalPosition);
	    		view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Recommend mRecommend = dataList.get(finalPosition);
					// The event is sent before the switch, so it is counted for every click,
					// including types that lead nowhere.
					MobclickAgent.onEvent(mContext, "HOME_ACCESS_BANNER");
					// A null type maps to "" and hits default, so nothing opens.
					switch (mRecommend.type == null ? "" : mRecommend.type) {
					case "1":
						mContext.startActivity(new Intent(mContext, NewLiveDetailActivity.class).putExtra("stream_id", mRecommend.stream_id));
						break;
					case "2":
						mContext.startActivity(new Intent(mContext, VodActivity.class).putExtra("vodId", mRecommend.video_id));
						break;
					case "3":
						mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mRecommend.url));
						break;
					case "4":
						mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", mRecommend.object_id));
						break;
					case "5":
						mContext.startActivity(new Intent(mContext, OrgNewActivity.class).putExtra("orgId", mRecommend.object_id));
						break;
					case "6":
						ToastUtils.showShort("主播暂未开放");
						break;
					case "7":
						// Without a login the login screen opens and the method returns, so the
						// banner's own target is not opened by this click.
						if (!LoginManager.getInstance().isLogined()) {
							LoginManager.getInstance().startActivityLogin(mContext);
							return;
						}
						if (TextUtils.isEmpty(mRecommend.url)) {
							System.out.println("--------后台未配置跳转url-------");
							return;
						}
						// "activity_id=" is 12 characters long, so substring(length+12) is
						// everything after the last occurrence. For a url ending "?activity_id=42"
						// the id is "42", and a url without the key gives "".
						int length=mRecommend.url.lastIndexOf("activity_id=");//获取activity_id的值
						// The token is joined with "&", so it becomes an extra query parameter
						// only when the url already has a query part.
						mContext.startActivity(new Intent(mContext, WebViewActivity.class)
								.putExtra("url", mRecommend.url+"&token="+SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN))
								.putExtra("id", length < 0 ? "" : mRecommend.url.substring(length+12))
								.putExtra("type", "7"));
						break;
					default:
						break;
					}
				}
			});
	        // The same view can be returned for many positions, and a View accepts only one
	        // parent, so it is removed from its old parent first.
	        ViewGroup parent = (ViewGroup) view.getParent();
	        if(parent != null){
	        	parent.removeView(view);
	        }
	        container.addView(view);
		return bannerViews.get(finalPosition);
	}
}
