/*
 * Shows the user's collected videos in a paged list and lets them open or un-collect each one.
 * processBusiness wires the adapter, footer and listeners, then calls getData for the first page.
 * PagingListView calls onLoadMoreItems for later pages. Each successful response appends to mList,
 * which the fragment and ThemeAdatper share, and stores the server's currentNumber for the next
 * request. Long-press removal through CollectManager and the result returned from VodActivityNew
 * both shrink that same list and refresh the adapter.
 */
package com.ah.dolphintv.ui.fragment.collect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.VideoDB;
import com.ah.dolphintv.event.EventGoHomePage;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.paginte.PagingListView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 收藏视屏界面
 */
public class ShiPingCollectFragment extends MyBaseFragment implements PagingListView.Pagingable {

	private int allPageSize = 0;
	@BindView(R.id.mListView)
	PagingListView mListView;
	/**
	 * The same list object is handed to ThemeAdatper, so appends and removals here appear after
	 * notifyDataSetChanged without any copying.
	 */
	ArrayList<VideoDB> mList = new ArrayList<>();;
	/**
	 * Paging cursor sent as the currentNumber request parameter; it starts at 0 for the first page
	 * and is then replaced by the value the server returns.
	 */
	int currentNumber = 0;
	ThemeAdatper mAdapter;

	public static synchronized ShiPingCollectFragment newInstance() {
		return new ShiPingCollectFragment();
	}

	@Override
	protected void getNeedArguments(Bundle bundle) {

	}

	@Override
	protected int getLayoutView() {
		return R.layout.collect_shiping_layout;
	}

	@BindView(R.id.empty)
	LinearLayout empty;
	@BindView(R.id.view_bottom)
	View view_bottom;

	View footview = null;

	/**
	 * Thumbnail size in pixels, filled by the ThemeAdatper constructor and applied to every row's
	 * image.
	 */
	int picWidth = 0;
	int picHeight = 0;

	@Override
	protected void processBusiness() {
		// The footer is added after the items, so with no header views its list position equals
		// mList.size(); the click handlers use that to ignore taps on it.
		footview = getLayoutInflater().inflate(R.layout.show_empty_showview, null);
		mAdapter = new ThemeAdatper(mList, getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setPagingableListener(this);
		mListView.setEmptyView(empty);
		mListView.addFooterView(footview);
		// The first request runs with currentNumber 0; later pages come through onLoadMoreItems.
		getData(currentNumber);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the footer gives position == mList.size(), which would be out of range
				// for mList.get.
				if(position==mList.size()){
					return;
				}
				int video_id = mList.get(position).getVideo_id();
				Intent intent = new Intent(getActivity(), VodActivityNew.class);
				Bundle bundle = new Bundle();
				bundle.putString("vodId",  video_id + "");
				intent.putExtra("bundle", bundle);
				// Request code 10004 is matched in onActivityResult, where VodActivityNew can
				// report that the video was un-collected.
				startActivityForResult(intent, 10004);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(getActivity()).setMessage("确定取消收藏吗?").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The position was captured at long-press time, so checking again at
						// confirm guards against the footer and against a list that shrank while
						// the dialog was open.
						if(position==mList.size()){
							return;
						}
						if (mList == null || mList.size() == 0) {
							return;
						}
						final VideoDB item = mList.get(position);
						// Removal from the list waits for CollectManager's success callback; on
						// failure the list is left unchanged.
						CollectManager.getInstance().cancelCollect(getActivity(), item.getVideo_id() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
							@Override
							public void onSuccess(String response) {
								ToastUtils.showShort(getActivity(), "取消成功");
								// This removes the item captured when the dialog was confirmed.
								mList.remove(item);
								mAdapter.notifyDataSetChanged();
							}

							@Override
							public void onFail() {

							}
						});

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
				// Returning true consumes the long press, so a normal item click does not also
				// fire.
				return true;
			}
		});
	}

	@Override
	public void onLoadMoreItems() {
		System.out.println("currentNumber-:" + currentNumber);
		// Resumes from the cursor stored by the last successful response.
		getData(currentNumber);
	}

	@OnClick(R.id.bt_gotohome)
	public void onbt_gotohome(View view) {
		// Closes the host activity, then posts EventGoHomePage on the default EventBus for its
		// subscribers.
		getActivity().finish();
		EventBus.getDefault().post(new EventGoHomePage());
	}

	/**
	 * Sends the request on a background Callable and handles the answer in handleDone or
	 * handleFailed. The parameter shadows the field: the request uses the value passed in, and a
	 * successful response overwrites the field.
	 */
	private void getData(final int currentNumber) {
		new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
			@Override
			protected void handleDone(Object result) {
				final String resultStr = (String) result;
				Logger.i("收藏视屏--：" + resultStr);
				Activity activity = ShiPingCollectFragment.this.getActivity();
				// A detached fragment has no activity, so the result is dropped rather than
				// touching views.
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject json = new JSONObject(resultStr);
							if (ResultCode.RESULT_SUCCESS.equals(json.optString("resultCode", ""))) {
								// Falls back to -1 when the response has no currentNumber.
								ShiPingCollectFragment.this.currentNumber = json.optInt("currentNumber", -1);
								ArrayList<VideoDB> date = MyUtils.listData(VideoDB.class, json.getJSONArray("list").toString());
								if (date.size() > 0) {
									mList.addAll(date);
									mAdapter.notifyDataSetChanged();
									// Passes true only for a page of 10 or more items; for
									// example, 12 items give true and 7 give false.
									mListView.onFinishLoading(date.size() >= 10);
								} else {
									mAdapter.notifyDataSetChanged();
									mListView.onFinishLoading(false);
									// An empty page passes false and hides view_bottom. The toast
									// appears only when earlier pages already filled the list, so
									// an empty collection shows the empty view instead.
									view_bottom.setVisibility(View.GONE);
									if (mList.size() > 0) {
										ToastUtils.showShort(ShiPingCollectFragment.this.getActivity(), "没有更多数据了");
									}
								}
							} else {
								// A non-success resultCode passes false and shows the server's
								// message; a missing message key makes getString throw, and the
								// catch below handles it.
								mListView.onFinishLoading(false);
								String msg = json.getString("message");
								ToastUtils.showLong(ShiPingCollectFragment.this.getActivity(), msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Parse errors still call onFinishLoading(false), as every other
							// branch does.
							mListView.onFinishLoading(false);
						}
					}
				});
			}

			@Override
			protected void handleFailed(Throwable throwable) {
				Activity activity = ShiPingCollectFragment.this.getActivity();
				if(activity != null){
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mListView.onFinishLoading(false);
						}});
				}
			}
		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				String resultStr = null;
				try {
					String url = "/Account/My/myCollection";
					resultStr = HttpUtils.build(getActivity())
							.load(url)
							.param("type", "2")
							.param("currentNumber", String.valueOf(currentNumber))
							.headerToken()
							.getString_Sync();
				} catch (Throwable e) {
					// Wraps any Throwable, including Errors, so it fits the Callable's throws
					// Exception signature.
					throw new Exception(e);
				}
				return resultStr;
			}
		});
	}

	/**
	 * Adapter over the fragment's own list; each row shows the title, the theme name and a rounded
	 * cover image.
	 */
	private class ThemeAdatper extends BaseAdapter {
		private ArrayList<VideoDB> mList;
		private Context context;

		public ThemeAdatper(ArrayList<VideoDB> plans, Context context) {
			this.mList = plans;
			this.context = context;
			// Converts 120 x 68 dp to pixels once, for the current screen density.
			picWidth = DensityUtils.dp2px(context, 120.0F);
			picHeight = DensityUtils.dp2px(context, 68.0F);
		}

		public ArrayList<VideoDB> getList() {
			return mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public VideoDB getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id, so ids change when items are removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.collect_shoucang_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.civ_head = (ImageView) convertView.findViewById(R.id.civ_head);
				viewHolder.tv_text1 = (TextView) convertView.findViewById(R.id.tv_text1);
				viewHolder.tv_text2 = (TextView) convertView.findViewById(R.id.tv_text2);
				viewHolder.liear_show = (LinearLayout) convertView.findViewById(R.id.liear_show);
				viewHolder.tv_text_delete = (TextView) convertView.findViewById(R.id.tv_text_delete);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final VideoDB bean = getItem(position);
			// Status 0 shows tv_text_delete and hides liear_show, and any other status does the
			// reverse. Both branches set both views because rows are recycled.
			if (bean.getStatus() == 0) {
				viewHolder.tv_text_delete.setVisibility(View.VISIBLE);
				viewHolder.liear_show.setVisibility(View.GONE);
			} else {
				viewHolder.tv_text_delete.setVisibility(View.GONE);
				viewHolder.liear_show.setVisibility(View.VISIBLE);
			}
			viewHolder.tv_text1.setText(bean.getTitle());
			viewHolder.tv_text2.setText(bean.getTheme_name());

			// The cast assumes civ_head sits in a LinearLayout in collect_shoucang_item.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.civ_head.getLayoutParams();
			params.width = picWidth;
			params.height = picHeight;
			viewHolder.civ_head.setLayoutParams(params);
			try {
				Picasso.with(context).load(bean.getCoverimage()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(viewHolder.civ_head);
			} catch (Exception e) {
				e.printStackTrace();
				Picasso.with(context).load(R.drawable.default_use).placeholder(R.drawable.default_use).resize(picWidth, picHeight).centerCrop().into(viewHolder.civ_head);
			}

			return convertView;
		}

		class ViewHolder {
			public ImageView civ_head;
			public TextView tv_text1;
			public TextView tv_text2;
			public LinearLayout liear_show;
			public TextView tv_text_delete;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause bracket the time this page is visible for
		// MobclickAgent.
		MobclickAgent.onPageStart("ShiPingCollectFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShiPingCollectFragment");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the VodActivityNew launch above, and only result code 1.
		if (requestCode == 10004 && resultCode == 1) {
			try {
				String is_collect = data.getStringExtra("is_collect");
				// When the detail screen reports is_collect "false", entries with the returned
				// video_id are removed. A missing or non-numeric id throws NumberFormatException,
				// which the catch absorbs.
				if ("false".equals(is_collect)) {
					String video_id = data.getStringExtra("video_id");
					for (int i = 0; i < mList.size(); i++) {
						if (mList.get(i).getVideo_id() == Integer.parseInt(video_id)) {
							mList.remove(i);
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
