/*
 * Screen for creating a theme from a name, description, tag and head image. The photo comes back
 * from the camera or gallery flow, and the tag from TagsActivity, through onActivityResult. Once
 * every field is filled, save chains three asynchronous steps: fetch a storage signature from the
 * server, upload the image to Tencent COS in 1 MB slices, then post the theme with the uploaded
 * image's URL. The canClick flag and the shared progress dialog span that chain: each failure path
 * resets canClick so save works again, and success posts EventThemeUpdate on EventBus and finishes
 * the activity.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.CosSignBean;
import com.ah.dolphintv.event.EventThemeUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.TakePhotoManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.util.ToastUtils;
import com.baoyz.actionsheet.ActionSheet;
import com.google.gson.Gson;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CreateThemeActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.head)
    CircleImageView mHead;
    @BindView(R.id.theme_name)
    EditText mThemeName;
    @BindView(R.id.theme_introduce)
    EditText mThemeIntroduce;
    @BindView(R.id.add_tag)
    LinearLayout mAddTag;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    private String tagId;
    /**
     * Guards save against re-entry while the chain runs; cleared when save starts, set back on
     * every failure callback, and left false after success.
     */
    private boolean canClick = true;
    /**
     * Created in getCosSign and dismissed by whichever later callback ends the chain; null until
     * the first save.
     */
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_create_theme;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.add_tag, R.id.back, R.id.save, R.id.head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.save:
                // Fields are checked in order and the first empty one is reported; the head image
                // is not checked here but in uploadHead, after the signature request has returned.
                if (TextUtils.isEmpty(mThemeName.getText())) {
                    ToastUtils.showShort(activity, "请输入主题名称");
                } else if (TextUtils.isEmpty(mThemeIntroduce.getText())) {
                    ToastUtils.showShort(activity, "请输入主题介绍");
                } else if (TextUtils.isEmpty(mTvTag.getText())) {
                    ToastUtils.showShort(activity, "请选择主题标签");
                } else {
                    // A tap while the chain is running is ignored without any feedback.
                    if (canClick) {
                        canClick = false;
                        getCosSign();
                    }
                }
                break;
            case R.id.head:
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "本地相册")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.add_tag:
                // When logged out, checkLogin opens the login screen and the tag picker is not
                // started.
                if (!checkLogin()) break;
                Intent intent = new Intent(activity, TagsActivity.class);
                // Null until a tag has been picked and returned through onActivityResult.
                intent.putExtra("tagId", tagId);
                startActivityForResult(intent, AppConstant.RequestCode.CODE_TAG);
                break;
        }

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first extra button, 拍照 (camera); any other index, here only 本地相册, opens
        // the gallery.
        if (index == 0) {
            //拍照
            TakePhotoManager.takeFromCamera(activity);
        } else {
            //本地相册
            TakePhotoManager.takeFromGallery(activity);
        }
    }

    /**
     * Local file of the chosen head image; uploadHead stops and asks for an image while this is
     * null.
     */
    String path;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstant.RequestCode.CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // Camera and gallery results both carry the file in the "path" extra; the preview is
            // loaded only when it is non-empty.
            path = data.getExtras().getString("path");
            if (!TextUtils.isEmpty(path)) {
                Picasso.with(activity).load(new File(path)).into(mHead);
            }

        } else if (requestCode == AppConstant.RequestCode.CODE_GALLERY && resultCode == Activity.RESULT_OK) {
                path = data.getExtras().getString("path");
                if(!TextUtils.isEmpty(path)) Picasso.with(activity).load(new File(path)).into(mHead);
        } else if (requestCode == AppConstant.RequestCode.CODE_TAG && resultCode == Activity.RESULT_OK) {
            // The tag label becomes visible once a tag comes back, and save later requires its
            // text to be non-empty.
            this.mTvTag.setVisibility(View.VISIBLE);
            tagId = data.getExtras().getString("tag_id");
            System.out.println("tagId-onactivityresult-:"+tagId);
            mTvTag.setText(data.getExtras().getString("tag_name"));
        }
    }

    /**
     * Signature reply from getCosSign; uploadHead reads bucket, directory and sign from its data.
     */
    CosSignBean cosSignBean;

    private void getCosSign() {
        // A new dialog is created each time save starts the chain, replacing the earlier
        // reference.
        progressDialog=  ProgressDialogTools.createProgress(activity,"上传中...");
        HttpUtils.build(activity)
                .load("/Account/CosSign/getSign")
                .headerToken()
                .get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.i("getCosSign onError：" + i);
                e.printStackTrace();
                progressDialog.dismiss();
                com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                canClick = true;
            }

            @Override
            public void onResponse(String s, int i) {
                Logger.i("getCosSign onResponse：" + s);
                try {
                    // A malformed reply counts like a null bean: the generic 上传失败 toast is shown
                    // and save is re-enabled.
                    cosSignBean = new Gson().fromJson(s, CosSignBean.class);
                } catch (com.google.gson.JsonParseException e) {
                    cosSignBean = null;
                }
                if (cosSignBean != null && cosSignBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                    // The dialog stays open into the upload; uploadHead or its callbacks dismiss
                    // it.
                    uploadHead();
                } else {
                    if (cosSignBean != null) {
                        com.blankj.utilcode.util.ToastUtils.showShort(cosSignBean.message);
                        canClick = true;
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                        canClick = true;
                    }
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void uploadHead() {
        // A missing image is only detected now, after the signature request, so the dialog and
        // canClick must be reset here.
        if (path == null) {
            ToastUtils.showShort(activity,"请添加主题头像");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            canClick = true;
            return;
        }
        String file_name = new File(path).getName();

        COSClientConfig config = new COSClientConfig();
        // The client targets the COS_SH endpoint and uses the app id and persistence id from
        // AppConstant.
        config.setEndPoint(COSEndPoint.COS_SH);

        // 使用腾讯云 APPID 初始化 COS Client
        COSClient cos = new COSClient(getApplicationContext(),
                AppConstant.TencentCloud.APPID, config,
                AppConstant.TencentCloud.PERSISTENCEID);
        // 分块上传对象
        PutObjectRequest putObjectRequest = new PutObjectRequest();

        putObjectRequest.setBucket(cosSignBean.data.bucket);//Bucket 由后台返回

        // This local variable shadows the field: it is the remote key, such as directory "themes"
        // with file "a.jpg" giving "themes/a.jpg", while CreateThemeActivity.this.path stays the
        // local source file.
        String path = cosSignBean.data.directory + File.separator + file_name;
        putObjectRequest.setCosPath(path);//上传到cos的路径
        putObjectRequest.setSrcPath(CreateThemeActivity.this.path);//要上传文件的路径

        putObjectRequest.setInsertOnly("0");

        // 设置签名
        putObjectRequest.setSign(cosSignBean.data.sign);

        // 设置分块上传
        putObjectRequest.setSliceFlag(true);

        //分片大小 1MB
        putObjectRequest.setSlice_size(1 * 1024 * 1024);

        // 获取文件的sha值
        String sha = SHA1Utils.getFileSha1(CreateThemeActivity.this.path);
        putObjectRequest.setSha(sha);

        // 设置上传的回调结果
        putObjectRequest.setListener(new IUploadTaskListener() {
            // Only code 0 with msg "SUCCESS" counts as uploaded and moves on to creatTheme with
            // the access URL; the dialog stays open for that request.
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                PutObjectResult result = (PutObjectResult) cosResult;
                if (result != null) {
                    Log.e("access_url", result.access_url);// 文件可访问的url
                    Log.e("resource_path", result.resource_path);// 文件在cos中的绝对路径
                    Log.e("url", result.url);
                    if (result.code == 0 && result.msg.equals("SUCCESS")) {

                        creatTheme(result.access_url);
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("上传头像失败，无法创建主题");
                        progressDialog.dismiss();
                        canClick = true;

                    }


                } else {
                    canClick = true;
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                // 上传失败
                Log.w("TEST", "An error occurred during the upload: ret =" + cosResult.code + "; msg ="
                        + cosResult.msg);
                com.blankj.utilcode.util.ToastUtils.showShort(cosResult.msg);
                progressDialog.dismiss();
                canClick = true;

            }

            // Logs l as a percentage of l1; for example, 524288 of 1048576 bytes logs 50%.
            @Override
            public void onProgress(COSRequest cosRequest, long l, long l1) {
                // 上传进度
                Log.w("TEST", "Progress: " + (int) ((((float) l) / l1) * 100) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                // 上传被取消
                progressDialog.dismiss();
                com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                canClick = true;
            }
        });
        // 开始上传
        cos.putObjectAsyn(putObjectRequest);

    }

    /**
     * Last step of the chain: posts the trimmed name and description, the uploaded image URL and
     * the picked tag id with the token header.
     */
    private void creatTheme(String imageUrl) {
        System.out.println("tagId--:"+tagId);
        HttpUtils.build(activity)
                .load("/account/my/addTheme")
                .param("name", mThemeName.getText().toString().trim())
                .param("theme_image", imageUrl)
                .param("tags", tagId)
                .param("description", mThemeIntroduce.getText().toString().trim())
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        canClick = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("创建主题：" + response);
                        // Only resultCode "000" counts as success. Any other reply shows the
                        // server's message (or 上传失败 when it has none) and save works again.
                        BaseBean bean;
                        try {
                            bean = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            bean = null;
                        }
                        if (bean == null || !ResultCode.RESULT_SUCCESS.equals(bean.resultCode)) {
                            ToastUtils.showShort(activity, bean != null && bean.message != null ? bean.message : "上传失败");
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            canClick = true;
                            return;
                        }
                        // Save stays disabled and the activity finishes.
                        canClick = false;
                        ToastUtils.showShort(activity,"主题创建成功");
                        // Notifies EventBus subscribers of EventThemeUpdate before the activity
                        // finishes.
                        EventBus.getDefault().post(new EventThemeUpdate());
                        CreateThemeActivity.this.finish();
                    }
                });
    }

    /**
     * Starts LoginActivity when logged out and then returns the login state read again;
     * startActivity does not wait, so that state is unchanged at this point.
     */
    private boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
        }
        return LoginManager.getInstance().isLogined();
    }
}
