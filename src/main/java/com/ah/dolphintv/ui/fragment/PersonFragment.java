/*
 * Drives the personal tab: on every resume it rereads the stored user and switches the header
 * between a logged-out layout, an ordinary-user layout and a flag "3" layout. It then fetches
 * "/Account/My/myAccount" and copies the bind flags into LoginManager's bean before saving it
 * locally. Each Butter Knife click handler, except the one for jigou_linear, goes through
 * checkLogin, which sends logged-out users to LoginActivity and lets the action run only for a
 * user who is already logged in. The live entry checks location, camera and audio permissions,
 * then opens the room selector or the permission screen with the results.
 */
package com.ah.dolphintv.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.JudgeBind;
import com.ah.dolphintv.bean.LoginBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.DCShortVideoActivity;
import com.ah.dolphintv.ui.LiveHouseSelectActivity;
import com.ah.dolphintv.ui.LocalVideoActivity;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.ModifyUserinfoActivity;
import com.ah.dolphintv.ui.MyCollectNewActivity;
import com.ah.dolphintv.ui.MyHistoryFootprintActivity;
import com.ah.dolphintv.ui.OrgNewActivity;
import com.ah.dolphintv.ui.QuanXianActivity;
import com.ah.dolphintv.ui.SetActivity;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.util.MyUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

public class PersonFragment extends BaseFragment {
    /**
     * Snapshot from MyUtils.getCurrentUser(), refreshed in init on each resume; its flag picks the
     * layout, while nicknames and slogans are read from LoginManager's loginBean instead.
     */
    LoginBean currentUser = null;
    /**
     * Written only by rl_zhibo, always all three before any is read, and then passed on as extras
     * to QuanXianActivity.
     */
    private Boolean isHaveLocation = false;
    private Boolean isHaveStorage = false;
    private Boolean isHaveAudio = false;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_personal_mainpage)
    TextView tv_personal_mainpage;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.jigou_name)
    TextView mJigouName;
    @BindView(R.id.jigou_title)
    TextView mJigouTitle;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.linear_video_take_live)
    LinearLayout linear_video_take_live;
    @BindView(R.id.jigou_linear)
    LinearLayout mJigouLinear;
    @BindView(R.id.tv_video_number)
    TextView tv_video_number;
    @BindView(R.id.tv_follow_number)
    TextView tv_follow_number;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.ll_zbjg)
    LinearLayout ll_zbjg;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.tv_follow)
    RelativeLayout mTvFollow;
    @BindView(R.id.tv_collect)
    RelativeLayout mTvCollect;
    @BindView(R.id.rl_history_foot)
    RelativeLayout mRlHistoryFoot;
    @BindView(R.id.rl_kabao)
    RelativeLayout mRlKabao;
    @BindView(R.id.rl_localvideo)
    RelativeLayout mRlLocalvideo;
    @BindView(R.id.rl_zhibo)
    RelativeLayout mRlZhibo;
    @BindView(R.id.tv_set)
    RelativeLayout mTvSet;
    @BindView(R.id.fl_head)
    FrameLayout mFlHead;
    @BindView(R.id.rl_take)
    RelativeLayout mRlTake;

    /**
     * Runs from onResume, so the header picks up logins and profile edits made in other screens.
     */
    @Override
    protected void init() {
        currentUser = MyUtils.getCurrentUser();
        if (LoginManager.getInstance().isLogined()) {
            showLoginView();
        } else {
            tv_name.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            civ_head.setImageResource(R.drawable.wde);
            linear_video_take_live.setVisibility(View.GONE);
            tv_personal_mainpage.setVisibility(View.GONE);
            mJigouLinear.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar is loaded only when the bean, its data and the image URL are all present;
     * otherwise civ_head keeps its current drawable. Picasso scales the image to fill 100x100 and
     * crops the overflow.
     */
    private void showLoginView() {
        tv_comment.setVisibility(View.GONE);
        tv_login.setVisibility(View.GONE);
        //判断是否有头像
        if (LoginManager.getInstance().loginBean != null && LoginManager.getInstance().loginBean.data != null
                && !TextUtils.isEmpty(LoginManager.getInstance().loginBean.data.image)) {
            Picasso.with(getActivity()).load(LoginManager.getInstance().loginBean.data.image).resize(100, 100).centerCrop().into(civ_head);
        }
        //判断是否是机构用户
        if (currentUser != null) {
            // This branch fills the organization header and also sets tv_name and tv_comment,
            // although both of those stay hidden; it shows the main-page link and the video/live
            // row.
            if ("3".equals(currentUser.data.flag)) {
                tv_name.setVisibility(View.GONE);
                linear_video_take_live.setVisibility(View.VISIBLE);
                mJigouName.setText(LoginManager.getInstance().loginBean.data.nick_name);
                mJigouTitle.setText(LoginManager.getInstance().loginBean.data.slogan);
                //机构用户
                tv_name.setText(LoginManager.getInstance().loginBean.data.nick_name);
                tv_comment.setText(LoginManager.getInstance().loginBean.data.slogan);
                tv_personal_mainpage.setVisibility(View.VISIBLE);
                mJigouLinear.setVisibility(View.VISIBLE);
            } else {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(LoginManager.getInstance().loginBean.data.nick_name);
                tv_personal_mainpage.setVisibility(View.GONE);
                linear_video_take_live.setVisibility(View.GONE);
                mJigouLinear.setVisibility(View.GONE);
            }
        } else {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText("点击设置昵称");
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_person;
    }

    /**
     * init runs first, so the views are redrawn from local data at once; the network reply only
     * updates the stored bean and does not touch the views.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
        MobclickAgent.onPageStart("MyFragment"); //统计页面
        HttpUtils.build(activity)
                .load("/Account/My/myAccount")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the stored bind flags stay as they were.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response-MY_CENTER-:" + response);
                        // Gson returns null for an empty body, which is why the result is
                        // null-checked.
                        JudgeBind judgeBind = new Gson().fromJson(response, JudgeBind.class);
                        // Both the bean and its data must exist; otherwise nothing is copied and
                        // nothing is saved.
                        if (judgeBind != null && judgeBind.data != null && LoginManager.getInstance().loginBean != null) {
                            if (LoginManager.getInstance().loginBean.data != null) {
                                LoginManager.getInstance().loginBean.data.is_bind = judgeBind.data.is_bind;
                                LoginManager.getInstance().loginBean.data.is_bindpasswd = judgeBind.data.is_bindpasswd;
                                LoginManager.getInstance().saveUserInfoToLocal();
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume so the analytics start and end calls
        // pair up.
        MobclickAgent.onPageEnd("MyFragment");
    }


    @OnClick(R.id.rl_login)
    public void onLoginClick() {
        // Passes the user's own flag as "type", and needs a stored user snapshot in addition to
        // the login.
        if (checkLogin() && currentUser != null) {
            Intent intent = new Intent(getActivity(), ModifyUserinfoActivity.class);
            intent.putExtra("type", currentUser.data.flag);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_set)
    public void tvSet() {
        if (checkLogin()) {
            startActivity(new Intent(getActivity(), SetActivity.class));
        }

    }

    @OnClick(R.id.rl_history_foot)
    public void rl_history_foot() {
        if (checkLogin()) {
            MobclickAgent.onEvent(getActivity(), "MY_HISTORY");
            startActivity(new Intent(activity, MyHistoryFootprintActivity.class));
        }

    }

    @OnClick(R.id.rl_kabao)
    public void rl_kabao() {
        // Only logs the tap; no screen is opened.
        if (checkLogin()) {
            System.out.println("rl_kabao");
        }

    }

    @OnClick(R.id.tv_collect)
    public void tvCollect() {
        if (checkLogin()) {
            MobclickAgent.onEvent(getActivity(), "MY_COLLECT");
            startActivity(new Intent(getActivity(), MyCollectNewActivity.class));
        }

    }

    @OnClick(R.id.tv_follow)
    public void tvFollow() {
        if (checkLogin()) {
            MobclickAgent.onEvent(getActivity(), "MY_FOLLOW");
            startActivity(new Intent(getActivity(), LocalVideoActivity.class));
        }

    }

    @OnClick(R.id.rl_take)
    public void rl_take() {
        if (checkLogin()) {
            System.out.println("rl_take");

            // The minimum is 10 * 1000 = 10000 and the maximum is 10 * 60 * 1000 = 600000, sixty
            // times the minimum; the remaining extras are fixed settings read by
            // DCShortVideoActivity.
            Intent intent = new Intent(getActivity(), DCShortVideoActivity.class);
            intent.putExtra("record_config_min_duration", 10 * 1000);//最小录制时间
            intent.putExtra("record_config_max_duration", 10 * 60 * 1000);//最大录制时间
            intent.putExtra("record_config_aspect_ratio", 0);//录制的画幅比
            intent.putExtra("record_config_recommend_quality", 2);//视频比特率质量
            intent.putExtra("record_config_home_orientation", 1);//拍摄界面横竖屏控制
            intent.putExtra("record_config_go_editer", true);
            startActivity(intent);
        }

    }

    @OnClick(R.id.rl_localvideo)
    public void rl_localvideo() {
        if (checkLogin()) {
            System.out.println("rl_localvideo");
            startActivity(new Intent(getActivity(), LocalVideoActivity.class));
        }

    }

    @OnClick(R.id.rl_zhibo)
    public void rl_zhibo() {
        if (checkLogin()) {

            // Location counts as granted if either the coarse or the fine permission is held;
            // isHaveStorage records the CAMERA permission.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                isHaveLocation = true;
            } else {
                isHaveLocation = false;
            }
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                isHaveStorage = true;
            } else {
                isHaveStorage = false;
            }
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                isHaveAudio = true;
            } else {
                isHaveAudio = false;
            }
            // All three are required: for example, with location and camera granted but audio
            // denied, QuanXianActivity opens with isHaveAudio false.
            if (isHaveLocation && isHaveStorage && isHaveAudio) {
                startActivity(new Intent(activity, LiveHouseSelectActivity.class));
            } else {
                startActivity(new Intent(activity, QuanXianActivity.class)
                        .putExtra("isHaveLocation", isHaveLocation)
                        .putExtra("isHaveStorage", isHaveStorage)
                        .putExtra("isHaveAudio", isHaveAudio));
            }
        }
    }

    /**
     * startActivity returns without waiting for the login screen, so the second isLogined call
     * gives the same answer as the first; a logged-out tap only opens LoginActivity and the
     * caller's action is skipped.
     */
    private boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

    @OnClick(R.id.tv_personal_mainpage)
    public void onClick() {
        if (checkLogin()) {

            Intent intent = new Intent(activity, OrgNewActivity.class);
            // The main-page link is visible only in the flag "3" layout, so the company id comes
            // from that user's snapshot.
            intent.putExtra("orgId", currentUser.data.company_id);
            startActivity(intent);
        }
    }

    @OnClick({R.id.fl_head, R.id.tv_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_head:
                // Flag "1" opens the editor with type "1", and any other flag, including "3",
                // opens it with type "3".
                if (checkLogin() && currentUser != null) {
                    if ("1".equals(currentUser.data.flag)) {
                        Intent intent = new Intent(getActivity(), ModifyUserinfoActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else {
                        //机构
                        Intent intent = new Intent(getActivity(), ModifyUserinfoActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_name:
                // The name always opens the editor with type "1", whatever the user's flag.
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), ModifyUserinfoActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;
        }
    }

    @OnClick(R.id.jigou_linear)
    public void onClickJigou() {
        // Opens the editor with type "3" without calling checkLogin; mJigouLinear is made visible
        // only by the flag "3" branch of showLoginView.
        Intent intent = new Intent(getActivity(), ModifyUserinfoActivity.class);
        intent.putExtra("type", "3");
        startActivity(intent);
    }
}
