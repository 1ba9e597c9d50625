/*
 * Lists the themes the user follows, one page at a time, and lets a long press cancel a follow.
 * onResume resets to the first page and calls getData, which requests type 3 follows from the
 * server starting at currentNumber. On the UI thread it appends the page to mList and stores the
 * server's next currentNumber for the next onLoadMoreItems call. cancelGuanZhu posts the cancel
 * request, removes the item locally and broadcasts EventZTUpdate so other follow lists reload.
 * ThemeAdatper renders the same mList the fragment edits.
 */
package com.ah.dolphintv.ui.fragment.follow;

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
import com.ah.dolphintv.dcbean.FollowTheme;
import com.ah.dolphintv.event.EventGoHomePage;
import com.ah.dolphintv.event.EventZTUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.paginte.PagingListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 我关注的专题
 */
public class ZhuTiFragment extends MyBaseFragment implements PagingListView.Pagingable {

    private int allPageSize = 0;

    @BindView(R.id.mListView)
    PagingListView mListView;
    @BindView(R.id.empty)
    LinearLayout empty;

    /**
     * Both the fragment and ThemeAdatper use this one list, so appends and removals show up after
     * notifyDataSetChanged.
     */
    ArrayList<FollowTheme> mList = new ArrayList<>();
    /**
     * Paging cursor sent with each request. It starts at 0 and is overwritten with the server's
     * currentNumber after each successful response, or with -1 if that field is missing.
     */
    int currentNumber = 0;
    ThemeAdatper mAdapter;
    @BindView(R.id.view_bottom)
    View view_bottom;

    public static synchronized ZhuTiFragment newInstance() {
        ZhuTiFragment f = new ZhuTiFragment();
        return f;
    }

    @Override
    protected void getNeedArguments(Bundle getArguments) {
    }


    @Override
    protected void processBusiness() {
        //listview
        mAdapter = new ThemeAdatper(mList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setPagingableListener(this);
        mListView.setEmptyView(empty);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from the first page: the cursor goes back to 0 and the old rows
        // are dropped before reloading, so pages are not appended twice. The null check covers a
        // resume that happens before processBusiness has created the adapter.
        currentNumber = 0;
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        getData(currentNumber);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.zhuti_layout;
    }

    @OnClick(R.id.bt_gotohome)
    public void onbt_gotohome(View view) {
        // The host activity is finished first, and then EventGoHomePage is posted for whatever
        // listens for it.
        getActivity().finish();
        EventBus.getDefault().post(new EventGoHomePage());
    }

    @Override
    public void onLoadMoreItems() {
        System.out.println("currentNumber-:" + currentNumber);
        // PagingListView calls this when it wants more rows; it asks for the page at the cursor
        // the last response stored.
        getData(currentNumber);
    }

    /**
     * The parameter shadows the field of the same name; its value is sent to the server as
     * currentNumber.
     */
    private void getData(final int allPageSize) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(final Object data) {
                final String result = (String) data;
                System.out.println("getData -getData-:" + result);
                // If the fragment has been detached there is no activity to post to, so the result
                // is dropped.
                Activity ac = getActivity();
                if (ac == null) {
                    return;
                }
                ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            if (ResultCode.RESULT_SUCCESS.equals(json.optString("resultCode", ""))) {
                                // The server supplies the cursor for the next page; the code never
                                // computes it locally.
                                currentNumber = json.optInt("currentNumber", -1);
                                ArrayList<FollowTheme> tmpList = MyUtils.listData(FollowTheme.class, json.getJSONArray("follow").toString());
                                if (tmpList.size() > 0) {
                                    mList.addAll(tmpList);
                                    mAdapter.notifyDataSetChanged();
                                    // A page of 10 or more items tells the list that more may
                                    // follow, so 10 items keeps paging on and 7 items stops it.
                                    mListView.onFinishLoading(tmpList.size() >= 10);
                                    // The listeners are set again on each non-empty page; they
                                    // read mList at the moment of the click, so they always see
                                    // the current rows.
                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                            int theme_id = mList.get(position).getTheme_id();
                                            System.out.println("idd--:" + theme_id);
                                            startActivity(new Intent(getActivity(), ThemeDetailActivity.class)
                                                    .putExtra("theme_id", String.valueOf(theme_id)));
                                        }
                                    });

                                    mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                                            new AlertDialog.Builder(getActivity())
                                                    .setMessage("确定取消关注吗?")
                                                    .setCancelable(false)
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            // The item is read again by position when the user
                                                            // confirms. The same object is passed on so that
                                                            // cancelGuanZhu can remove it from mList by
                                                            // identity.
                                                            FollowTheme follow = mList.get(position);
                                                            int theme_id = follow.getTheme_id();
                                                            cancelGuanZhu(theme_id+"","3",follow);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                }
                                            }).show();

                                            return true;
                                        }
                                    });
                                } else {
                                    // An empty page ends paging and hides view_bottom. The toast
                                    // is shown only if earlier pages produced rows, so an empty
                                    // first load shows the empty view without the toast.
                                    mAdapter.notifyDataSetChanged();
                                    mListView.onFinishLoading(false);
                                    view_bottom.setVisibility(View.GONE);
                                    if (mList.size() > 0) {
                                        ToastUtils.showShort(getActivity(), "没有更多数据了");
                                    }
                                }
                            } else {
                                // On a non-success resultCode, paging stops and the server's
                                // message field is shown. A missing message throws and is caught
                                // below.
                                mListView.onFinishLoading(false);
                                String message = json.getString("message");
                                ToastUtils.showLong(getActivity(), message);
                            }
                        } catch (Exception e) {
                            // Any parse or field error ends the loading state, so the list does
                            // not stay waiting for a page.
                            e.printStackTrace();
                            mListView.onFinishLoading(false);
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                cause.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                // On failure the loading footer is cleared on the UI thread, as long as the
                // fragment is still attached.
                Activity ac = getActivity();
                if (ac != null) {
                    ac.runOnUiThread(new Runnable() {
                        public void run() {
                            mListView.onFinishLoading(false);
                        }
                    });
                }

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // A synchronous GET for the user's follows with type 3 and the paging cursor,
                    // sent with the token header; the raw response string becomes handleDone's
                    // data.
                    return HttpUtils.build(getActivity())
                            .load("/Account/My/myFollow")
                            .param("type", "3")
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable e) {
                    // Call may only throw Exception, so any Throwable is wrapped before it is
                    // rethrown.
                    throw new Exception(e);
                }
            }
        });
    }

    private void cancelGuanZhu(final String object_id, final String type, final FollowTheme bean) {
        // Posts the cancel request and, on success, updates the local list instead of reloading
        // it.
        new DCTaskMonitorCallBack(getActivity(), true, "请稍后") {

            @Override
            protected void handleDone(final Object data) {
                final String result = (String) data;

                Activity ac = getActivity();
                if (ac == null) {
                    return;
                }
                ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            if (ResultCode.RESULT_SUCCESS.equals(json.getString("resultCode"))) {
                                ToastUtils.showShort(getActivity(),"取消关注成功");
                                // The bean is removed by object rather than by position, so the
                                // right row goes even if the list has changed since the dialog
                                // opened. EventZTUpdate then makes MyFollowZTFragment refetch.
                                mList.remove(bean);
                                mAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new EventZTUpdate());
                            } else {
                                String message = json.getString("message");
                                ToastUtils.showShort(getActivity(), message);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // A failed request is only logged; the list is left unchanged.
                System.out.println("cause-:" + cause.getLocalizedMessage());
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getActivity())
                            .load("/Index/Follow/cancelFollow")
                            .param("object_id", object_id)
                            .param("type", type)
                            .headerToken()
                            .postString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Adapter over the fragment's mList; the constructor parameter shadows the outer field but
     * refers to the same list.
     */
    private class ThemeAdatper extends BaseAdapter {

        private ArrayList<FollowTheme> mList;
        private Context context;

        public ThemeAdatper(ArrayList<FollowTheme> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        public ArrayList<FollowTheme> getList() {
            return mList;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public FollowTheme getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are the positions themselves.
            return i;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates and caches the child views once per recycled row; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.zhuti_item, viewGroup, false);
                holder = new ViewHolder();
                holder.civ_head = (ImageView) contentView.findViewById(R.id.civ_head);
                holder.tv_text1 = (TextView) contentView.findViewById(R.id.tv_text1);
                holder.tv_text2 = (TextView) contentView.findViewById(R.id.tv_text2);
                holder.liear_show = (LinearLayout) contentView.findViewById(R.id.liear_show);
                holder.tv_text_delete = (TextView) contentView.findViewById(R.id.tv_text_delete);
                contentView.setTag(holder);

            } else {
                holder = (ViewHolder) contentView.getTag();
            }



            FollowTheme themeBean = getItem(i);
            // A status of 0 shows the tv_text_delete view in place of the liear_show block; any
            // other status shows liear_show. Both branches set visibility, so recycled rows do not
            // carry over the wrong state.
            if (themeBean.getStatus()==0){
                holder.tv_text_delete.setVisibility(View.VISIBLE);
                holder.liear_show.setVisibility(View.GONE);
            }else {
                holder.tv_text_delete.setVisibility(View.GONE);
                holder.liear_show.setVisibility(View.VISIBLE);
            }
            //标题名称
            holder.tv_text1.setText(themeBean.getTheme_name());
            holder.tv_text2.setText(themeBean.getDescription());
            // Loads the theme image with a placeholder and rounding. If the call throws, the
            // default drawable is loaded instead, fitted and rounded.
            try {
                Picasso.with(context).load(themeBean.getTheme_image()).placeholder(R.drawable.personalcenter_img_head_def).transform(new RoundTransform()).into(holder.civ_head);
            } catch (Exception e) {
                Picasso.with(context).load(R.drawable.personalcenter_img_head_def).fit().transform(new RoundTransform()).into(holder.civ_head);
            }
            return contentView;
        }


        class ViewHolder {
            public ImageView civ_head;
            public TextView tv_text1;
            public TextView tv_text2;
            public LinearLayout liear_show;
            public TextView tv_text_delete;
        }
    }
}
