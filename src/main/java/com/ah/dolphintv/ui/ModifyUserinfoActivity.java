/*
 * Lets the signed-in user edit their profile, reading and writing the cached login data held by
 * LoginManager. Nickname and signature are edited in child screens, and their results come back
 * through onActivityResult. Gender is chosen on a bottom wheel and posted straight to the server.
 * An avatar change runs as a chain: the picked file path goes into path, getCosSign fetches an
 * upload signature into cosSignBean, uploadHead sends the file to object storage, and
 * modifyUserHead posts the resulting URL. progressDialog is opened at the start of that chain and
 * closed by whichever step ends it.
 */
package com.ah.dolphintv.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.CosSignBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.TakePhotoManager;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.util.WheelUtil;
import com.ah.dolphintv.util.XuniUtils;
import com.baoyz.actionsheet.ActionSheet;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.cos.utils.SHA1Utils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as an ActionSheet listener, mapping button index 0 to the camera and any other index
 * to the gallery.
 */
public class ModifyUserinfoActivity extends BaseOtherActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.ll_nick)
    LinearLayout mLlNick;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.nick)
    TextView mNick;
    @BindView(R.id.sign)
    TextView mSign;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * Set when a photo comes back and read later by uploadHead for the file name, the upload
     * source and the SHA1, so it must still hold the picked file when the signature request
     * returns.
     */
    String path; // 文件路径
    String[] sex = {"男", "女"};
    /**
     * Intent extra that picks the row labels; "3" gives the alternate layout.
     */
    private String type;

    /**
     * Null means no photo picker is showing; onHeadCLick toggles on this, and every picker button
     * and the dismiss listener reset it to null.
     */
    PopupWindow popup = null;

    /**
     * Filled by getCosSign; uploadHead reads bucket, directory and sign from it, so it only runs
     * after a successful parse.
     */
    CosSignBean cosSignBean;
    /**
     * Shared by getCosSign, uploadHead and modifyUserHead so the dialog stays up across the whole
     * upload chain.
     */
    ProgressDialog progressDialog = null;
    private int selectPosition;
    /**
     * Set by the wheel callback and sent by changeSex; it is copied into the cached profile only
     * after the server accepts it.
     */
    private String gender;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modifyuserinfo;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK before it touches the extras, and an empty returned value
        // leaves the current text or avatar unchanged.
        if (requestCode == AppConstant.RequestCode.CODE_SIGN && resultCode == RESULT_OK) {
            String sign = data.getExtras().getString("sign");
            if (!TextUtils.isEmpty(sign)) {
                tv_sign.setText(sign);
            }
        } else if (requestCode == AppConstant.RequestCode.CODE_NICKNAME && resultCode == RESULT_OK) {
            String nickname = data.getExtras().getString("nickname");
            if (!TextUtils.isEmpty(nickname)) {
                tv_nick.setText(nickname);
            }
        } else if (requestCode == AppConstant.RequestCode.CODE_CAMERA && resultCode == RESULT_OK) {//拍照
            // The camera and gallery branches behave the same way: the local file is previewed at
            // once, then the upload chain starts, so the preview shows even if the upload later
            // fails.
            path = data.getExtras().getString("path");
            if (!TextUtils.isEmpty(path)) {
                Picasso.with(activity).load(new File(path)).into(civ_head);
                getCosSign();
            }
        } else if (requestCode == AppConstant.RequestCode.CODE_GALLERY && resultCode == RESULT_OK) {  //图库
            path = data.getExtras().getString("path");
            if (!TextUtils.isEmpty(path)) {
                Picasso.with(activity).load(new File(path)).into(civ_head);
                getCosSign();
            }
        }
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        type = getIntent().getStringExtra("type");

        // Comparing with the literal first means a missing extra (null) simply takes the default
        // labels. Type "3" hides the view2 divider and relabels the two text rows.
        if ("3".equals(type)) {
            mView2.setVisibility(View.GONE);
            mSign.setText("副标题");
            mNick.setText("机构名称");
        } else {
            mView2.setVisibility(View.VISIBLE);
            mNick.setText("昵称");
            mSign.setText("个性签名");
        }

        // Rows start from the cached login data; the avatar is loaded only when a cached image URL
        // is present.
        tv_nick.setText(LoginManager.getInstance().loginBean.data.nick_name);
        tv_sign.setText(LoginManager.getInstance().loginBean.data.slogan);
        renderSex();
        if (!TextUtils.isEmpty(LoginManager.getInstance().loginBean.data.image)) {
            Picasso.with(activity).load(LoginManager.getInstance().loginBean.data.image).into(civ_head);
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_head)
    public void onHeadCLick() {
        // Tapping the head row while the picker is open closes it instead of stacking a second
        // window.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        } else {
            popup = makeWindow();
            popup.setClippingEnabled(false);
            // Clipping is off and the window is raised by the navigation-bar height, so the
            // full-screen popup is drawn above that bar.
            popup.showAtLocation(ll_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
        }
    }

    private PopupWindow makeWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null);
        // Assigns the field as well as returning it, because the click and dismiss listeners below
        // refer to popup.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_xiangche");
                // Dismissing fires the dismiss listener, which also nulls popup; the explicit
                // reset keeps the toggle state right before the capture screen opens.
                popup.dismiss();
                popup = null;
                TakePhotoManager.takeFromGallery(activity);
            }
        });
        view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_photo");
                popup.dismiss();
                popup = null;
                TakePhotoManager.takeFromCamera(activity);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });

        // Focusable, with a transparent background and outside touch enabled, so a tap outside or
        // the back key closes the window and clears popup through onDismiss.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        return popup;
    }

    @OnClick(R.id.ll_nick)
    public void onNickCLick() {
        startActivityForResult(new Intent(activity, NickActivity.class).putExtra("nickname", tv_nick.getText().toString()), AppConstant.RequestCode.CODE_NICKNAME);
    }

    @OnClick(R.id.ll_sex)
    public void onSexCLick() {
        ArrayList<String> items = new ArrayList<>();
        items.add("男");
        items.add("女");
        // Chooses the wheel's starting index from the cached gender.
        if (!TextUtils.isEmpty(LoginManager.getInstance().loginBean.data.gender)) {

            String currentGender = LoginManager.getInstance().loginBean.data.gender;

            // For example, the cached value SexType.MAN preselects index 0. SexType.WOMAN, any
            // other value, or an empty value preselects index 1.
            if (currentGender.equals(AppConstant.SexType.MAN)) {
                selectPosition = 0;
            } else if (currentGender.equals(AppConstant.SexType.WOMAN)) {
                selectPosition = 1;
            } else {
                selectPosition = 1;
            }
        } else {
            selectPosition = 1;
        }
        WheelUtil.alertBottomWheelOption(activity, selectPosition, items, new WheelUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int position) {

                // Maps the wheel index back to the server constant. The request is sent right
                // away, but the label only changes once changeSex sees a success code.
                if (position == 0) {
                    gender = AppConstant.SexType.MAN;
                } else if (position == 1) {
                    gender = AppConstant.SexType.WOMAN;
                }
                changeSex();
            }
        });

    }

    @OnClick(R.id.ll_sign)
    public void onSignCLick() {
        startActivityForResult(new Intent(activity, SignActivity.class).putExtra("sign", tv_sign.getText().toString()), AppConstant.RequestCode.CODE_SIGN);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            TakePhotoManager.takeFromCamera(activity);
        } else {
            TakePhotoManager.takeFromGallery(activity);
        }
    }

    public void changeSex() {
        // Posts only the gender field, with the login token header.
        HttpUtils.build(activity).load("/Account/My/changeMemberInfo").param("gender", gender).headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.i("changeSex onError：" + i);
                e.printStackTrace();
                ToastUtils.showShort("修改失败");
            }

            @Override
            public void onResponse(String result, int i) {
                Logger.i("changeSex onResponse：" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.optString("resultCode");
                    // Only a success code updates the cached gender, saves it locally and
                    // re-renders the label. Other codes and unparsable bodies leave the label as
                    // it was and show no message.
                    if (resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                        LoginManager.getInstance().loginBean.data.gender = gender;
                        LoginManager.getInstance().saveUserInfoToLocal();
                        renderSex();
                        ToastUtils.showShort("修改成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Shows one of four labels: the two known constants get their names, any other non-empty value
     * shows the "保密" label, and an empty value shows "未知".
     */
    private void renderSex() {
        //渲染性别
        if (!TextUtils.isEmpty(LoginManager.getInstance().loginBean.data.gender)) {

            String currentGender = LoginManager.getInstance().loginBean.data.gender;

            if (currentGender.equals(AppConstant.SexType.MAN)) {
                tv_sex.setText("男");
            } else if (currentGender.equals(AppConstant.SexType.WOMAN)) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("保密");
            }
        } else {
            tv_sex.setText("未知");
        }
    }

    private void getCosSign() {
        // Opens the dialog for the whole chain. It stays open on success and is closed on each
        // failing branch here or further along.
        progressDialog = ProgressDialogTools.createProgress(activity, "上传中...");
        HttpUtils.build(activity)
                .load("/Account/CosSign/getSign")
                .headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("getCosSign onError：" + i);
                        e.printStackTrace();
                        progressDialog.dismiss();
                        ToastUtils.showShort("上传失败");
                    }

                    @Override
                    public void onResponse(String result, int i) {
                        // the response carries the upload signature, so it is not logged
                        Logger.i("getCosSign onResponse");
                        try {
                            // A malformed body is treated as null, so it falls into the same
                            // failure branch as a missing response.
                            cosSignBean = new Gson().fromJson(result, CosSignBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            cosSignBean = null;
                        }

                        // A null bean or a non-success code shows the server message when there is
                        // one, or a generic failure otherwise, and ends the chain.
                        if (cosSignBean != null && cosSignBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            uploadHead();
                        } else {
                            if (cosSignBean != null) {
                                ToastUtils.showShort(cosSignBean.message);
                            } else {
                                ToastUtils.showShort("上传失败");
                            }
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    public void uploadHead() {
        // The storage key is the signed directory, a separator and the local file name; for
        // example, directory "a/b" and /sdcard/x.jpg give "a/b/x.jpg".
        String fileName = new File(path).getName();
        /** 初始化 */
        final COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);// 设置园区

        /** 创建cosClient */
        COSClient cosClient = new COSClient(getApplicationContext(), AppConstant.TencentCloud.APPID, config,
                AppConstant.TencentCloud.PERSISTENCEID);

        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(cosSignBean.data.bucket);
        putObjectRequest.setCosPath(cosSignBean.data.directory + File.separator + fileName); // 文件在Cos上的路径
        System.out.println("-------------------werwerqwerew-11-----------------" + cosSignBean.data.bucket + "___" + cosSignBean.data.directory);
        putObjectRequest.setSrcPath(path);// 本地文件路径
        putObjectRequest.setInsertOnly("0");
        putObjectRequest.setSign(cosSignBean.data.sign);//sign签名

        // Slice upload with 1024 * 1024 = 1,048,576-byte slices. The SHA1 of the local file is
        // also attached to the request.
        putObjectRequest.setSliceFlag(true);
        putObjectRequest.setSlice_size(1024 * 1024);
        putObjectRequest.setSha(SHA1Utils.getFileSha1(path));// 设置文件SHA1
        System.out.println("-------------------werwerqwerew------------------" + path + "___" + SHA1Utils.getFileSha1(path));

        /** 异步上传接口 */
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest request, COSResult result) {
                System.out.println("-------------------werwerqwerew------------------" + result);
                PutObjectResult putObjectResult = (PutObjectResult) result;
                if (putObjectResult != null) {
                    // Only code 0 together with msg "SUCCESS" passes access_url on to
                    // modifyUserHead, which closes the dialog later. Any other result ends the
                    // chain here.
                    if ((putObjectResult.code == 0) && (putObjectResult.msg.equals("SUCCESS"))) {
                        modifyUserHead(putObjectResult.access_url);
                    } else {
                        ToastUtils.showShort("上传失败");
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailed(COSRequest request, COSResult result) {
                Log.w("TEST", "An error occurred during the upload: ret =" + result.code + "; msg =" + result.msg);
                ToastUtils.showShort(result.msg);
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(COSRequest request, long currentSize, long totalSize) {
                // Integer percentage; for example, 524288 of 1048576 bytes gives 50%.
                Log.w("TEST", "Progress: " + (int) (currentSize / (float) totalSize * 100) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                progressDialog.dismiss();
                ToastUtils.showShort("上传失败");
            }
        });
        cosClient.putObjectAsyn(putObjectRequest);
    }


    public void modifyUserHead(String logo) {
        // Posts the uploaded file's URL as the logo field, with the login token header.
        HttpUtils.build(activity).load("/Account/My/changeMemberInfo").param("logo", logo).headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("modifyUserHead onError：" + i);
                        e.printStackTrace();
                        ToastUtils.showShort("修改失败");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String result, int i) {
                        Logger.i("modifyUserHead onResponse：" + result);
                        // The dialog is closed before parsing, so it closes on any response,
                        // success or not.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode = jsonObject.optString("resultCode");
                            if (resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                ToastUtils.showShort("修改成功");

                                // The cached image comes from the response's "logo" field, not
                                // from the URL that was sent. It is saved locally and redrawn as a
                                // 100x100 center crop.
                                LoginManager.getInstance().loginBean.data.image = jsonObject.optString("logo");
                                LoginManager.getInstance().saveUserInfoToLocal();
                                Picasso.with(ModifyUserinfoActivity.this).load(LoginManager.getInstance().loginBean.data.image).resize(100, 100).centerCrop().into(civ_head);
                                // Returning skips the failure toast below; non-success codes and
                                // parse errors fall through to it.
                                return;
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        ToastUtils.showShort("修改失败");

                    }
                });
    }

}
