/*
 * Shows login popups over an Activity and reports success back through callbacks, all through one
 * shared manager obtained from getInstance. One checkLogin overload opens the full LoginPopWindow,
 * which switches between code login and password login and offers three third-party logins. The
 * other opens the smaller LoginHalfPopWindow, which has code login only plus a link that stacks a
 * full window above it. Both windows bind their inflated views into manager fields and keep
 * input-state flags there, so each constructor resets its flags and rebinds the shared view
 * fields. Text watchers enable the submit buttons by field length, and each click checks the input
 * again through IsPhoneUtils before LoginManager or CodeManager is called.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.LoginBean;
import com.ah.dolphintv.constant.Constant;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.ui.VerificationPhoneActivity;
import com.ah.dolphintv.ui.WebViewActivity;
import com.ah.dolphintv.util.AnimUtils;
import com.ah.dolphintv.util.CountDownTimerUtils;
import com.ah.dolphintv.util.IsPhoneUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.util.SoftKeyBoardListener;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.util.XuniUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginPopManager {

    public static final int LOGIN_TYPE_WITH_THIRD_WECHAT = 1;
    /**
     * Process-wide manager object. getInstance creates it on the first call and hands back the
     * same object afterwards, so every field below is shared by all windows this manager opens.
     */
    static LoginPopManager instance;
    private View mRootView;
    /**
     * Set only by the checkLogin overload that takes a single LoginCallback. videoPlayContral
     * reads it to close that window. A full window opened from a half window's more-login link is
     * held only in a local variable, so this field never points to it.
     */
    public LoginPopWindow mLoginPopWindow;
    /**
     * This holds the password visibility state. It lives on the manager, and each new full window
     * resets it to masked.
     */
    private boolean isEyes;
    /**
     * Input flags for the full window: phone in code mode, code, password, and phone in password
     * mode. btnLogin is enabled only when phoneHave and codeHave are both true, and btnLoginPwd
     * only when pwdPhoneHave and pwdHave are both true. LoginPopWindow's constructor sets all four
     * back to false.
     */
    private boolean phoneHave, codeHave, pwdHave, pwdPhoneHave;
    /**
     * The same phone and code flags for the half window. They are kept apart from the full
     * window's flags so that a full window stacked on a half window does not change the half
     * window's button state.
     */
    private boolean phoneHaveHalf, codeHaveHalf;
    public LoginHalfPopWindow mLoginHalfPopWindow;
    public LoginBean loginBean;
    /**
     * View fields from here down are reassigned by each window constructor. The full window's
     * handlers reach them through the manager, so they always refer to the views of whichever
     * window was constructed last.
     */
    private View view;
    private View viewZanwei;
    private Button btnLogin;
    private LinearLayout linearContent;
    private LinearLayout linearAni;
    private View viewLiubai;
    private RelativeLayout relative;
    private View viewBottom;
    private ImageView imgBack;
    private TextView tvTitle;

    private ImageView imgClose;
    private EditText edLoginPhone;
    private ImageView imgLoginPhoneDelete;
    private EditText edLoginVCode;
    private ImageView imgLoginVCodeDelete;
    private TextView tvGetCode;
    private TextView tvMoreLogin;
    private TextView tvPwdLogin;
    private TextView tvThirdLogin;
    private LinearLayout linearWeixin;
    private LinearLayout linearQq;
    private LinearLayout linearWeibo;
    private TextView tvXieyi;
    private Button btnLoginPwd;
    private LinearLayout linearCode;
    private EditText edLoginPwd;
    private ImageView imgLoginPwdDelete;
    private ImageView imgLoginPwdEyes;
    private TextView tvCodeLogin;
    private TextView tvForgetPwd;
    private LinearLayout linearCodeLog;
    private LinearLayout linearPwdLog;
    private EditText edLoginPhonePwd;
    private ImageView imgLoginPhoneDeletePwd;

    private int loginType = LoginManager.LOGIN_TYPE_WITH_DYMATIC_CODE;             //登陆方式，1:验证码登录，2:密码登录


    /**
     * Creates the shared instance lazily on the first call. Every later call returns the same
     * object, together with its window references and flags.
     */
    public static LoginPopManager getInstance() {
        if (instance == null) {
            synchronized (LoginPopManager.class) {
                instance = new LoginPopManager();
            }
        }
        return instance;
    }

    /**
     * 检查有没有登录，如果没有登陆，弹出登陆弹窗，不会有回调控制
     */
    public boolean checkLogin(Activity activity, View rootView, LoginCallback callback) {
        // The root view is stored for both overloads, but this overload anchors the window to the
        // activity's decor view instead.
        this.mRootView = rootView;
        if (!LoginManager.getInstance().isLogined()) {
            // A null PopwindowCallback keeps the back arrow hidden and makes the close button skip
            // the isDismiss call. Only the LoginCallback is reported.
            mLoginPopWindow = new LoginPopWindow(activity, null, callback);
            // With clipping turned off, the MATCH_PARENT window is allowed to extend past the
            // screen bounds. The content padding then keeps the form clear of the status bar.
            mLoginPopWindow.setClippingEnabled(false);

            mLoginPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        // The login state is read from LoginManager again here, not taken from the branch above.
        // The window does not block, so while the user still has to log in the caller gets false,
        // and success arrives later through isSucess.
        return LoginManager.getInstance().isLogined();
    }

    /**
     * 检查有没有登录，如果没有登陆，弹出登陆弹窗，会有回调控制
     */
    public boolean checkLogin(Activity activity, View rootView, PopwindowCallback callback, LoginCallback loginCallback) {
        // Half-window variant. isShow runs before the window is built, and isDismiss runs on every
        // dismissal, whatever the cause.
        this.mRootView = rootView;
        if (!LoginManager.getInstance().isLogined()) {
            if (callback != null) {
                callback.isShow();
            }
            mLoginHalfPopWindow = new LoginHalfPopWindow(activity, loginCallback);
            mLoginHalfPopWindow.setClippingEnabled(false);
            mLoginHalfPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            // This listener fires on every dismiss of the half window, including the dismiss()
            // that follows a successful login. So callers receive isSucess first and isDismiss
            // second. Closing a stacked full window with its close button also reaches this
            // listener, because that window's isDismiss dismisses the half window.
            mLoginHalfPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("------------------onDismissonDismiss------------------");
                    if (callback != null) {
                        callback.isDismiss();
                    }
                }
            });

        }
        return LoginManager.getInstance().isLogined();
    }

    /**
     * 关闭正在显示的登录弹窗
     */
    public void videoPlayContral() {
        System.out.println("---------------EventLogoutEventLogoutEventLogout----------------");

        // Each reference is checked for null and for isShowing before dismiss. Either window may
        // never have been created, or may already be closed.
        if (mLoginHalfPopWindow != null) {
            if (mLoginHalfPopWindow.isShowing()) {
                mLoginHalfPopWindow.dismiss();
            }
        }
        if (mLoginPopWindow != null) {
            if (mLoginPopWindow.isShowing()) {
                mLoginPopWindow.dismiss();
            }
        }
    }

    public interface PopwindowCallback {
        /**
         * 消失的时候，回调
         */
        void isDismiss();

        /**
         * 显示popwindow的时候，回调
         */
        void isShow();
    }

    public interface LoginCallback {
        /**
         * 登陆成功，回调
         */
        void isSucess();

    }

    /**
     * Compact login window with phone and code fields only. It reports success to the
     * LoginCallback passed in, and its more-login link opens a full LoginPopWindow on top of it.
     */
    class LoginHalfPopWindow extends PopupWindow implements View.OnClickListener {
        Activity mContext;
        LoginCallback loginCallback;
        /**
         * These fields shadow the manager fields of the same names. The half window's watchers and
         * onClick therefore keep using this window's views even after a full window rebinds the
         * manager fields.
         */
        EditText edLoginPhone, edLoginVCode;
        ImageView imgLoginPhoneDelete, imgLoginVCodeDelete;
        TextView tvGetCode;
        Button btnLogin;

        /**
         * A new window is built on every call. It rebinds the manager's layout fields to its own
         * layout, and keeps its input fields and buttons on itself.
         */
        public LoginHalfPopWindow(Activity context, LoginCallback callback) {
            super(context);
            this.mContext = context;
            this.loginCallback = callback;
            // The half-window flags are reset before the prefill step below can set phoneHaveHalf
            // again.
            phoneHaveHalf = codeHaveHalf = false;
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//弹出软件盘优先缩放，防止挡住视窗
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            // Being focusable lets the popup's EditTexts take keyboard input. The transparent
            // background drawable lets outside touches dismiss the window.
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_pop_login_half, null, false);
            // Layout fields are assigned on the enclosing manager. The fields that the handlers
            // use are held on this window, so a window built later does not take them over.
            LoginPopManager.this.linearContent = rootView.findViewById(R.id.linear_content);
            // The top padding is the status-bar height plus the navigation-bar height. For
            // example, 24 and 48 give 72. The full window adds only the status-bar height.
            linearContent.setPadding(0, 0 + MyUtils.getStatusBarHeight(context) + XuniUtils.getNavigationBarHeight(context), 0, 0);
            LoginPopManager.this.linearAni = rootView.findViewById(R.id.linear_ani);
            linearAni.setAnimation(new AnimUtils().getBottomInAnim_pop(mContext));
            LoginPopManager.this.view = rootView.findViewById(R.id.view);
            LoginPopManager.this.imgBack = rootView.findViewById(R.id.img_back);
            // INVISIBLE rather than GONE, so the back arrow still takes up its space in the
            // header. The half window never shows it.
            imgBack.setVisibility(View.INVISIBLE);
            imgBack.setOnClickListener(this);
            LoginPopManager.this.tvTitle = rootView.findViewById(R.id.tv_title);
            tvTitle.setText("注册或登录后方可操作");
            LoginPopManager.this.imgClose = rootView.findViewById(R.id.img_close);
            imgClose.setOnClickListener(this);
            imgClose.setVisibility(View.VISIBLE);
            this.edLoginPhone = rootView.findViewById(R.id.ed_login_phone);
            this.imgLoginPhoneDelete = rootView.findViewById(R.id.img_login_phone_delete);
            imgLoginPhoneDelete.setOnClickListener(this);
            this.edLoginVCode = rootView.findViewById(R.id.ed_login_v_code);
            this.imgLoginVCodeDelete = rootView.findViewById(R.id.img_login_v_code_delete);
            imgLoginVCodeDelete.setOnClickListener(this);
            this.tvGetCode = rootView.findViewById(R.id.tv_get_code);
            tvGetCode.setOnClickListener(this);
            this.btnLogin = rootView.findViewById(R.id.btn_login);
            btnLogin.setOnClickListener(this);
            LoginPopManager.this.tvMoreLogin = rootView.findViewById(R.id.tv_more_login);
            tvMoreLogin.setOnClickListener(this);
            LoginPopManager.this.tvXieyi = rootView.findViewById(R.id.tv_xieyi);
            LoginPopManager.this.viewZanwei = rootView.findViewById(R.id.view_zanwei);

            // Builds the agreement line with two clickable ranges, one for each bracketed title,
            // and each range opens WebViewActivity.
            SpannableStringBuilder spannableString_1 = new SpannableStringBuilder();

            String text = "登录即同意《用户服务协议》和《隐私政策》";
            spannableString_1.append(text);

            // The text is 20 characters long. The first 《 is at index 5, so the span covers
            // indices 5 to 13, which is 《用户服务协议》 with both brackets (8 characters).
            int startXieyi = text.indexOf("《");
            ClickableSpan clickableSpanXieyi = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Animation style 0 turns off this window's animations, and update() applies
                    // that to the window already showing, before the web page activity starts.
                    setAnimationStyle(0);
                    update();
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", ServiceUrlManager.SERVICE_BASE_URL));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.color_zi_bule));    //设置文字颜色
                    ds.setUnderlineText(false);      //去掉下划线
                }

            };
            spannableString_1.setSpan(clickableSpanXieyi, startXieyi, startXieyi + 8, 0);
            // The last 《 is at index 14, so adding 6 gives 20, the text length. The span covers
            // 《隐私政策》 including both brackets.
            int startYinsi = text.lastIndexOf("《");
            ClickableSpan clickableSpanYinsi = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    setAnimationStyle(0);
                    update();
                    // The privacy page uses the same base URL with /private.html appended, plus a
                    // type extra of yinsi.
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/private.html").putExtra("type", "yinsi"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.color_zi_bule));    //设置文字颜色
                    ds.setUnderlineText(false);      //去掉下划线
                }

            };
            spannableString_1.setSpan(clickableSpanYinsi, startYinsi, startYinsi + 6, 0);

            // A ClickableSpan only receives taps when the TextView has LinkMovementMethod. Without
            // it, both links would be plain colored text.
            tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
            tvXieyi.setText(spannableString_1, TextView.BufferType.SPANNABLE);

            // Prefills the phone field from the saved account. Watchers are added only later in
            // the constructor, so this setText does not run them, and the flag, delete icon and
            // get-code button state are set here by hand. The code field is still empty, so
            // btnLogin stays disabled.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ACCOUNT))) {
                edLoginPhone.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ACCOUNT));
                phoneHaveHalf = true;
                imgLoginPhoneDelete.setVisibility(View.VISIBLE);
                tvGetCode.setClickable(true);
                tvGetCode.setTextColor(context.getResources().getColor(R.color.color_zi_bule));
                tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new);
            }

            SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    // 键盘弹出时用占位 View 把内容顶到键盘上方
                    viewZanwei.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewZanwei.getLayoutParams();
                    // The placeholder view is sized to the keyboard height minus 220, which pushes
                    // the form up above the keyboard. For example, a reported height of 800 gives
                    // 580.
                    linearParams.height = height - 220;
                    viewZanwei.setLayoutParams(linearParams);
                }

                @Override
                public void keyBoardHide(int height) {
                    viewZanwei.setVisibility(View.GONE);
                }
            });

            // Watchers check only the raw length. Trimming and the IsPhoneUtils format check
            // happen at click time.
            edLoginPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (TextUtils.isEmpty(charSequence)) {
                        imgLoginPhoneDelete.setVisibility(View.GONE);
                    } else {
                        imgLoginPhoneDelete.setVisibility(View.VISIBLE);
                    }
                    // Any length other than 11 turns off both the get-code link and the login
                    // button. At exactly 11 the link turns on, and the button turns on only if the
                    // code field already holds 4 characters. For example, 10 digits keeps both
                    // off, and the eleventh digit turns the link on.
                    if (charSequence.length() != 11) {
                        phoneHaveHalf = false;
                        btnLogin.setEnabled(false);
                        tvGetCode.setClickable(false);
                        tvGetCode.setTextColor(context.getResources().getColor(R.color.color_zi_bule_ban));
                        tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new_djs);
                    } else {
                        tvGetCode.setClickable(true);
                        tvGetCode.setTextColor(context.getResources().getColor(R.color.color_zi_bule));
                        tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new);
                        phoneHaveHalf = true;
                        if (codeHaveHalf) {
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setEnabled(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            edLoginVCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (TextUtils.isEmpty(charSequence)) {
                        imgLoginVCodeDelete.setVisibility(View.GONE);
                    } else {
                        imgLoginVCodeDelete.setVisibility(View.VISIBLE);
                    }
                    // The code must be exactly 4 characters, and the button also needs
                    // phoneHaveHalf. Typing a fifth character turns the button off again.
                    if (charSequence.length() != 4) {
                        codeHaveHalf = false;
                        btnLogin.setEnabled(false);
                    } else {
                        codeHaveHalf = true;
                        if (phoneHaveHalf) {
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setEnabled(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The content view is set last, after every view has been bound and wired.
            setContentView(rootView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login:             //登录
                    // The phone is trimmed and checked with IsPhoneUtils.isPhone. A failing number
                    // shows the IS_PHONE toast and returns before any request is made.
                    String phone = edLoginPhone.getText().toString().trim();
                    if (!IsPhoneUtils.isPhone(phone)) {
                        ToastUtils.myToast(mContext, Constant.IS_PHONE);
                        return;
                    }
                    String code = edLoginVCode.getText().toString();
                    // On success, the caller's LoginCallback runs before dismiss(), so isSucess is
                    // reported ahead of the isDismiss that the dismiss listener sends. onFail does
                    // nothing, so the window stays open with its input kept.
                    LoginManager.getInstance().loginWithCode(mContext, phone, code, new LoginManager.LoginCallback() {
                        @Override
                        public void onSuccess(String data) {
                            MobclickAgent.onEvent(mContext, "LOGIN_VERIFICATION_CODE_BUTTON");         //验证码登陆按钮点击
                            loginCallback.isSucess();
                            dismiss();
                        }

                        @Override
                        public void onFail() {
                        }

                    });
                    break;
                case R.id.img_back:
                    dismiss();
                    break;
                case R.id.img_close:
                    dismiss();
                    break;
                case R.id.img_login_phone_delete:
                    // Clearing the field runs the watcher with an empty sequence. That hides the
                    // delete icon, sets the flag false and disables the button.
                    edLoginPhone.setText("");
                    break;
                case R.id.img_login_v_code_delete:
                    edLoginVCode.setText("");
                    break;
                case R.id.tv_get_code:
                    String phone2 = edLoginPhone.getText().toString().trim();
                    if (!IsPhoneUtils.isPhone(phone2)) {
                        ToastUtils.myToast(mContext, Constant.IS_PHONE);
                        return;
                    }
                    // Starts a 60000 ms countdown with 1000 ms ticks, 60 ticks in all, tied to the
                    // get-code link. Then the login code is requested for the checked number.
                    new CountDownTimerUtils(tvGetCode, mContext, 60000, 1000).start();
                    CodeManager.getInstance().requestCode(mContext, phone2, CodeManager.SEND_MESSSAGE_TYPE_LOGIN);
                    edLoginVCode.requestFocus();
                    // The activity window's soft input mode is set to visible, and then the
                    // keyboard is requested for the code field that was just focused.
                    mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    InputMethodManager imm2 = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.showSoftInput(edLoginVCode, 0);
                    break;
                case R.id.tv_more_login:             //更多登录方式
                    // Animations are turned off so the half window stays still while the full
                    // window slides in above it.
                    setAnimationStyle(0);
                    update();
                    // The stacked window gets a PopwindowCallback, so its back arrow shows. Its
                    // close button calls isDismiss, which dismisses this half window as well. On
                    // success it dismisses this window first and then forwards isSucess to the
                    // original caller.
                    LoginPopWindow loginPopWindow = new LoginPopWindow(mContext, new PopwindowCallback() {
                        @Override
                        public void isDismiss() {
                            dismiss();
                        }

                        @Override
                        public void isShow() {
                        }
                    }, new LoginCallback() {
                        @Override
                        public void isSucess() {
                            dismiss();
                            loginCallback.isSucess();
                        }

                    });
                    loginPopWindow.setClippingEnabled(false);
                    // The stacked window is shown with the mypopwindow_anim_style animation.
                    // Windows opened by the first checkLogin overload keep the default.
                    loginPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                    loginPopWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.view:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Full login window with two switchable sections, code login and password login, plus WeChat,
     * QQ and Weibo authorization. It reports success to the optional LoginCallback and, from the
     * close button, to the optional PopwindowCallback.
     */
    class LoginPopWindow extends PopupWindow implements View.OnClickListener {
        Activity mContext;
        PopwindowCallback callback;
        LoginCallback mLoginCallback;

        public LoginPopWindow(Activity context, PopwindowCallback callback, LoginCallback loginCallback) {
            super(context);
            this.mContext = context;
            this.callback = callback;
            this.mLoginCallback = loginCallback;
            // Resets all four full-window flags and puts the password back to masked, since both
            // live on the shared manager.
            phoneHave = codeHave = pwdHave = pwdPhoneHave = false;
            isEyes = false;
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_pop_login, null, false);
            LoginPopManager.this.relative = rootView.findViewById(R.id.relative);
            LoginPopManager.this.linearContent = rootView.findViewById(R.id.linear_content);
            // Only the status-bar height is added here. The half window also adds the
            // navigation-bar height.
            linearContent.setPadding(0, 0 + MyUtils.getStatusBarHeight(context), 0, 0);
            LoginPopManager.this.linearAni = rootView.findViewById(R.id.linear_ani);
            linearAni.setAnimation(new AnimUtils().getBottomInAnim_pop(mContext));
            LoginPopManager.this.view = rootView.findViewById(R.id.view);
            LoginPopManager.this.imgBack = rootView.findViewById(R.id.img_back);
            imgBack.setVisibility(View.INVISIBLE);
            imgBack.setOnClickListener(this);
            LoginPopManager.this.tvTitle = rootView.findViewById(R.id.tv_title);
            // The window opens in code mode. The title changes when the user switches sections in
            // onClick.
            tvTitle.setText("验证码登录");
            LoginPopManager.this.imgClose = rootView.findViewById(R.id.img_close);
            imgClose.setOnClickListener(this);
            imgClose.setVisibility(View.VISIBLE);
            LoginPopManager.this.edLoginPhone = rootView.findViewById(R.id.ed_login_phone);
            LoginPopManager.this.imgLoginPhoneDelete = rootView.findViewById(R.id.img_login_phone_delete);
            imgLoginPhoneDelete.setOnClickListener(this);
            LoginPopManager.this.edLoginVCode = rootView.findViewById(R.id.ed_login_v_code);
            LoginPopManager.this.imgLoginVCodeDelete = rootView.findViewById(R.id.img_login_v_code_delete);
            imgLoginVCodeDelete.setOnClickListener(this);
            LoginPopManager.this.tvGetCode = rootView.findViewById(R.id.tv_get_code);
            tvGetCode.setOnClickListener(this);
            LoginPopManager.this.btnLogin = rootView.findViewById(R.id.btn_login);
            btnLogin.setOnClickListener(this);
            LoginPopManager.this.tvPwdLogin = rootView.findViewById(R.id.tv_pwd_login);
            tvPwdLogin.setOnClickListener(this);
            LoginPopManager.this.tvThirdLogin = rootView.findViewById(R.id.tv_third_login);
            tvThirdLogin.setOnClickListener(this);
            LoginPopManager.this.linearWeixin = rootView.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            LoginPopManager.this.linearQq = rootView.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            LoginPopManager.this.linearWeibo = rootView.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            LoginPopManager.this.tvXieyi = rootView.findViewById(R.id.tv_xieyi);

            LoginPopManager.this.linearCode = rootView.findViewById(R.id.linear_code);
            LoginPopManager.this.edLoginPwd = rootView.findViewById(R.id.ed_login_pwd);
            edLoginPwd.setOnClickListener(this);
            LoginPopManager.this.imgLoginPwdDelete = rootView.findViewById(R.id.img_login_pwd_delete);
            imgLoginPwdDelete.setOnClickListener(this);
            LoginPopManager.this.imgLoginPwdEyes = rootView.findViewById(R.id.img_login_pwd_eyes);
            imgLoginPwdEyes.setOnClickListener(this);
            LoginPopManager.this.tvCodeLogin = rootView.findViewById(R.id.tv_code_login);
            tvCodeLogin.setOnClickListener(this);
            LoginPopManager.this.tvForgetPwd = rootView.findViewById(R.id.tv_forget_pwd);
            tvForgetPwd.setOnClickListener(this);

            LoginPopManager.this.linearCodeLog = rootView.findViewById(R.id.linear_code_log);
            LoginPopManager.this.linearPwdLog = rootView.findViewById(R.id.linear_pwd_log);

            LoginPopManager.this.edLoginPhonePwd = rootView.findViewById(R.id.ed_login_phone_pwd);
            LoginPopManager.this.imgLoginPhoneDeletePwd = rootView.findViewById(R.id.img_login_phone_delete_pwd);
            imgLoginPhoneDeletePwd.setOnClickListener(this);
            LoginPopManager.this.btnLoginPwd = rootView.findViewById(R.id.btn_login_pwd);
            btnLoginPwd.setOnClickListener(this);

            LoginPopManager.this.viewBottom = rootView.findViewById(R.id.view_bottom);
            // The back arrow is shown only when a PopwindowCallback is given, which is the case
            // when the window is stacked from the half window's more-login link.
            if (callback != null) {
                imgBack.setVisibility(View.VISIBLE);
            } else {
                imgBack.setVisibility(View.INVISIBLE);
            }
            SpannableStringBuilder spannableString_1 = new SpannableStringBuilder();

            String text = "登录即同意《用户服务协议》和《隐私政策》";
            spannableString_1.append(text);
            int startXieyi = text.indexOf("《");
            ClickableSpan clickableSpanXieyi = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", ServiceUrlManager.SERVICE_BASE_URL));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.color_zi_bule));    //设置文字颜色
                    ds.setUnderlineText(false);      //去掉下划线
                }

            };
            spannableString_1.setSpan(clickableSpanXieyi, startXieyi, startXieyi + 8, 0);
            int startYinsi = text.lastIndexOf("《");
            ClickableSpan clickableSpanYinsi = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/private.html").putExtra("type", "yinsi"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.color_zi_bule));    //设置文字颜色
                    ds.setUnderlineText(false);      //去掉下划线
                }

            };
            spannableString_1.setSpan(clickableSpanYinsi, startYinsi, startYinsi + 6, 0);

            tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
            tvXieyi.setText(spannableString_1, TextView.BufferType.SPANNABLE);

            // The saved account goes into both phone fields, so either section starts with it. No
            // watchers are attached yet, so both phone flags and both delete icons are set by
            // hand, without a length check.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ACCOUNT))) {
                edLoginPhone.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ACCOUNT));
                edLoginPhonePwd.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ACCOUNT));
                phoneHave = true;
                imgLoginPhoneDelete.setVisibility(View.VISIBLE);
                tvGetCode.setClickable(true);
                tvGetCode.setTextColor(context.getResources().getColor(R.color.color_zi_bule));
                tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new);
                pwdPhoneHave = true;
                imgLoginPhoneDeletePwd.setVisibility(View.VISIBLE);
            }

            edLoginPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (TextUtils.isEmpty(charSequence)) {
                        imgLoginPhoneDelete.setVisibility(View.GONE);
                    } else {
                        imgLoginPhoneDelete.setVisibility(View.VISIBLE);
                    }
                    // Same rule as the half window: length 11 turns on get-code, and login also
                    // needs codeHave. Any other length turns both off.
                    if (charSequence.length() != 11) {
                        phoneHave = false;
                        btnLogin.setEnabled(false);
                        tvGetCode.setClickable(false);
                        tvGetCode.setTextColor(context.getResources().getColor(R.color.color_zi_bule_ban));
                        tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new_djs);
                    } else {
                        tvGetCode.setClickable(true);
                        tvGetCode.setTextColor(context.getResources().getColor(R.color.color_zi_bule));
                        tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new);
                        phoneHave = true;
                        if (codeHave) {
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setEnabled(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            edLoginVCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (TextUtils.isEmpty(charSequence)) {
                        imgLoginVCodeDelete.setVisibility(View.GONE);
                    } else {
                        imgLoginVCodeDelete.setVisibility(View.VISIBLE);
                    }
                    // Exactly 4 characters set codeHave. The login button is then enabled only if
                    // phoneHave is also true.
                    if (charSequence.length() != 4) {
                        codeHave = false;
                        btnLogin.setEnabled(false);
                    } else {
                        codeHave = true;
                        if (phoneHave) {
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setEnabled(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            edLoginPhonePwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (TextUtils.isEmpty(charSequence)) {
                        imgLoginPhoneDeletePwd.setVisibility(View.GONE);
                    } else {
                        imgLoginPhoneDeletePwd.setVisibility(View.VISIBLE);
                    }
                    // The password-section phone field follows the 11-character rule, but it only
                    // gates btnLoginPwd. This section has no get-code link.
                    if (charSequence.length() != 11) {
                        pwdPhoneHave = false;
                        btnLoginPwd.setEnabled(false);
                    } else {
                        pwdPhoneHave = true;
                        if (pwdHave) {
                            btnLoginPwd.setEnabled(true);
                        } else {
                            btnLoginPwd.setEnabled(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            edLoginPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (TextUtils.isEmpty(charSequence)) {
                        imgLoginPwdDelete.setVisibility(View.GONE);
                    } else {
                        imgLoginPwdDelete.setVisibility(View.VISIBLE);
                    }
                    // Passwords of 6 to 12 characters inclusive count as filled. For example, 5 or
                    // 13 characters disable btnLoginPwd, while 6 enables it when pwdPhoneHave is
                    // true.
                    if (charSequence.length() > 12 || charSequence.length() < 6) {
                        pwdHave = false;
                        btnLoginPwd.setEnabled(false);
                    } else {
                        pwdHave = true;
                        if (pwdPhoneHave) {
                            btnLoginPwd.setEnabled(true);
                        } else {
                            btnLoginPwd.setEnabled(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The content view is set after all listeners are attached, the same as in the half
            // window.
            setContentView(rootView);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login:             //登录
                    String phone = edLoginPhone.getText().toString().trim();
                    if (!IsPhoneUtils.isPhone(phone)) {
                        ToastUtils.myToast(mContext, Constant.IS_PHONE);
                        return;
                    }
                    String code = edLoginVCode.getText().toString();
                    // On success, the LoginCallback is null-checked because the first checkLogin
                    // overload may pass null. Then the analytics event is logged and the window is
                    // dismissed.
                    LoginManager.getInstance().loginWithCode(mContext, phone, code, new LoginManager.LoginCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (mLoginCallback != null) {
                                mLoginCallback.isSucess();
                            }
                            MobclickAgent.onEvent(mContext, "LOGIN_VERIFICATION_CODE_BUTTON");         //验证码登陆按钮点击
                            dismiss();
                        }

                        @Override
                        public void onFail() {

                        }

                    });
                    break;
                case R.id.btn_login_pwd:             //密码登录

                    // The keyboard is hidden through the clicked button's window token before
                    // validation. It closes even when a toast is shown and the method returns
                    // early.
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Sets the activity window's soft input mode to always hidden, so the keyboard
                    // does not come back for the activity after the popup closes.
                    mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    String phonePwd = edLoginPhonePwd.getText().toString().trim();
                    if (!IsPhoneUtils.isPhone(phonePwd)) {
                        ToastUtils.myToast(mContext, Constant.IS_PHONE);
                        return;
                    }
                    String pwd = edLoginPwd.getText().toString();
                    // When IsPhoneUtils.isPwd returns true for the entered password, the PWD_TISHI
                    // toast is shown and no request is sent.
                    if (IsPhoneUtils.isPwd(pwd)) {
                        ToastUtils.myToast(mContext, Constant.PWD_TISHI);
                        return;
                    }
                    // Same success order as code login, with a different analytics event. onFail
                    // leaves the window open.
                    LoginManager.getInstance().loginWithPwd(mContext, phonePwd, pwd, new LoginManager.LoginCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (mLoginCallback != null) {
                                mLoginCallback.isSucess();
                            }
                            MobclickAgent.onEvent(mContext, "LOGIN_PASSWORD_BUTTON");         //密码登陆按钮
                            dismiss();
                        }

                        @Override
                        public void onFail() {

                        }

                    });
                    break;
                // Only this window is dismissed, without calling isDismiss. A half window
                // underneath stays visible.
                case R.id.img_back:
                    dismiss();
                    break;
                // dismiss() runs first, then isDismiss. When the window is stacked, that callback
                // also dismisses the half window below it.
                case R.id.img_close:
                    dismiss();
                    if (callback != null) {
                        callback.isDismiss();
                    }
                    break;
                case R.id.img_login_phone_delete:
                    edLoginPhone.setText("");
                    break;
                case R.id.img_login_phone_delete_pwd:
                    edLoginPhonePwd.setText("");
                    break;
                case R.id.img_login_v_code_delete:
                    edLoginVCode.setText("");
                    break;
                // Toggles the mask. When isEyes becomes true the password is shown as plain text
                // and the show icon is used. When it becomes false the dots and the hiding icon
                // come back.
                case R.id.img_login_pwd_eyes:
                    if (isEyes) {
                        isEyes = false;
                        edLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        imgLoginPwdEyes.setImageResource(R.drawable.login_input_hiding);
                    } else {
                        isEyes = true;
                        edLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        imgLoginPwdEyes.setImageResource(R.drawable.login_input_show);
                    }
                    break;
                case R.id.img_login_pwd_delete:
                    edLoginPwd.setText("");
                    break;
                // Same flow as the half window's get-code link, but with the view fields bound on
                // the manager.
                case R.id.tv_get_code:
                    String phone2 = edLoginPhone.getText().toString().trim();
                    if (!IsPhoneUtils.isPhone(phone2)) {
                        ToastUtils.myToast(mContext, Constant.IS_PHONE);
                        return;
                    }
                    new CountDownTimerUtils(tvGetCode, mContext, 60000, 1000).start();
                    CodeManager.getInstance().requestCode(mContext, phone2, CodeManager.SEND_MESSSAGE_TYPE_LOGIN);
                    edLoginVCode.requestFocus();
                    mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    InputMethodManager imm2 = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.showSoftInput(edLoginVCode, 0);
                    break;
                // Switches to password mode. A valid code-mode phone is copied into the password
                // phone field, and anything else clears it. That setText runs the password-phone
                // watcher, so pwdPhoneHave and btnLoginPwd follow the copied value.
                case R.id.tv_pwd_login:             //密码登陆
                    loginType = LoginManager.LOGIN_TYPE_WITH_PASSWORD;
                    tvTitle.setText("密码登录");
                    if (IsPhoneUtils.isPhone(edLoginPhone.getText().toString())) {
                        edLoginPhonePwd.setText(edLoginPhone.getText().toString());
                    } else {
                        edLoginPhonePwd.setText("");
                    }
                    linearCodeLog.setVisibility(View.GONE);
                    linearPwdLog.setVisibility(View.VISIBLE);

                    // The code section slides out to the left and the password section slides in
                    // from the right. The visibility change above is what hides and shows them.
                    linearCodeLog.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_out_login));
                    linearPwdLog.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_in_login));
                    break;
                // Reverse of the switch to password mode. The phone is copied back only if it
                // passes isPhone, and the code-mode watcher then updates phoneHave and the
                // get-code link.
                case R.id.tv_code_login:             //验证码登陆
                    loginType = LoginManager.LOGIN_TYPE_WITH_DYMATIC_CODE;
                    tvTitle.setText("验证码登录");
                    if (IsPhoneUtils.isPhone(edLoginPhonePwd.getText().toString())) {
                        edLoginPhone.setText(edLoginPhonePwd.getText().toString());
                    } else {
                        edLoginPhone.setText("");
                    }
                    linearCodeLog.setVisibility(View.VISIBLE);
                    linearPwdLog.setVisibility(View.GONE);

                    linearCodeLog.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_in_login));
                    linearPwdLog.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_out_login));
                    break;
                case R.id.tv_forget_pwd:             //忘记密码
                    // Animations are turned off and the window stays open while
                    // VerificationPhoneActivity starts with type forget.
                    setAnimationStyle(0);
                    update();
                    mContext.startActivity(new Intent(mContext, VerificationPhoneActivity.class).putExtra("type", "forget"));
                    break;
                case R.id.linear_weixin:             //微信登录
                    setAnimationStyle(0);
                    update();
                    //授权登陆
                    ShareManager shareManager = new ShareManager(mContext);
                    // Runs WeChat authorization through ShareManager. On success the optional
                    // LoginCallback is reported, the analytics event is logged and the window
                    // closes. On failure nothing changes.
                    ShareManager.authLogin(mContext, SHARE_MEDIA.WEIXIN, new LoginManager.LoginCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (mLoginCallback != null) {
                                mLoginCallback.isSucess();
                            }
                            MobclickAgent.onEvent(mContext, "LOGIN_THIRD_WECHAT_BUTTON");         //微信登陆按钮
                            dismiss();
                        }

                        @Override
                        public void onFail() {

                        }

                    });

                    break;
                case R.id.linear_qq:             //QQ登录
                    setAnimationStyle(0);
                    update();
                    //授权登陆
                    ShareManager shareManager2 = new ShareManager(mContext);
                    // QQ authorization, with the same success handling as WeChat and its own
                    // analytics event.
                    shareManager2.authLogin(mContext, SHARE_MEDIA.QQ, new LoginManager.LoginCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (mLoginCallback != null) {
                                mLoginCallback.isSucess();
                            }
                            MobclickAgent.onEvent(mContext, "LOGIN_THIRD_QQ_BUTTON");         //QQ登陆按钮
                            dismiss();
                        }

                        @Override
                        public void onFail() {

                        }

                    });
                    break;
                case R.id.linear_weibo:             //新浪微博登录
                    setAnimationStyle(0);
                    update();
                    //授权登陆
                    ShareManager shareManager3 = new ShareManager(mContext);
                    // Weibo authorization through the SINA platform constant, with the same
                    // success and failure handling as the other two providers.
                    shareManager3.authLogin(mContext, SHARE_MEDIA.SINA, new LoginManager.LoginCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (mLoginCallback != null) {
                                mLoginCallback.isSucess();
                            }

                            MobclickAgent.onEvent(mContext, "LOGIN_THIRD_WEIBO_BUTTON");         //微博登陆按钮
                            dismiss();
                        }

                        @Override
                        public void onFail() {

                        }

                    });

                    break;
                default:
                    break;
            }
        }

        public void moveDown() {
        }


        public void moveUp() {
        }
    }
}
