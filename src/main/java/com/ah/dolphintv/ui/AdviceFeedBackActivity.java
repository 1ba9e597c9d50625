/*
 * Collects a feedback text and a contact, can attach one picture, and posts them to the feedback
 * endpoint. A picture is picked from a popup that starts the camera or gallery through
 * TakePhotoManager. onActivityResult reads the returned file path into path, getCosSign fetches an
 * upload signature into cosSignBean, and uploadPic sends the file to Tencent Cloud COS, storing
 * the resulting source URL in submitUrl and showing a thumbnail. Submitting checks both fields and
 * calls doSubMit, which runs the request off the UI thread and closes the screen on success. The
 * steps share path, submitUrl, cosSignBean, progressDialog and popup, so uploadPic must only run
 * after a signature has been parsed.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.CosSignBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.TakePhotoManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.PictureUtil;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.util.ScreenUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.util.XuniUtils;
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

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能：建议反馈
 */

public class AdviceFeedBackActivity extends BaseOtherActivity{

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_phone_main)
    EditText et_phone_main;
    @BindView(R.id.tv_showLength)
    TextView tv_showLength;
    @BindView(R.id.iv_show_pic)
    ImageView iv_show_pic;
    @BindView(R.id.iv_delete_pic)
    ImageView iv_delete_pic;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    
    /**
     * Non-null while the photo-source popup is showing; each dismiss path resets it, so the next
     * tap on the picture row builds a fresh window.
     */
    PopupWindow popup = null;
    /**
     * Local file path of the picked image, set in onActivityResult; uploadPic reads it for the
     * file name, the source path and the SHA-1.
     */
    String path = null;
    Dialog mPicDialog = null;
    /**
     * Signature parsed from the sign request; uploadPic reads bucket, directory and sign from its
     * data, so it must be non-null by then.
     */
    CosSignBean cosSignBean;
    /**
     * Created in getCosSign and dismissed by whichever sign or upload callback ends the attempt.
     */
    ProgressDialog progressDialog=null;
    /**
     * Source URL of the uploaded picture, sent as the image parameter; null means no picture, and
     * the submit branch turns null into an empty string.
     */
    String submitUrl = null;

    @Override
    protected int getContentLayout() {
        return R.layout.advice_feedback_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Asks for dark status-bar icons so they stay readable over a light header.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Keeps the counter under the content box in step with the text and caps the text at 500
        // characters.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces don't count: 320
                // characters shows "320/500".
                int length = s.toString().trim().length();
                if (length > 500) {
                    ToastUtils.showShort(getMyActivity(), "输入内容已大于500");
                    // The cut keeps the first 500 trimmed characters, so with 501 typed the last
                    // one is dropped. The setText below fires this watcher again with length 500,
                    // which takes the else branch and writes "500/500" once more.
                    String content = et_content.getText().toString().trim();
                    String newContnet = content.substring(0, 500);
                    et_content.setText(newContnet);
                    tv_showLength.setText("500/500");
                } else {
                    tv_showLength.setText(length + "/500");
                }
            }
        });
    }

    /**
     * Butter Knife routes clicks from the four listed views here, each wrapped in a debouncing
     * listener by the binding class.
     */
    @OnClick({R.id.tv_submit, R.id.rl_back,R.id.rl_select_picture,R.id.iv_delete_pic})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                System.out.println("tv_submit");
                System.out.println("submit url--:"+submitUrl);
                String content = MyUtils.getEditTextContent(et_content);
                String phone = MyUtils.getEditTextContent(et_phone_main);
                // Content and contact are both required; these checks return before any request,
                // so nothing is sent with an empty field.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showShort(getMyActivity(),"请输入反馈意见");
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort(getMyActivity(),"请输入手机号码或邮箱地址");
                    return;
                }
                // With no picture, the image parameter is sent as an empty string rather than
                // null.
                if(TextUtils.isEmpty(submitUrl)){
                    submitUrl = "";
                }
                doSubMit(content,phone,submitUrl);
                break;
                
            case R.id.rl_select_picture:
                // Hides the keyboard first so it does not cover the popup shown at the bottom.
                MyUtils.closeInputMethod(activity);
                // The row works as a toggle: a second tap while the popup is open closes it.
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    popup = makeWindow();
                    // Clipping is turned off and the popup is raised by the navigation bar height,
                    // so its bottom edge sits above that bar instead of under it.
                    popup.setClippingEnabled(false);
                    popup.showAtLocation(rl_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
                }
                break;
            // Clearing both path and submitUrl means the next submit sends an empty image value.
            case R.id.iv_delete_pic:
                iv_delete_pic.setVisibility(View.GONE);
                iv_show_pic.setVisibility(View.GONE);
                path = null;
                submitUrl = null;
                break;
        }
    }

    /*生成选择相片的泡泡窗*/
    private PopupWindow makeWindow() {
        // Builds a full-screen popup from select_photo_pop, assigning it to popup as well as
        // returning it. Each of the three buttons dismisses it and clears the field before acting.
        LayoutInflater inflater = LayoutInflater.from(getMyActivity());
        View view = inflater.inflate(R.layout.select_photo_pop, null);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the popup before leaving for the gallery, so no window stays open behind
                // the picker.
                popup.dismiss();
                popup = null;
                // 相册
                TakePhotoManager.takeFromGallery(activity);
            }
        });
        view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                // 拍照
                TakePhotoManager.takeFromCamera(activity);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });
        // Covers dismissals not made by the buttons, such as an outside touch or the back key, so
        // popup never points at a closed window.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup = null;
            }
        });
        // Focusable, a transparent background and outside touch together let a tap outside the
        // content or the back key close the popup.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);

        return popup;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are handled the same way: the file path comes in the "path"
        // extra, and an upload starts only when it is non-empty. A result other than RESULT_OK
        // leaves path and the shown picture unchanged.
        if (requestCode == AppConstant.RequestCode.CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            path = data.getExtras().getString("path");
            if (!TextUtils.isEmpty(path))
                getCosSign();

        } else if (requestCode == AppConstant.RequestCode.CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            path = data.getExtras().getString("path");
            if (!TextUtils.isEmpty(path))
                getCosSign();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the haituntemp folder under external storage and everything in it when the
        // screen closes; errors are only printed, so super.onDestroy still runs.
        try {
            //清空 haituntemp 目录下的缓存图片
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/haituntemp/");
            if (!f.exists()) {
                f.mkdirs();
            }
            deleteFile(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 删除文件或目录
     */

    private void deleteFile(File file) {
        // Recurses depth-first and deletes each child before its directory, because File.delete
        // only removes an empty directory.
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    this.deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                }
                file.delete(); // 删除文件夹
            }
        }
    }

    /**
     * 根据Uri 获取Bitmap
     */
    public Bitmap getBitmapFromUri(Uri uri, Context context) {
        // Returns null instead of throwing when the URI can't be read or decoded, so callers must
        // check for null.
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存压缩图片到本地
     * 并返回存储路径
     */
    private String lastBitmapPath(String oldPath) {
        try {
            // Asks PictureUtil for a bitmap sized against half the screen, e.g. 540 by 960 on a
            // 1080 by 1920 screen, then writes it as a JPEG in haituntemp. Returns null if no
            // bitmap comes back or anything throws.
            Bitmap bitmap = PictureUtil.getSmallBitmap(oldPath, ScreenUtils.getScreenWidth(activity) / 2, ScreenUtils.getScreenHeight(activity) / 2);
            if (bitmap != null) {
                File f = new File(Environment.getExternalStorageDirectory(), "/haituntemp/");
                if (!f.exists()) {
                    f.mkdirs();
                }
                // The current time in milliseconds as the name keeps each saved file apart within
                // the folder.
                File cutfile = new File(f, System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(cutfile, bitmap);
                return cutfile.getAbsolutePath();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取腾讯云COS上传签名
     */
    private void getCosSign(){
        // The dialog opened here stays up through both the sign request and the upload.
        progressDialog = ProgressDialogTools.createProgress(activity, "上传中...");
        // Fetches the signature with the user's token header; a successful parse hands off to
        // uploadPic.
        HttpUtils.build(activity)
                .load("/Account/CosSign/getSign")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getCosSign onError："+id);
                        e.printStackTrace();
                        progressDialog.dismiss();
                        com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getCosSign onResponse："+response);
                        // A malformed body leaves cosSignBean null, which leads to the generic
                        // failure toast below instead of a crash.
                        try {
                            cosSignBean = new Gson().fromJson(response, CosSignBean.class);
                        } catch (com.google.gson.JsonParseException e) {
                            cosSignBean = null;
                        }
                        // Only a success resultCode goes on to the upload. Otherwise the server's
                        // message is shown when there is one, and the dialog is closed here, since
                        // no upload callback will close it.
                        if (cosSignBean != null && cosSignBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            uploadPic();
                        } else {
                            if (cosSignBean != null){
                                com.blankj.utilcode.util.ToastUtils.showShort(cosSignBean.message);
                            }else{
                                com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                            }
                            progressDialog.dismiss();
                            return;
                        }
                    }
                });

    }

    /**
     * 腾讯云COS图片上传
     */
    public void uploadPic() {
        System.out.println("------------------------11111111");
        // The local file name becomes the last part of the COS path built from the signed
        // directory below.
        final String fileName = new File(path).getName();
        System.out.println("------------------0------11111111");
        // 指定文件夹的区域
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        //实例化 COSClient
        final COSClient cos = new COSClient(getApplicationContext(), AppConstant.TencentCloud.APPID, config, AppConstant.TencentCloud.PERSISTENCEID);
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        // Bucket, directory and sign all come from the server's signature, so this method must run
        // only after getCosSign has parsed a successful response.
        putObjectRequest.setBucket(cosSignBean.data.bucket);
        System.out.println("-----------------1-------11111111");
        putObjectRequest.setCosPath(cosSignBean.data.directory + File.separator + fileName);
        putObjectRequest.setSrcPath(path);
        putObjectRequest.setInsertOnly("0");
        System.out.println("----------------2--------11111111");
        putObjectRequest.setSign(cosSignBean.data.sign);
        // Sliced upload in parts of 1048576 bytes (1024 x 1024), so a 2.5 MB file goes up in three
        // parts. The SHA-1 of the whole file is computed on the calling thread before the async
        // upload starts.
        putObjectRequest.setSliceFlag(true);// 进行分片上传
        putObjectRequest.setSlice_size(1048576);// 分片大小 1MB
        putObjectRequest.setSha(SHA1Utils.getFileSha1(path));
        System.out.println("-------------------3-----11111111");

        putObjectRequest.setListener(new IUploadTaskListener() {

            @Override
            public void onSuccess(final COSRequest cosRequest, final COSResult cosResult) {
                System.out.println("-------------------4-----11111111");
                final PutObjectResult putObjectResult = (PutObjectResult) cosResult;
                Logger.i("getCosSign onResponse："+putObjectResult.msg+"----"+cosResult.toString());
                if (cosResult != null) {
                    // The upload counts as done only when code is 0 and msg is "SUCCESS"; the
                    // source URL is then kept for the submit.
                    if (cosResult.code == 0 && cosResult.msg.equals("SUCCESS")) {
                        System.out.println("access_url--:" + putObjectResult.access_url);
                        System.out.println("source_url--:" + putObjectResult.source_url);
                        submitUrl = putObjectResult.source_url;
                        // View changes are posted with runOnUiThread because this listener is
                        // called by the COS client and may not run on the main thread.
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (mPicDialog != null) {
                                    mPicDialog.dismiss();
                                    mPicDialog = null;
                                }

                                iv_delete_pic.setVisibility(View.VISIBLE);
                                iv_show_pic.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(putObjectResult.source_url)) {
                                    // Loads the uploaded image back from its URL into a
                                    // centre-cropped 100 dp square; RGB_565 uses two bytes per
                                    // pixel instead of the four of ARGB_8888.
                                    Picasso.with(getMyActivity()).load(putObjectResult.source_url).placeholder(R.drawable.default_use).config(Bitmap.Config.RGB_565).resize(DensityUtils.dp2px(getMyActivity(), 100), DensityUtils.dp2px(getMyActivity(), 100)).centerCrop().into(iv_show_pic);
                                }
                            }
                        });

                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailed(final COSRequest cosRequest, final COSResult cosResult) {
                System.out.println("--------------5---0-------11111111");
                // Shows the client's message and closes the dialogs; submitUrl keeps its previous
                // value, so the earlier picture, or none, is what a submit would send.
                Log.w("TEST", "An error occurred during the upload: ret =" +
                        cosResult.code + "; msg =" + cosResult.msg);
                com.blankj.utilcode.util.ToastUtils.showShort(cosResult.msg);
                progressDialog.dismiss();
                if (mPicDialog != null) {
                    mPicDialog.dismiss();
                    mPicDialog = null;
                }
            }

            // 上传进度
            @Override
            public void onProgress(COSRequest cosRequest, final long currentSize, final long totalSize) {
                System.out.println("--------------5----------11111111");
                // Float division keeps the ratio from truncating to 0: 524288 of 2097152 bytes
                // logs 25%.
                Log.w("TEST", "Progress: " + (int) ((currentSize / (float) totalSize) * 100) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                // cancel
                progressDialog.dismiss();
                // A cancel ends the attempt like a failure, so the dialog does not stay open.
                com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
            }
        });
        // Returns at once; results arrive only through the listener above.
        cos.putObjectAsyn(putObjectRequest);
    }
    
    /**
     * Sends content, contact and image URL with a synchronous POST inside a Callable given to
     * DCTaskMonitorCallBack; handleDone casts its result to the String that call returns.
     */
    private void doSubMit(final String content, final String phone,final String url){
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后…") {
            @Override
            protected void handleDone(Object result) {
                // The response is parsed on the UI thread. A missing resultCode becomes "" and
                // counts as failure, and any JSON error is only printed, leaving the form as it
                // was.
                final String resultText = (String) result;
                System.out.println("doSubMit-:" + resultText);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(resultText);
                            String code = json.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(code)) {
                                String msg = json.getString("message");
                                System.out.println("msg--:" + msg);
                                ToastUtils.showShort(getMyActivity(), "提交成功,感谢您的反馈");
                               
                                // On success the picture state and both inputs are cleared, then
                                // the screen closes.
                                iv_delete_pic.setVisibility(View.GONE);
                                iv_show_pic.setVisibility(View.GONE);
                                path = null;
                                submitUrl = null;
                                et_content.setText("");
                                et_phone_main.setText("");
                                finish();

                            } else {
                                // On failure the server's message is shown and the input stays for
                                // another try; getString throws if message is absent, and the
                                // catch below takes that.
                                String msg = json.getString("message");
                                System.out.println("msg--:" + msg);
                                ToastUtils.showLong(getMyActivity(), msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                t.printStackTrace();
                System.out.println("ThrowableThrowable ");
                // The failure toast is posted to the UI thread because this callback may run on
                // another thread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getMyActivity(), "提交失败");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Any Throwable, errors included, is wrapped in an Exception so that it fits the
                // Callable's throws clause.
                try {
                    return HttpUtils.build(getMyActivity())
                            .load("/account/my/feedback")
                            .param("content", content)
                            .param("contact", phone)
                            .param("image",url)
                            .headerToken()
                            .postString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }
}
