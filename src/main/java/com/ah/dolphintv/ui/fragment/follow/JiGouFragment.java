/*
 * Shows the user's followed entries of type 1 as a paged list and lets the user open or unfollow
 * one. getData fetches each page on a DCTaskMonitorCallBack task with a blocking HTTP call, then
 * parses the JSON reply on the UI thread. It appends the rows to mList, which ThemeAdatper reads
 * directly. The server hands back the next currentNumber, which is kept as the paging cursor for
 * onLoadMoreItems, and onResume resets cursor and list and starts again from 0. A long press asks
 * for confirmation and then calls cancelGuanZhu, which drops the row and posts EventZTUpdate.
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
import com.ah.dolphintv.dcbean.FollowJiGou;
import com.ah.dolphintv.event.EventGoHomePage;
import com.ah.dolphintv.event.EventZTUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.OrgNewActivity;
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

public class JiGouFragment extends MyBaseFragment implements PagingListView.Pagingable {


    @BindView(R.id.mListView)
    PagingListView mListView;
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * onResume calls notifyDataSetChanged on this adapter, so processBusiness must have created it
     * before the first resume.
     */
    ThemeAdatper mAdapter;
    @BindView(R.id.view_bottom)
    View view_bottom;

    private int allPageSize = 0;

    /**
     * Backing list shared by reference with ThemeAdatper. Rows change on screen by adding to or
     * removing from it and then calling notifyDataSetChanged, and list-view positions index
     * straight into it.
     */
    ArrayList<FollowJiGou> mList = new ArrayList<>();
    /**
     * Paging cursor sent as currentNumber on the next request. It starts at 0 and is replaced by
     * the value each successful reply carries, or by -1 when the reply lacks it.
     */
    int currentNumber = 0;

    public static synchronized JiGouFragment newInstance() {
        JiGouFragment fragment = new JiGouFragment();
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    @Override
    protected void processBusiness() {


        // The adapter receives mList itself, so whatever mList holds at notify time is what it
        // displays.
        mAdapter = new ThemeAdatper(mList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setPagingableListener(this);
        // The empty layout replaces the list whenever the adapter has no rows, for example before
        // the first page arrives or after the last entry is unfollowed.
        mListView.setEmptyView(empty);


    }

    @Override
    protected int getLayoutView() {
        return R.layout.jigou_layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards loaded rows and refetches from cursor 0. Clearing before the
        // request keeps the new first page from being appended after stale rows.
        currentNumber = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData(currentNumber);
    }

    @OnClick(R.id.bt_gotohome)
    public void onbt_gotohome(View view){
        // Closes the host activity and posts EventGoHomePage on the default bus for its
        // subscribers to act on.
        getActivity().finish();
        EventBus.getDefault().post(new EventGoHomePage());
    }


    @Override
    public void onLoadMoreItems() {
        System.out.println("currentNumber-:" + currentNumber);
        // Requests the next page, using the cursor stored from the previous reply.
        getData(currentNumber);
    }

    /**
     * The parameter, not the field of the same name, is what goes into the request; it is final so
     * the background Callable can read it.
     */
    private void getData(final int allPageSize) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                // The Callable below returns the response body as a String, hence the cast.
                final String result = (String) o;
                System.out.println("getData -getData-:" + result);
                Activity activity = getActivity();
                // If the fragment is detached by the time the reply arrives, there is no activity
                // to post to and the result is dropped.
                if (null == activity) {
                    return;
                }
                // The list, the adapter and the toasts are only touched on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A missing resultCode becomes an empty string, which fails the
                            // success check and lands in the error branch.
                            String resultCode = object.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                // Keeps the server's cursor for the next load; for example, a
                                // reply carrying 10 makes the next request send currentNumber=10.
                                currentNumber = object.optInt("currentNumber", -1);
                                // getJSONArray throws if follow is absent, which ends in the catch
                                // below with loading stopped.
                                ArrayList<FollowJiGou> list = MyUtils.listData(FollowJiGou.class, object.getJSONArray("follow").toString());
                                if (list.size() > 0) {
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                    // The flag is true only when the page held 10 or more entries.
                                    // A page of 10 passes true; a page of 7 passes false, the same
                                    // value the empty, error and failure paths pass.
                                    mListView.onFinishLoading(list.size() >= 10);
                                    // Listeners are set again after each non-empty page. They read
                                    // mList at click time, so the position always indexes the
                                    // current list.
                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            int company_id = mList.get(i).getCompany_id();
                                            Intent intent = new Intent(getActivity(), OrgNewActivity.class);
                                            // The id goes over as a string extra under the key
                                            // orgId.
                                            intent.putExtra("orgId", String.valueOf(company_id));
                                            startActivity(intent);
                                        }
                                    });
                                    mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                                            // Confirmation before unfollowing.
                                            // setCancelable(false) means the dialog closes only
                                            // through its two buttons, not by back press or an
                                            // outside touch.
                                            new AlertDialog.Builder(getActivity())
                                                    .setMessage("确定取消关注吗?")
                                                    .setCancelable(false)
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface arg0, int arg1) {
                                                            // Looks the entry up when the button is pressed and
                                                            // passes the object itself, so cancelGuanZhu can
                                                            // remove that entry rather than a position.
                                                            FollowJiGou mFollowJiGou = mList.get(i);
                                                            int company_id = mFollowJiGou.getCompany_id();
                                                            // Type "1" matches the type used when this list was
                                                            // fetched.
                                                            cancelGuanZhu(String.valueOf(company_id),"1",mFollowJiGou);
                                                        }
                                                    })
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface arg0, int arg1) {

                                                        }
                                                    })
                                                    .show();
                                            // Returning true consumes the long press, so the plain
                                            // item click does not also open the entry.
                                            return true;
                                        }

                                    });
                                } else {
                                    // An empty page ends paging: loading is stopped and the bottom
                                    // view hidden.
                                    mAdapter.notifyDataSetChanged();
                                    mListView.onFinishLoading(false);
                                    view_bottom.setVisibility(View.GONE);
                                    // The toast appears only when earlier pages exist. On a first
                                    // load with nothing followed, the empty view is shown instead.
                                    if (mList.size() > 0) {
                                        ToastUtils.showShort(getActivity(), "没有更多数据了");

                                    }

                                }
                            } else {
                                // A non-success reply stops loading and shows the server's
                                // message. If message is absent, getString throws and the catch
                                // ends loading again.
                                mListView.onFinishLoading(false);
                                String message = object.getString("message");
                                ToastUtils.showLong(getActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or lookup failure still ends the loading state.
                            mListView.onFinishLoading(false);
                        }
                    }

                });
            }


            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getActivity();
                // A transport failure only ends loading; no message is shown and the rows already
                // loaded stay.
                if (null != activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onFinishLoading(false);
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Throwable is wrapped because Callable.call may only declare Exception.
                try {
                    // Blocking GET of follow type 1 starting at the given cursor, with headerToken
                    // applied.
                    return HttpUtils.build(getActivity())
                            .load("/Account/My/myFollow")
                            .param("type", "1")
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Unfollows one entry by posting cancelFollow with the entry's type and id. On success it
     * removes bean from mList, refreshes the adapter and posts EventZTUpdate on the default bus.
     */
    private void cancelGuanZhu(final String object_id, final String type, final FollowJiGou bean){
        new DCTaskMonitorCallBack(getActivity(), true, "请稍后") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                Activity activity = getActivity();
                if (null == activity) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Unlike getData, this reads resultCode with getString, so a missing
                            // key throws into the catch below and the reply is dropped without a
                            // toast.
                            String resultCode = object.getString("resultCode");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                ToastUtils.showShort(JiGouFragment.this.getActivity(),"取消关注成功");
                                // Removes by matching the object rather than a position, so the
                                // chosen entry goes even if rows shifted while the dialog was
                                // open.
                                mList.remove(bean);
                                mAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new EventZTUpdate());
                            }else{
                                String message = object.getString("message");
                                ToastUtils.showShort(JiGouFragment.this.getActivity(), message);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                // Failures are only logged; the list is left unchanged.
                System.out.println("cause-:" + e.getLocalizedMessage());
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(JiGouFragment.this.getActivity())
                            .load("/Index/Follow/cancelFollow")
                            .param("type", type)
                            .param("object_id", object_id)
                            .headerToken()
                            .postString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Adapter over the fragment's list. Its mList is the same object the fragment fills, so the
     * fragment's changes show after notifyDataSetChanged.
     */
    private class ThemeAdatper extends BaseAdapter {

        private ArrayList<FollowJiGou> mList;
        private Context context;

        public ThemeAdatper(ArrayList<FollowJiGou> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        public ArrayList<FollowJiGou> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public FollowJiGou getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so an item's id changes when rows above it are
            // removed.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            // The first time, the row is inflated and its child views cached in a ViewHolder on
            // the tag; recycled rows reuse that holder.
            if (null == view) {
                view = LayoutInflater.from(context).inflate(R.layout.zhuti_item, viewGroup, false);
                mViewHolder = new ViewHolder();
                mViewHolder.civ_head = (ImageView) view.findViewById(R.id.civ_head);
                mViewHolder.tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
                mViewHolder.tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
                mViewHolder.liear_show = (LinearLayout) view.findViewById(R.id.liear_show);
                mViewHolder.tv_text_delete = (TextView) view.findViewById(R.id.tv_text_delete);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            FollowJiGou item = getItem(i);
            int status = item.getStatus();

            // Status 0 shows the delete text and hides the detail block; any other status does the
            // reverse. Both branches set both views because a recycled row keeps the visibility
            // from the item it showed before.
            if(0 == status){
                mViewHolder.tv_text_delete.setVisibility(View.VISIBLE);
                mViewHolder.liear_show.setVisibility(View.GONE);

            }else{
                mViewHolder.tv_text_delete.setVisibility(View.GONE);
                mViewHolder.liear_show.setVisibility(View.VISIBLE);

            }
            mViewHolder.tv_text1.setText(item.getCompany_name());
            mViewHolder.tv_text2.setText(item.getDescription());


            // If building the Picasso request throws, the default head image is loaded instead,
            // fitted and rounded.
            try {
                Picasso.with(context).load(item.getLogo())
                        .placeholder(R.drawable.personalcenter_img_head_def)
                        .transform(new RoundTransform())
                        .into(mViewHolder.civ_head);

            } catch (Exception e) {

                Picasso.with(context).load(R.drawable.personalcenter_img_head_def).fit()
                        .transform(new RoundTransform()).into(mViewHolder.civ_head);

            }
            return view;
        }

        class ViewHolder {
            public TextView tv_text_delete;
            public LinearLayout liear_show;
            public ImageView civ_head;
            public TextView tv_text1;
            public TextView tv_text2;

        }
    }


}
