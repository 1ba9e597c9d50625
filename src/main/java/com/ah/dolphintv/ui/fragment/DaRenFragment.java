/*
 * Shows a vertical, paged feed of hot videos, one DaRenItem fragment per video, with
 * pull-to-refresh, load-more and a no-network overlay. processBusiness loads the first page from
 * /index/hot/hotList, and every successful response appends beans to mList, with a bean's index in
 * mList matching its pager position. Reaching the last page calls loadMoreData with the server's
 * currentNumber cursor. A pull or an AnimateRfresh event calls refreshHotVideoTwo, which replaces
 * the whole list from /index/hot/randList and then returns to page 0. All results are parsed on
 * the UI thread, because they touch views, mList and the adapter.
 */
package com.ah.dolphintv.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.HotVideoBean;
import com.ah.dolphintv.event.AnimateRfresh;
import com.ah.dolphintv.event.AnimateRfreshEnd;
import com.ah.dolphintv.event.HotVideoChangeTab;
import com.ah.dolphintv.event.NetWorkHave;
import com.ah.dolphintv.event.StartOneVideo;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.reciever.HotVideoReciver;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.ui.fragment.daren.DaRenItem;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.NetUtils;
import com.ah.dolphintv.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DaRenFragment extends MyBaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vertical_viewpager)
    VerticalViewPager mViewPager;

    @BindView(R.id.linear_container)
    LinearLayout linear_container;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_net;

    /**
     * Created only by showPages, so it stays null until a load succeeds with at least one item;
     * refreshHotVideoTwo checks that null to choose between creating an adapter and updating this
     * one.
     */
    MyDaRenAdapter mAdatper ;

    HotVideoReciver mReceiver;

    private boolean receiveBroadCast = true;

    boolean myVisibleToUser = false;
    /**
     * Cleared right after the delayed receiver registration is scheduled, and reset by
     * onDestroyView, so registration is scheduled at most once per view.
     */
    boolean isFistTime = true;
    /**
     * Set when the first load started without a network, so that the next NetWorkHave event
     * retries that load once.
     */
    boolean isFirstNetStatus = false;

    /**
     * True only while refreshHotVideoTwo runs notifyDataSetChanged; it makes instantiateItem
     * replace cached fragments instead of reusing them.
     */
    boolean isPagerRefresh = false;

    /**
     * Every bean loaded so far, in page order; refresh clears it and load-more appends to it.
     */
    ArrayList<HotVideoBean> mList = new ArrayList<>();
    /**
     * Paging cursor sent to the server; it starts at 0, is replaced by the response's
     * currentNumber (or -1 when that field is absent), and refresh sets it to a fixed 10.
     */
    int currentNumber = 0;
    /**
     * Load-more progress dialog; both callbacks dismiss and null it.
     */
    Dialog mDialog = null;

    /**
     * Static, so it is shared by every instance; refreshHotVideoTwo reads it to choose between
     * restarting playback and scrolling back to page 0.
     */
    public static int currentPageIndex = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("isVisibleToUser--:"+isVisibleToUser);
        myVisibleToUser = isVisibleToUser;
        if(isVisibleToUser) {
            receiveBroadCast = true;
        }else{
            receiveBroadCast = false;
        }
        // The network receiver is registered once per view, the first time the fragment becomes visible,
        // after a one-second delay on a background thread. mReceiver stays null until then, which
        // onDestroyView relies on.
        if(isVisibleToUser&&isFistTime){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    final Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isFistTime is true here only if onDestroyView ran during the delay,
                            // so registration is skipped for a destroyed view, and a receiver that
                            // is already set is never registered twice.
                            if (isFistTime || mReceiver != null) return;
                            mReceiver = new HotVideoReciver();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                            filter.addAction("android.net.wifi.STATE_CHANGE");
                            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                            activity.registerReceiver(mReceiver, filter);
                        }
                    });
                }
            }).start();
            isFistTime = false;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.daren_fragment_main;
    }

    @Override
    protected void getNeedArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void processBusiness() {
        // First call sends the initial cursor 0; the request is sent even without a network, and
        // the overlay below covers that case.
        getData(currentNumber);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner shown until one of the refresh callbacks turns it off.
                refreshLayout.setRefreshing(true);
                refreshHotVideoTwo();
            }
        });
        // Only this check sets isFirstNetStatus, so a network that drops later does not trigger a
        // reload when it comes back.
        if(!NetUtils.isNetworkAvailable(getActivity())){
            rl_no_net.setVisibility(View.VISIBLE);
            isFirstNetStatus = true;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkHave have){
        System.out.println("NetWorkHave");
        // Hidden on every NetWorkHave event, but data is fetched again only when the first load
        // had no network.
        rl_no_net.setVisibility(View.GONE);
        if(isFirstNetStatus){
            getData(currentNumber);
            isFirstNetStatus = false;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {

        currentPageIndex = position;
        System.out.println("current page-:"+currentPageIndex);
        // Tells other listeners which page is current.
        EventBus.getDefault().post(new HotVideoChangeTab(currentPageIndex));
        // Pull-to-refresh is enabled only on page 0, so on later pages a downward swipe moves the
        // pager and does not start a refresh.
        if(currentPageIndex == 0) refreshLayout.setEnabled(true);
        else refreshLayout.setEnabled(false);

        // Selecting the last page asks for more; with 10 items, selecting position 9 calls
        // loadMoreData with the current cursor.
        if(position == mList.size() - 1){
            loadMoreData(currentNumber);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mReceiver is null when the delayed registration never ran, and unregister is skipped in
        // that case.
        try {
            if(mReceiver!= null)
                getActivity().unregisterReceiver(mReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        mReceiver = null;
        // Lets the next time the fragment becomes visible schedule a new registration for the new
        // view.
        isFistTime = true;
    }

    /** Puts a new adapter with these pages on the pager. */
    private void showPages(ArrayList<Fragment> fgList) {
        // Uses the activity's fragment manager, not the child manager, and shares fgList with the
        // adapter, so later setData and addData change this same list.
        mAdatper = new MyDaRenAdapter(getActivity().getSupportFragmentManager(),fgList);
        mViewPager.setAdapter(mAdatper);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Asks the pager to keep every page alive, for example 9 offscreen pages for a list of 10.
        mViewPager.setOffscreenPageLimit(fgList.size()-1);
        mViewPager.addOnPageChangeListener(DaRenFragment.this);
    }

    private void getData(int number){
        new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {
            @Override
            protected void handleDone(Object obj) {
                final String result = (String) obj;
                System.out.println("getData -hotViedo-:"+result);

                Activity activity = getActivity();
                // The callback can arrive after the fragment has left its activity; the result is
                // dropped then.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try{
                            JSONObject object=new JSONObject(result);
                            String code = object.optString("resultCode","");
                            if(ResultCode.RESULT_SUCCESS.equals(code)){
                                // The next load-more sends this value back to the server as its
                                // cursor.
                                currentNumber = object.optInt("currentNumber",-1);
                                ArrayList<HotVideoBean> listContent =
                                        MyUtils.listData(HotVideoBean.class,object.getJSONArray("list").toString());

                                if(listContent.size()>0){
                                    System.out.println("get data listContent size--:"+listContent.size());
                                    System.out.println("normal normal");
                                    for(HotVideoBean bean:listContent){
                                        System.out.println("video url-:"+bean.getVideo_url());
                                        System.out.println("video title-:"+bean.getVideo_title());
                                    }
                                    // New beans go after any already held, and every page is
                                    // rebuilt from the full mList, so indexes run 0..size-1 and a
                                    // new adapter replaces the old one.
                                    mList.addAll(listContent);
                                    ArrayList<Fragment> fgList = new ArrayList<>();
                                    for(int i=0;i<mList.size();i++){
                                        fgList.add(DaRenItem.newInstance(mList.get(i),i));
                                    }
                                    showPages(fgList);
                                }else{
                                    // An empty result shows the "no more data" toast only when
                                    // items are already shown, so an empty first load stays
                                    // silent.
                                    if(mList.size()>0){
                                        ToastUtils.showShort(getActivity(),"没有更多数据了");
                                    }

                                }
                            }else {
                                // getString throws when message is missing; the catch below
                                // swallows that along with any parse error.
                                String message = object.getString("message");
                                ToastUtils.showLong(getActivity(), message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable hotvideo");
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        }
                .executeTaskOnMonitor(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        try {
                            // Synchronous POST of the cursor with the auth header; the monitor
                            // task delivers the returned body to handleDone.
                            return HttpUtils.build(getActivity())
                                    .load("/index/hot/hotList")
                                    .param("currentNumber",String.valueOf(number))
                                    .headerToken()
                                    .postString_Sync();
                        } catch (Throwable throwable) {
                            // Callable.call may only throw Exception, so any other Throwable is
                            // wrapped before it reaches handleFailed.
                            throw new Exception(throwable);
                        }

                    }
                });
    }

    private void loadMoreData(int number){
        // Shown before the request starts and dismissed in handleDone or handleFailed, whatever
        // the response holds.
        mDialog = MyUtils.createDialog(getActivity(),"加载更多数据…");
        mDialog.show();
        System.out.println("-----------loadMoreData loadMoreData---------------");
        new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {
            @Override
            protected void handleDone(Object obj) {
                final String result = (String) obj;
                System.out.println("loadmore -hotViedo-:"+result);
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Dismissed before parsing, so the dialog also closes on a server
                            // error or a parse exception.
                            if (mDialog != null) {
                                mDialog.dismiss();
                                mDialog = null;
                            }
                            JSONObject object = new JSONObject(result);
                            String code = object.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(code)) {
                                currentNumber = object.optInt("currentNumber", -1);
                                System.out.println("loadmore currentNumber-:" + currentNumber);
                                ArrayList listContent = (ArrayList) MyUtils.listData(HotVideoBean.class, object.getJSONArray("list").toString());
                                if (listContent.size() > 0) {
                                    System.out.println("get data listContent size--:" + listContent.size());
                                    System.out.println("loadMoreData ");
                                    ArrayList<Fragment> fgList = new ArrayList<>();
                                    for (int i = 0; i < listContent.size(); i++) {
                                        // Indexes continue after the current items and are
                                        // computed before mList grows, for example 10 existing
                                        // plus 5 new give indexes 10 to 14.
                                        fgList.add(DaRenItem.newInstance((HotVideoBean) listContent.get(i),mList.size()+i));
                                    }
                                    mList.addAll(listContent);
                                    // Appends to the adapter's list; because getItemPosition
                                    // returns POSITION_NONE, existing positions are checked again,
                                    // and with isPagerRefresh false their cached fragments are
                                    // reused.
                                    mAdatper.addData(fgList);
                                    mAdatper.notifyDataSetChanged();

                                } else {
                                    if (mList.size() > 0) {
                                        ToastUtils.showShort(getActivity(), "没有更多数据了");
                                    }
                                }
                            } else {
                                String message = object.getString("message");
                                ToastUtils.showLong(getActivity(), message);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable hotvideo");
                Activity activity = getActivity();

                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mDialog != null) {
                                mDialog.dismiss();
                                mDialog = null;
                            }
                        }
                    });
                }
            }
        }
                .executeTaskOnMonitor(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        // Delays the request by 600 ms after the dialog appears.
                        SystemClock.sleep(600);
                        try {
                            return HttpUtils.build(getActivity())
                                    .load("/index/hot/hotList")
                                    .param("currentNumber",String.valueOf(number))
                                    .headerToken()
                                    .postString_Sync();
                        } catch (Throwable throwable) {
                            throw new Exception(throwable);
                        }

                    }
                });
    }
    @Override
    public void onEvent(Object event) {
        if(event instanceof AnimateRfresh){
            // A refresh already running makes the event a no-op, so requests do not overlap.
            if(!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                refreshHotVideoTwo();
            }else {
                System.out.println("no refresh");
            }
        }
    }



    private void refreshHotVideoTwo(){
    new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {
        @Override
        protected void handleDone(Object obj) {
            final String result = (String) obj;
            System.out.println("refreshHotVideo --:"+result);
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        JSONObject object=new JSONObject(result);
                        String code = object.optString("resultCode","");
                        if(ResultCode.RESULT_SUCCESS.equals(code)){
                            // The cursor is reset to a fixed value here rather than read from the
                            // response, unlike getData and loadMoreData.
                            currentNumber = 10;

                            ArrayList<HotVideoBean> listContent =
                                    MyUtils.listData(HotVideoBean.class,object.getJSONArray("list").toString());
                            // An empty list changes nothing: mList and the pages stay as they
                            // were, and AnimateRfreshEnd is not posted.
                            if(listContent.size()>0) {
                                mList.clear();
                                mList.addAll(listContent);
                                ArrayList<Fragment> fgList = new ArrayList<>();
                                System.out.println(" refreshLayout size--:"+listContent.size());
                                for(HotVideoBean bean:listContent){
                                    System.out.println("shuaxin title--:"+bean.getVideo_title());
                                }
                                for (int i = 0; i < listContent.size(); i++) {
                                    fgList.add(DaRenItem.newInstance(listContent.get(i),i));
                                }
                                // No adapter exists when no earlier load returned items, so the
                                // pager is set up from scratch.
                                if (mAdatper == null) {
                                    showPages(fgList);
                                } else {
                                    mAdatper.setData(fgList);
                                    // The flag wraps notifyDataSetChanged so that only the items
                                    // rebuilt during that call have their fragments swapped in
                                    // instantiateItem.
                                    isPagerRefresh = true;
                                    mAdatper.notifyDataSetChanged();
                                    isPagerRefresh = false;
                                }
                                // Tells listeners the refresh animation has finished.
                                EventBus.getDefault().post(new AnimateRfreshEnd());

                                // Waits 100 ms before the pager is touched after the data change,
                                // then returns to the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SystemClock.sleep(100);
                                        Activity act = getActivity();
                                        if (act == null) return;
                                        act.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Already on page 0, so the pager will not fire
                                                // onPageSelected; StartOneVideo is posted instead.
                                                // On any other page, jumping to 0 fires
                                                // onPageSelected, which posts HotVideoChangeTab and
                                                // enables pull-to-refresh again.
                                                if(currentPageIndex == 0){
                                                    EventBus.getDefault().post(new StartOneVideo());
                                                }else{
                                                    mViewPager.setCurrentItem(0,false);
                                                }
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }else {
                            String message = object.getString("message");
                            ToastUtils.showLong(getActivity(), message);
                            // Every outcome turns the spinner off, which lets AnimateRfresh start
                            // a new refresh later.
                            if(refreshLayout.isRefreshing()){
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    }catch (Exception e){
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        protected void handleFailed(Throwable e) {
            e.printStackTrace();
            System.out.println("ThrowableThrowable Throwable hotvideo");
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure also posts AnimateRfreshEnd, so listeners are not left waiting
                        // for the end of the animation.
                        EventBus.getDefault().post(new AnimateRfreshEnd());
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        }
    }
            .executeTaskOnMonitor(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Delays the request by one second; unlike hotList, this call sends no cursor.
                    SystemClock.sleep(1000);
                    try {
                        return HttpUtils.build(getActivity())
                                .load("/index/hot/randList")
                                .headerToken()
                                .postString_Sync();
                    } catch (Throwable throwable) {
                        throw new Exception(throwable);
                    }

                }
            });
}

/**
 * Pager adapter that holds its page list by reference and always returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager look at every page again.
 */
private class MyDaRenAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fm;
    public MyDaRenAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments=fragments;
    }
    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    /**
     * Changes the list in place, which keeps it the same object that showPages passed in.
     */
    public void setData(ArrayList<Fragment> list){
        fragments.clear();
        fragments.addAll(list);
    }
    public void addData(ArrayList<Fragment> list){
        fragments.addAll(list);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        System.out.println("instantiate position--:"+position);
        // The base class returns the fragment already registered under this position's tag when
        // there is one, and calls getItem only otherwise, so without the swap below a refresh
        // would keep showing the old fragments.
        Fragment fragment = (Fragment) super.instantiateItem(container,position);
        String fragmentTag = fragment.getTag();
        // After a refresh, swap the cached fragment for the new one under the same tag
        if(isPagerRefresh) {
            System.out.println("isPagerRefresh ");
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            fragment = fragments.get(position);
            // Adding the new fragment under the old tag lets later lookups by the base class find
            // it in place of the removed one.
            transaction.add(container.getId(), fragment, fragmentTag);
            transaction.attach(fragment);
            transaction.commit();
        }
        return fragment;
    }


}

}
