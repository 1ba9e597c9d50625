/*
 * Shows an organization's themes as a paged list, each row with a horizontal strip of its videos.
 * The first page is requested with company_id, which getNeedArguments reads from the "idd"
 * argument. Later pages come through onLoadMoreItems, and each response's currentNumber becomes
 * the offset for the next request. Every parsed page is filtered and appended to mList, which the
 * fragment and the adapter share. A row click remembers the theme's id and position, and each
 * onResume fetches that theme's detail so the row's follow flag stays current after
 * ThemeDetailActivity closes.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.MyZhuTiHorAdapter;
import com.ah.dolphintv.dcbean.JiGouZhuTiBean;
import com.ah.dolphintv.dcbean.JiGouZhuTiBean.VideoListInfoBean.ListBean;
import com.ah.dolphintv.dcbean.ZhuTiTheme;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.paginte.PagingListView;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 机构 主题列表
 */
public class OrgNewTwoFragment extends  MyBaseFragment implements PagingListView.Pagingable{

    @BindView(R.id.listView)
    PagingListView mListView;
    @BindView(R.id.empty)
    LinearLayout empty;
     
    /**
     * Built over the same mList object the fragment fills, so appended rows show after
     * notifyDataSetChanged.
     */
    JiGouZhuTidatper mAdapter;
    /**
     * Rows in display order; getData only appends to it, so an index stays on the same theme once
     * assigned.
     */
    ArrayList<JiGouZhuTiBean>  mList=new ArrayList<JiGouZhuTiBean>();
    /**
     * Offset sent as "currentNumber". It starts at 0 and is replaced by the server's value after
     * each successful page, or by -1 if that key is missing.
     */
    int currentNumber=0;
    
    String company_id;
    
    /**
     * The id is stored under "idd", the key getNeedArguments reads back.
     */
    public static synchronized OrgNewTwoFragment newInstance( String company_id) {
        OrgNewTwoFragment fragment = new OrgNewTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idd",company_id);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    
    /**
     * Assigned here but not read anywhere in this class; the adapter inflates through its own
     * context.
     */
    LayoutInflater inflater;
    @Override
    protected void processBusiness() {
    	inflater=LayoutInflater.from(getActivity());
    	// The adapter and paging listener are set before the first request, so its response has an
    	// adapter to notify and a list view to finish loading on.
    	mAdapter=new JiGouZhuTidatper(mList,getActivity());
    	mListView.setAdapter(mAdapter);
    	mListView.setPagingableListener(this);
    	mListView.setEmptyView(empty);
    	getData(currentNumber,company_id);
    }
    
	/**
	 * Index into mList of the last clicked theme row; getThemeData's response writes into this
	 * row.
	 */
	private int currentSelectPostion=0;
	/**
	 * Stays 0 until a row is clicked, so the first onResume requests theme "0".
	 */
	private int currentTheme_id=0;
	
	@Override
	protected void getNeedArguments(Bundle bundle) {
		 company_id = bundle.getString("idd");
		 System.out.println("company_id-:"+company_id);
	}
	
	 @Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so returning from ThemeDetailActivity
		// re-reads the follow state of the clicked theme.
		getThemeData(0, currentTheme_id+"");
	}


	@Override
	public void onLoadMoreItems() {
		// Passes the offset from the last successful response, for example 20 if the server last
		// reported currentNumber 20.
		getData(currentNumber,company_id);
		
	}

	/**
	 * 获取主题列表
	 */
	private void getData(int allPageSize, final String company_id) {
		new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
			@Override
			protected void handleDone(Object data) {
				final String result = (String) data;
				Activity activity = getActivity();
				// A detached fragment drops the result, and the loading state is not finished.
				if (activity == null) {
					return;
				}
				// Parsing and list changes are posted to the UI thread because they touch the
				// adapter and views.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject obj = new JSONObject(result);
							String str = obj.optString("resultCode", "");

							if (ResultCode.RESULT_SUCCESS.equals(str)) {

								org.json.JSONArray arralist;

								currentNumber = obj.optInt("currentNumber", -1);// 当前总数量

								// A missing "theme" array throws, and the catch below ends loading
								// with paging off.
								arralist = obj.getJSONArray("theme");

								List<JiGouZhuTiBean> list = MyUtils.listData(JiGouZhuTiBean.class, arralist.toString());

								ArrayList<JiGouZhuTiBean> arr = new ArrayList<>();

								for (JiGouZhuTiBean zhuTiBean : list) {

									// Themes with no videos are dropped. For example, 10 returned
									// themes with 3 empty lists append 7 rows. A null
									// video_list_info throws and is handled by the catch below.
									if (zhuTiBean.getVideo_list_info().getList().size() != 0) {

										arr.add(zhuTiBean);
									}
								}

								if (arr.size() > 0) {
									mList.addAll(arr);
									mAdapter.notifyDataSetChanged();
									// Paging stays on only if the server returned at least 10
									// themes, counting the empty ones dropped above.
									mListView.onFinishLoading(list.size() >= 10 ? true : false);
								} else {
									// No usable themes are left: paging is switched off and a
									// toast says there is no more data.
									mAdapter.notifyDataSetChanged();
									mListView.onFinishLoading(false);
									ToastUtils.showShort(getActivity(), "没有更多数据了");
								}
							} else {
								mListView.onFinishLoading(false);
								// getString throws if "message" is absent; the catch then still
								// ends loading.
								String message = obj.getString("message");
								ToastUtils.showLong(getActivity(), message);
							}

						} catch (Exception e) {
							e.printStackTrace();
							mListView.onFinishLoading(false);
						}
					}
				});

			}

			@Override
			protected void handleFailed(Throwable e) {
				e.printStackTrace();
				System.out.println("ThrowableThrowable Throwable");
				// Loading is only finished when the fragment is still attached.
				Activity a=getActivity();
				if(a!=null)
				a.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mListView.onFinishLoading(false);
					}
				});
			}
		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				try {
					// Runs synchronously inside the monitor task, with the auth header added by
					// headerToken.
					String result = HttpUtils.build(getActivity()).load("/Company/index/index").param("type", "2")
							.param("company_id", company_id).param("currentNumber", allPageSize + "").headerToken()
							.getString_Sync();
					return result;
				} catch (Throwable e) {
					// Callable.call may throw only Exceptions, so any Throwable, Errors included,
					// is wrapped.
					throw new Exception(e);
				}
			}
		});
	}
	
	/**
	 * 获取主题详情
	 */
	private void getThemeData(int allPageSize, final String theme_id) {
		new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
			@Override
			protected void handleDone(Object data) {
				final String result = (String) data;
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject obj = new JSONObject(result);
							String str = obj.optString("resultCode", "");

							if (ResultCode.RESULT_SUCCESS.equals(str)) {

								ZhuTiTheme theme = JSON.parseObject(obj.getString("theme"), ZhuTiTheme.class);
								
								// Copies the follow flag into the remembered row. With mList still
								// empty, get throws and the catch below prints it. A non-success
								// result changes nothing.
								mList.get(currentSelectPostion).setIs_follow(theme.isIsfollow());
								mAdapter.notifyDataSetChanged();										

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}

			@Override
			protected void handleFailed(Throwable e) {
				// A failure is only logged; the row keeps its old follow state.
				e.printStackTrace();
				System.out.println("ThrowableThrowable Throwable");
			}
		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				try {
					String result = HttpUtils.build(getActivity()).load("/Company/index/themeDetail")
							.param("theme_id", theme_id).param("currentNumber", allPageSize + "").headerToken()
							.getString_Sync();
					return result;
				} catch (Throwable e) {
					throw new Exception(e);
				}
			}
		});
	}

	/**
	 * Row adapter over the fragment's list; item ids are just positions.
	 */
	private class JiGouZhuTidatper extends BaseAdapter {

		private Context context;
		private ArrayList<JiGouZhuTiBean> mList;

		public JiGouZhuTidatper(ArrayList<JiGouZhuTiBean> mList, Context context) {
			super();
			this.mList = mList;
			this.context = context;
		}

		public ArrayList<JiGouZhuTiBean> getList() {
			return mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public JiGouZhuTiBean getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(R.layout.org_zhuti_new_item, parent, false);

				viewHolder = new ViewHolder();

				viewHolder.tv_zhuti_name = (TextView) convertView.findViewById(R.id.tv_zhuti_name);
				viewHolder.tv_vide_desc = (TextView) convertView.findViewById(R.id.tv_vide_desc);
				viewHolder.recycler_view = (RecyclerView) convertView.findViewById(R.id.recycler_view);
				viewHolder.civ_head = (CircleImageView) convertView.findViewById(R.id.civ_head);
				viewHolder.bt_guanzhu = (Button) convertView.findViewById(R.id.bt_guanzhu);
				viewHolder.bt_shenghe_status = (Button) convertView.findViewById(R.id.bt_shenghe_status);
				viewHolder.rl_goto_zhuti= (RelativeLayout) convertView.findViewById(R.id.rl_goto_zhuti);
				
				convertView.setTag(viewHolder);

			} else {

				viewHolder = (ViewHolder) convertView.getTag();
			}

			final JiGouZhuTiBean jiGouZhuTiBean = getItem(position);
					
			viewHolder.tv_zhuti_name.setText(jiGouZhuTiBean.getName());

			viewHolder.tv_vide_desc.setText(jiGouZhuTiBean.getTheme_desc());

			// A new layout manager and video adapter are created on every bind, replacing the
			// recycled row's ones.
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			viewHolder.recycler_view.setLayoutManager(layoutManager);
			
			final int theme_id = jiGouZhuTiBean.getTheme_id();
			int theme_status = jiGouZhuTiBean.getTheme_status();

			// Status 1 and 3 hide the follow button and show a status button with different text
			// and background, while 2 shows the follow button. Any other value keeps the
			// visibility and click listener left by the row's previous binding.
			if (theme_status==1) {
				
				viewHolder.bt_guanzhu.setVisibility(View.GONE);	
				viewHolder.bt_shenghe_status.setVisibility(View.VISIBLE);
				viewHolder.bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton2);
				viewHolder.bt_shenghe_status.setText("审核中");
				
				viewHolder.rl_goto_zhuti.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// The id and position are saved before launching, so the next onResume
						// refreshes exactly this row.
						currentTheme_id=theme_id;
						currentSelectPostion=position;
						System.out.println("currentSelectPostion-:"+currentSelectPostion);
						
						
						Intent intent=new Intent(getActivity(),ThemeDetailActivity.class);
						intent.putExtra("theme_id", String.valueOf(theme_id));
						startActivity(intent);
						
					}
				});
				
			}  else if (theme_status==2){
				
				viewHolder.bt_guanzhu.setVisibility(View.VISIBLE);	
				viewHolder.bt_shenghe_status.setVisibility(View.GONE);
				
				viewHolder.rl_goto_zhuti.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						currentTheme_id=theme_id;
						currentSelectPostion=position;
						System.out.println("currentSelectPostion-:"+currentSelectPostion);
						
						
						Intent intent=new Intent(getActivity(),ThemeDetailActivity.class);
						intent.putExtra("theme_id", String.valueOf(theme_id));
						startActivity(intent);
						
					}
				});
				
			} else if (theme_status==3){
				
				viewHolder.bt_guanzhu.setVisibility(View.GONE);
				viewHolder.bt_shenghe_status.setVisibility(View.VISIBLE);
				viewHolder.bt_shenghe_status.setText("已驳回");
				viewHolder.bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton);
				
				viewHolder.rl_goto_zhuti.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						currentTheme_id=theme_id;
						currentSelectPostion=position;
						System.out.println("currentSelectPostion-:"+currentSelectPostion);
						
						
						Intent intent=new Intent(getActivity(),ThemeDetailActivity.class);
						intent.putExtra("theme_id", String.valueOf(theme_id));
						startActivity(intent);
						
					}
				});
			}

			List<ListBean> videolist = jiGouZhuTiBean.getVideo_list_info().getList();

			MyZhuTiHorAdapter adapter = new MyZhuTiHorAdapter(videolist, context);
			viewHolder.recycler_view.setAdapter(adapter);
			// Routes video clicks: for type 2, check_status 0 or 2 opens VodActivity, 1 and 3 show
			// a toast, and other values do nothing. Type 1 opens the live screen with stream id
			// and live status, and other types do nothing.
			adapter.setMainclick(new MyZhuTiHorAdapter.OnMainClickLitener() {
				@Override
				public void onClick(View view, int position, ListBean listBean) {
					int check_status = listBean.getCheck_status();
					listBean.getVideo_status();
					int type = listBean.getType();
					// type 类型1直播，2点播
					if (type == 2) {
						if (check_status == 0) {
							Intent intent = new Intent(getActivity(), VodActivity.class);
							intent.putExtra("vodId", String.valueOf(listBean.getVideo_id()));
							startActivity(intent);
						} else {
							switch (check_status) {

							case 1:
								ToastUtils.showShort(getActivity(), "审核中");
								break;

							case 2:
								Intent intent = new Intent(getActivity(), VodActivity.class);
								intent.putExtra("vodId", String.valueOf(listBean.getVideo_id()));
								startActivity(intent);
								break;

							case 3:
								ToastUtils.showShort(getActivity(), "审核已驳回");
								break;

							default:
								break;
							}

						}

					} else if (type == 1) {

						Intent intent = new Intent(getActivity(), NewLiveDetailActivity.class);
						intent.putExtra("stream_id", listBean.getStream_id());
						intent.putExtra("status",listBean.getLive_status());
						startActivity(intent);
						
					}

				}
			});

			try {
				// Exceptions thrown while starting the image load are printed so binding of the
				// rest of the row continues.
				Picasso.with(getActivity()).load(jiGouZhuTiBean.getTheme_image()).placeholder(R.drawable.wde).into(viewHolder.civ_head);
			} catch (Exception e) {
				e.printStackTrace();
			}
			

			// Followed rows get a disabled grey button. Unfollowed rows get an enabled, selected
			// blue button with a click listener; the followed branch sets no listener because the
			// disabled button takes no clicks.
			if (jiGouZhuTiBean.isIs_follow()) {
				viewHolder.bt_guanzhu.setText("已关注");
				viewHolder.bt_guanzhu.setEnabled(false);
		
				viewHolder.bt_guanzhu.setText("已关注");
				viewHolder.bt_guanzhu.setEnabled(false);
				viewHolder.bt_guanzhu.setSelected(false);
				viewHolder.bt_guanzhu.setTextColor(Color.parseColor("#999999"));

			} else {
	
				viewHolder.bt_guanzhu.setText("关注");
				viewHolder.bt_guanzhu.setEnabled(true);

                 viewHolder.bt_guanzhu.setText("关注");
				viewHolder.bt_guanzhu.setEnabled(true);
				viewHolder.bt_guanzhu.setSelected(true);
				viewHolder.bt_guanzhu.setTextColor(Color.parseColor("#007aff"));

				// Final copy so the follow callback can update this row's button.
				final ViewHolder holder = viewHolder;
				viewHolder.bt_guanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// On success the held button changes and the bean's follow flag is set, so
						// a rebound row stays followed.
						FollowManager.getInstance().follow(getActivity(), jiGouZhuTiBean.getTheme_id() + "", "3",
								new FollowManager.FollowCallback() {
							@Override
							public void onSuccess(String msg) {

								com.blankj.utilcode.util.ToastUtils.showShort("关注成功");
								jiGouZhuTiBean.setIs_follow(true);

								holder.bt_guanzhu.setText("已关注");
								holder.bt_guanzhu.setEnabled(false);

								holder.bt_guanzhu.setSelected(false);
								holder.bt_guanzhu.setTextColor(Color.parseColor("#999999"));
							}

							@Override
							public void onFail() {
								com.blankj.utilcode.util.ToastUtils.showShort("关注失败");
							}
						});
					}
				});

			}

			return convertView;
		}

		/**
		 * Holds the views found once per inflated row, kept as the row's tag.
		 */
		class ViewHolder {
			public TextView tv_zhuti_name;
			public TextView tv_vide_desc;
			public RecyclerView recycler_view;
			public CircleImageView civ_head;
			public Button bt_guanzhu;
			public Button bt_shenghe_status;
			public RelativeLayout rl_goto_zhuti;

		}
	}

	
    
	@Override
	protected int getLayoutView() {
		// Layout that must contain listView and empty for the binding to succeed.
		return R.layout.org_new_twofrag;
	}




	
}
