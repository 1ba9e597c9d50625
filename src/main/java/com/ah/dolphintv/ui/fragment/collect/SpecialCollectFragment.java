/*
 * Shows the user's collected topics in a paged list, following the same flow as the video
 * collection screen but with type "3" requests and ZhuanTi items. processBusiness sets up
 * ThemeAdatper over the shared mList, then loads the first page. onLoadMoreItems requests the next
 * page using the cursor the server returned. Row clicks and long presses are attached to each
 * row's linear_longClick view inside getView; they open SpecialDetialActivity or confirm an
 * un-collect through CollectManager. Removals from either path edit the shared list and refresh
 * the adapter.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.ZhuanTi;
import com.ah.dolphintv.event.EventGoHomePage;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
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
 * 收藏专题界面
 */
public class SpecialCollectFragment extends MyBaseFragment implements PagingListView.Pagingable {

	@BindView(R.id.mListView)
	PagingListView mListView;
	/**
	 * Shared with ThemeAdatper by reference; every add or remove here needs notifyDataSetChanged.
	 */
	ArrayList<ZhuanTi> mList = new ArrayList<>();;
	/**
	 * Next-page cursor: 0 for the first request, afterwards taken from the server response.
	 */
	int currentNumber = 0;
	ThemeAdatper mAdapter;

	public static synchronized SpecialCollectFragment newInstance() {
		return new SpecialCollectFragment();
	}

	View footview = null;

	@BindView(R.id.empty)
	LinearLayout empty;
	@BindView(R.id.view_bottom)
	View view_bottom;

	/**
	 * 返回主界面
	 */
	@OnClick(R.id.bt_gotohome)
	public void onbt_gotohome(View view){
		// Ends the host activity, then posts EventGoHomePage for EventBus subscribers.
		getActivity().finish();
		EventBus.getDefault().post(new EventGoHomePage());
	}
	@Override
	protected void processBusiness() {
		mAdapter = new ThemeAdatper(mList, getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setPagingableListener(this);
		mListView.setEmptyView(empty);
		// The footer follows all items; clicks are handled on views inside each item row, so the
		// footer has no click handling here.
		footview = getLayoutInflater().inflate(R.layout.show_empty_showview, null);
		mListView.addFooterView(footview);
		// The first load runs once the adapter and listeners are in place, so the response has a
		// list to fill.
		getData(currentNumber);
	}

	@Override
	protected void getNeedArguments(Bundle bundle) {

	}

	@Override
	protected int getLayoutView() {
		return R.layout.collect_zhibo_layout;
	}

	@Override
	public void onLoadMoreItems() {
		getData(currentNumber);
	}

	/**
	 * A background Callable fetches the page and handleDone parses it on the UI thread via
	 * runOnUiThread. The parameter is the cursor sent; the field is updated from the response.
	 */
	private void getData(final int currentNumber) {
		new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
			@Override
			protected void handleDone(Object result) {
				final String resultStr = (String) result;
				Logger.i("收藏专题--：" + resultStr);
				Activity activity = SpecialCollectFragment.this.getActivity();
				// No activity means the fragment is detached, so the response is ignored.
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject json = new JSONObject(resultStr);
							if (ResultCode.RESULT_SUCCESS.equals(json.optString("resultCode", ""))) {
								// A missing currentNumber becomes -1.
								SpecialCollectFragment.this.currentNumber = json.optInt("currentNumber", -1);
								ArrayList<ZhuanTi> date = MyUtils.listData(ZhuanTi.class, json.getJSONArray("list").toString());
								if (date.size() > 0) {
									mList.addAll(date);
									mAdapter.notifyDataSetChanged();
									// Passes true only when the page had at least 10 items; for
									// example, 10 gives true and 4 gives false.
									mListView.onFinishLoading(date.size() >= 10);
								} else {
									mAdapter.notifyDataSetChanged();
									mListView.onFinishLoading(false);
									// An empty page passes false and hides view_bottom. The toast
									// is shown only if earlier pages loaded items, which leaves
									// the empty view for an empty collection.
									view_bottom.setVisibility(View.GONE);
									if (mList.size() > 0) {
										ToastUtils.showShort(SpecialCollectFragment.this.getActivity(), "没有更多数据了");
									}
								}
							} else {
								mListView.onFinishLoading(false);
								String msg = json.getString("message");
								ToastUtils.showLong(SpecialCollectFragment.this.getActivity(), msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// On a parse error the field is reset to the cursor that was
							// requested, so the next load asks for the same page again.
							SpecialCollectFragment.this.currentNumber = currentNumber;
							mListView.onFinishLoading(false);
						}
					}
				});

			}

			@Override
			protected void handleFailed(Throwable throwable) {
				// A network or task failure only ends the loading state; the cursor stays as it
				// was.
				throwable.printStackTrace();
				Activity activity = SpecialCollectFragment.this.getActivity();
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
							.param("type", "3")//收藏专题
							.param("currentNumber", String.valueOf(currentNumber))
							.headerToken()
							.getString_Sync();

				} catch (Throwable e) {

					// Wrapped so any Throwable fits the Callable's throws Exception.
					throw new Exception(e);
				}

				return resultStr;
			}
		});
	}

	private class ThemeAdatper extends BaseAdapter {
		private ArrayList<ZhuanTi> mList;
		private Context context;

		/**
		 * Holds the fragment's list itself, so removals in the listeners below change the
		 * fragment's data too.
		 */
		public ThemeAdatper(ArrayList<ZhuanTi> plans, Context context) {
			this.mList = plans;
			this.context = context;
		}

		public ArrayList<ZhuanTi> getList() {
			return mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public ZhuanTi getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.zhuanti_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.iv_imageaa = (ImageView) convertView.findViewById(R.id.iv_imageaa);
				viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.linear_longClick = (LinearLayout) convertView.findViewById(R.id.linear_longClick);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final ZhuanTi bean = getItem(position);
			// Sets only the title; ZhuanTi rows have no status handling.
			viewHolder.tv_name.setText(bean.getTopic_name());

			// Listeners are set again on every bind, so a recycled row always acts on the bean now
			// at its position.
			viewHolder.linear_longClick.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int topic_id = bean.getTopic_id();
					Intent intent = new Intent(getActivity(), SpecialDetialActivity.class);
					intent.putExtra("topic_id", String.valueOf(topic_id));
					intent.putExtra("title", bean.getTopic_name());
					// Request code 10005 is matched in onActivityResult, where the detail screen
					// may report that the topic was un-collected.
					startActivityForResult(intent, 10005);
				}
			});
			viewHolder.linear_longClick.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					new AlertDialog.Builder(getActivity()).setMessage("确定取消收藏吗?").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// Type "3" matches the collection type this screen requests. The bean
							// is removed only after a successful cancel.
							CollectManager.getInstance().cancelCollect(context, bean.getTopic_id() + "", "3", new CollectManager.Callback() {
								@Override
								public void onSuccess(String response) {
									ToastUtils.showShort(getActivity(), "取消成功");
									// Removes by object, so the right item goes even if positions
									// shifted while the dialog was open.
									mList.remove(bean);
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

					// Consumes the long press so the click listener does not also open the detail
					// screen.
					return true;
				}
			});

			try {
				// fit() sizes the image to the ImageView's measured bounds before RoundTransform
				// rounds it.
				Picasso.with(context).load(bean.getTopic_image()).placeholder(R.drawable.default_use).fit().transform(new RoundTransform()).into(viewHolder.iv_imageaa);
			} catch (Exception e) {
				// If the request throws, the default drawable is shown with the same fit and
				// rounding.
				Picasso.with(context).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(viewHolder.iv_imageaa);
			}

			return convertView;
		}

		class ViewHolder {
			public ImageView iv_imageaa;
			public TextView tv_name;
			public LinearLayout linear_longClick;
		}
	}



	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SpecialCollectFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SpecialCollectFragment");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the SpecialDetialActivity launch and result code 1.
		if (requestCode == 10005 && resultCode == 1) {
			try {
				String is_collect = data.getStringExtra("is_collect");
				// For is_collect "false", entries whose topic id equals special_id are removed; a
				// missing or non-numeric id throws and is caught.
				if ("false".equals(is_collect)) {
					String special_id = data.getStringExtra("special_id");
					for (int i = 0; i < mList.size(); i++) {
						if (mList.get(i).getTopic_id() == Integer.parseInt(special_id)) {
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
