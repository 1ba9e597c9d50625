/*
 * Splash screen that starts the instant-messaging SDK, shows an optional timed advert and then
 * hands off to MainActivity. initData sizes the bottom bar and, on Android 6.0 and later, requests
 * permission groups; init runs whether they are granted or denied. init starts the IM and TLS
 * layers, restores the last user into UserInfo, fetches the advert and starts the IM login. A
 * failed advert, the countdown ending, the skip label, coming back from the advert page and a
 * successful login all end in toMainActivity, whose hasNavigated flag lets only the first of them
 * start MainActivity. A VIEW intent with type 1, 2 or 3 in its query passes the matching id on to
 * MainActivity.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.AdvertBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.im.UserInfo;
import com.ah.dolphintv.util.DialogHelper;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.TIMCallBack;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.presenter.SplashPresenter;
import com.tencent.qcloud.presentation.viewfeatures.SplashView;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.tencent.qcloud.ui.NotifyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SplashActivity extends BaseOtherActivity  implements SplashView, TIMCallBack {

    SplashPresenter presenter;

    private final static String TAG = "SplashActivity";

    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    /**
     * Screen height in pixels, used to size the bottom bar to a share of it.
     */
    private int picHeight;
    @Override
    protected void addHeadColor() {

    }

    /**********************************************
     * 权限   start
     **********************************************/
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    String permissions;
    /**********************************************
     * 权限   end
     **********************************************/

    @Override
    protected void initData() {
        picHeight = ScreenUtils.getScreenHeight();
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linearBottom.getLayoutParams(); //取控件当前的布局参数
        // The bottom bar takes 15% of the screen height, truncated to an int; a 1920 px screen
        // gives 288 px.
        linearParams.height = (int) (picHeight*0.15);
        linearBottom.setLayoutParams(linearParams);


        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        List<String> mPermissionList = new ArrayList<>();
        //6.0及以上才需要做权限申请  Begin
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StringBuilder sb = new StringBuilder();
            // Builds a newline-separated list of the short permission names (the text after the
            // last dot), kept in the permissions field.
            for (String permission : PermissionUtils.getPermissions()) {
                sb.append(permission.substring(permission.lastIndexOf('.') + 1));
                sb.append("\n");
            }
            permissions = sb.toString();
            // Requests whole permission groups. The rationale callback lets DialogHelper decide
            // whether to ask again, and the theme callback makes the permission activity full
            // screen like this one.
            PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.PHONE",
                    "android.permission-group.STORAGE", "android.permission-group.LOCATION")
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(final ShouldRequest shouldRequest) {
                            DialogHelper.showRationaleDialog(shouldRequest);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            LogUtils.d(permissionsGranted);
                            init();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            LogUtils.d(permissionsDeniedForever, permissionsDenied);
                            // Startup goes on even after a denial, so nothing in init may rely on
                            // these permissions being granted.
                            init();
                        }
                    })
                    .theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(Activity activity) {
                            ScreenUtils.setFullScreen(activity);
                        }
                    })
                    .request();

        } else {
            //6.0以下不需要权限申请
            init();
        }
        //6.0及以上才需要做权限申请  End
    }

    private void init() {
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);

        // The log level is read from the "data" preferences under "loglvl" and falls back to the
        // ordinal of TIMLogLevel.DEBUG when it was never stored.
        int logLevel = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        InitBusiness.start(getApplicationContext(), logLevel);

        // TLS is initialised here, before the TLSService lookups for the last user and their
        // UserSig that follow.
        TlsBusiness.init(getApplicationContext());

        // header刷新
        RefreshEvent.getInstance();
        // 获取当前登录用户
        String identify = TLSService.getInstance().getLastUserIdentifier();
        // 获取用户信息
        UserInfo.getInstance().setId(identify);
        // 设置用户UserSig
        String userSig = TLSService.getInstance().getUserSig(identify);
        // UserInfo now holds the last identifier and its UserSig, which navToHome and isUserLogin
        // read back.
        UserInfo.getInstance().setUserSig(userSig);


        //广告 start
        iv_ad = (ImageView)findViewById(R.id.iv_ad);

        // The advert request is asynchronous, so the IM login below starts without waiting for it.
        getAdvert();
        LoginManager.getInstance().loginIm(SplashActivity.this);

        //广告 end
    }

    /**
     * Set when the advert image is tapped, so that onResume moves on to the main screen when the
     * user comes back from the advert page.
     */
    private boolean isAdClicked = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (isAdClicked) {
            toMainActivity();
        }
    }

    @OnClick(R.id.iv_ad)
    public void jumpAd() {
        // The flag is set on any tap, but the timer is cancelled and the web page opened only when
        // the advert has a URL; without one the countdown keeps running.
        isAdClicked = true;
        if (advertBean != null && advertBean.data != null && !TextUtils.isEmpty(advertBean.data.url)) {
            countDownTimer.cancel();

            startActivity(new Intent(SplashActivity.this, WebViewActivity.class).putExtra("url", advertBean.data.url));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer exists only once advert data has arrived, hence the null check. Cancelling it
        // stops onFinish from starting MainActivity after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startClock() {
        countDownTimer.start();
    }

    /**
     * Created in processAdvert, so it stays null until a response with advert data has been
     * received.
     */
    private CountDownTimer countDownTimer;

    ImageView iv_ad;
    TextView tvJump;
    private TextView tv_seconds;
    private AdvertBean advertBean;

    private void getAdvert() {
        // 写请求
        HttpUtils.build(activity)
                .load("index/advert/index")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.i("getAdvert failed");
                        ProgressDialogTools.dismiss();

                        // On a failed request MainActivity is opened after 100 ms, posted through
                        // a Handler on the calling thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toMainActivity();
                            }
                        }, 100);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getAdvert：" + response);
                        // Gson maps the whole response body onto AdvertBean, and processAdvert
                        // decides from its data field whether to show an advert.
                        advertBean = new Gson().fromJson(response, AdvertBean.class);

                        processAdvert();
                    }
                });
    }

    private void processAdvert() {
        // No advert data means no advert: leave for MainActivity after 100 ms, the same as on a
        // failed request.
        if (advertBean == null || advertBean.data == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMainActivity();
                }
            }, 100);


            return;
        }


        iv_ad.setVisibility(View.VISIBLE);

        tv_seconds = (TextView) findViewById(R.id.tv_seconds);
        tv_seconds.setVisibility(View.VISIBLE);
        // The countdown label also works as a skip button.
        tv_seconds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMainActivity();
            }
        });

        // 加载图片
        Picasso.with(this)
                .load(advertBean.data.advert_image)
                .into(iv_ad);

        // countdown_time is a string of whole seconds; "5" gives a 5000 ms timer that ticks every
        // 1000 ms.
        countDownTimer = new CountDownTimer(
                Integer.parseInt(advertBean.data.countdown_time) * 1000, 1000){ //倒计时总时间
            public void onTick(long millisUntilFinished) {
                // Integer division shows the whole seconds left, so 4200 ms remaining shows as 4.
                tv_seconds.setText("跳过" + millisUntilFinished / 1000 + "s");
            }
            public void onFinish() {
                tv_seconds.setText("跳过0s");
                // Reaching zero leaves on its own; the hasNavigated guard stops a second start of
                // MainActivity if the skip label or the login got there first.
                toMainActivity();
            }
        };
        startClock();
    }

    /**
     * 跳转到主页面
     */
    private void toMainActivity() {
        // Only the first caller navigates. Later calls from the timer, the skip label, the login
        // or onResume return here.
        if (hasNavigated) {
            return;
        }
        hasNavigated = true;
        Intent intent = this.getIntent();
        String action=intent.getAction();
        // Deep-link handling: a VIEW intent with data carries its target in query parameters,
        // which are passed to MainActivity as extras.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data=intent.getData();
            if(data != null){
                type = data.getQueryParameter("type");
                System.out.println("---------111--------1----" + type + "---" + data.getQueryParameter("id"));
                System.out.println("---------111--------2----" + type + "---" + data.getQueryParameter("topic_id"));
                System.out.println("---------111--------3----" + type + "---" + data.getQueryParameter("stream_id"));

                // type 1 forwards the "id" parameter as vodId. A query with type=1 and id=42 gives
                // MainActivity type "1" and vodId "42". The "" + concatenation turns a missing id
                // into the text "null".
                if ("1".equals(type)) {
                    vodId = data.getQueryParameter("id");
                    Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
                    intent1.putExtra("type", type);
                    intent1.putExtra("vodId", "" + vodId);
                    startActivity(intent1);
                    finish();
                } else if ("2".equals(type)) {
                    topic_id = data.getQueryParameter("topic_id");
                    // 跳转专题节目列表
                    Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
                    intent1.putExtra("type", type);
                    intent1.putExtra("topic_id", topic_id);
                    startActivity(intent1);
                    finish();
                } else if ("3".equals(type)) {
                    // type 3 forwards stream_id, the same way type 2 forwards topic_id.
                    stream_id = data.getQueryParameter("stream_id");
                    //直播
                    Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
                    intent1.putExtra("type", type);
                    intent1.putExtra("stream_id", stream_id);
                    startActivity(intent1);
                    finish();
                }

            }else{
                // A VIEW intent without data is treated like any other launch and opens
                // MainActivity with no extras.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }else{
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Guard for toMainActivity. It is never reset, so this activity starts MainActivity at most
     * once.
     */
    private boolean hasNavigated = false;
    String type=null;
    String vodId=null;  //点播ID
    String topic_id=null;  //专题ID
    String stream_id=null;  //流媒体id

    //SplashView 实现   start
    @Override
    public void onError(int i, String s) {
        Log.e(TAG, "login error : code " + i + " " + s);
        // Code 6200, and any code not listed, shows a toast and goes through navToLogin, which
        // here only opens MainActivity.
        switch (i) {
            case 6200:  //login error : code 6200 request time out
                Toast.makeText(SplashActivity.this, getString(R.string.login_error_timeout), Toast.LENGTH_SHORT).show();
                navToLogin();
                break;
            // Code 6208 shows the kick_logout dialog. Confirming it runs navToHome, which logs in
            // again with the stored identifier and UserSig.
            case 6208:
                new NotifyDialog().show(getString(R.string.kick_logout), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        navToHome();
                    }
                });
                break;
            default:
                Toast.makeText(SplashActivity.this, getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                navToLogin();
                break;
        }
    }

    @Override
    public void onSuccess() {
        // 初始化消息监听
        MessageEvent.getInstance();
        Logger.d(TAG, "imsdk env " + TIMManager.getInstance().getEnv());

        // A successful login is one more path to MainActivity, and it does nothing if the advert
        // flow has already navigated.
        toMainActivity();
    }

    @Override
    public void navToHome() {
        // 初始化好友关系链、资料、群关系链、资料
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();

        // This activity is the TIMCallBack, so the result arrives in onSuccess or onError above.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), this);
    }

    @Override
    public void navToLogin() {
        toMainActivity();
    }

    @Override
    public boolean isUserLogin() {
        // A user counts as logged in only with a stored identifier that TLSService does not mark
        // as needing a login.
        if (UserInfo.getInstance().getId() == null || TLSService.getInstance().needLogin(UserInfo.getInstance().getId()))
            return false;

        return true;
    }
    //SplashView 实现   end


    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean getFullScreenFlg() {
        return true;
    }

    //获取权限返回
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only passes the result on; the permission outcome is handled by the PermissionUtils
        // callbacks in initData.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
