/*
 * Shows the picture-and-text feed of a live session in a list and keeps the user in the session's
 * chat group while the fragment lives. newInstance packs the group identifier, conversation type
 * and live details into arguments. init reads them back, asks to join the group, sets up the
 * adapter with a footer and empty view, and seeds it with the images already in the live details.
 * Each LiveNotify event then appends one entry and scrolls to it, and onDestroy leaves the group
 * under the same identifier.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.LivePicAdapter;
import com.ah.dolphintv.bean.LiveDetailBean;
import com.ah.dolphintv.bean.MsgBean;
import com.ah.dolphintv.event.LiveNotify;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.orhanobut.logger.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChatImageFragment extends BaseFragment {
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;

    private String identify;
    private TIMConversationType type;
    private Uri fileUri;
    LiveDetailBean liveDetailBean;


    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    ArrayList<MsgBean> mList = new ArrayList<>();
    LivePicAdapter mAdapter;

    /**
     * Use this rather than the constructor: init reads identify, type and liveDetailBean only from
     * these argument keys, so the key strings here and in init must match.
     */
    public static Fragment newInstance(String identify, TIMConversationType type, LiveDetailBean liveDetailBean){
        ChatImageFragment f = new ChatImageFragment();
        Bundle args = new Bundle();
        args.putString("identify",identify);
        args.putSerializable("type",type);

        args.putSerializable("liveDetailBean", liveDetailBean);

        f.setArguments(args);
        return f;
    }

    @Override
    protected void init() {


        Bundle args = getArguments();
        identify = args.getString("identify");
        type = (TIMConversationType) args.getSerializable("type");

        // init expects a non-null bean whose data is set, since the seeding below dereferences
        // both without checks.
        liveDetailBean = (LiveDetailBean) args.getSerializable("liveDetailBean");


        TIMCallBack callBack = new TIMCallBack() {//回调接口
            @Override
            public void onSuccess() {
                System.out.println("图文加群成功");

            }

            @Override
            public void onError(int code, String desc) {
                Logger.e("图文加群失败 code=" + code + ";message=" + desc);
            }
        };

        // The join result is printed on success, and errors are logged.
        TIMGroupManager.getInstance().applyJoinGroup(identify, null, callBack);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LivePicAdapter(mList,getActivity());
        mAdapter.openLoadAnimation(3);

        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params but is added only as the adapter footer.
        View footView = getLayoutInflater().inflate(R.layout.pic_footer,(ViewGroup) mRecyclerView.getParent(),false);

        mRecyclerView.setAdapter(mAdapter);
        // 添加没有更多数据的footer
        mAdapter.addFooterView(footView);
        mAdapter.setEmptyView(R.layout.zhibo_pic_empty, (ViewGroup) mRecyclerView.getParent());

        // Seeding is skipped when the bean has no images, which leaves the empty view showing.
        // Each image entry maps to a MsgBean as image to contentImg, content to msg and
        // create_time to userAction, the same mapping onEvent uses.
        if(liveDetailBean.data.liveImage!=null && liveDetailBean.data.liveImage.size()>0){

            List<MsgBean> useList = new ArrayList<MsgBean>();

            for (LiveDetailBean.Data.LiveImage item: liveDetailBean.data.liveImage) {
                MsgBean msg = new MsgBean();
                msg.setContentImg(item.image);
                msg.setMsg(item.content);
                msg.setUserAction(item.create_time);
                useList.add(msg);
            }
            System.out.println("useList--:"+useList.size());
            mAdapter.addData(useList);
        }

    }

    @Subscribe
    public void onEvent(LiveNotify msg) {
        System.out.println("onEvent LiveNotify--");
        if (msg != null) {
            MsgBean item = new MsgBean();
            item.setContentImg(msg.getContentImg());
            item.setMsg(msg.getMsg());
            item.setUserAction(msg.getCreate_time());
            // The new item goes straight into the adapter's own list, so notifyDataSetChanged is
            // needed for it to appear; end cannot be negative because the list has just grown by
            // one.
            List<MsgBean> list =  mAdapter.getData();
            list.add(item);
            mAdapter.notifyDataSetChanged();
            int end = list.size() - 1;
            mRecyclerView.smoothScrollToPosition(end);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        TIMCallBack quitGroupcallBack = new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                Logger.i("退群边看边聊群失败 code=" + code + ";message=" + msg);
            }

            @Override
            public void onSuccess() {
                Logger.i("退群边看边聊群成功");
            }
        };
        // Leaves the group joined in init under the same identify value; the result is only
        // logged.
        TIMGroupManager.getInstance().quitGroup(identify,quitGroupcallBack);
    }

  @Override public int getContentLayout() {
    return R.layout.fragment_chatimage_two;
  }
}
