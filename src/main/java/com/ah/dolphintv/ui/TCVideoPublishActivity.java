/*
 * Previews a local video and publishes it with a title, description, theme, tags, location and
 * cover. Publishing is a chain of callbacks. publishVideo2 shows the progress fragment.
 * getServerSignature fetches an upload signature, getCosSign fetches object-storage credentials
 * and uploadHead uploads the cover image. publish2 then uploads the video through TXUGCPublish,
 * uploadVideo registers it with the backend, and publishVideoLast posts the metadata and finishes
 * the screen. The theme, tag, location and cover-editing screens all start with request code 0,
 * and onActivityResult tells their results apart by result codes 1001 to 1004. Those results and
 * downloadRecord fill shared fields such as mVideoPath, mCoverImagePath, theme_id, tags and the
 * location strings, which the later upload steps read.
 */
package com.ah.dolphintv.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.CosSignBean;
import com.ah.dolphintv.common.utils.FileUtils;
import com.ah.dolphintv.common.widget.VideoWorkProgressFragment;
import com.ah.dolphintv.event.EventFinishShortVideo;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.videopublish.server.PublishSigListener;
import com.ah.dolphintv.videopublish.server.VideoDataMgr;
import com.ah.dolphintv.videoupload.TXUGCPublish;
import com.ah.dolphintv.videoupload.TXUGCPublishTypeDef;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.cos.utils.SHA1Utils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Handles its views' clicks by id in onClick. It also receives the preview player's events in
 * onPlayEvent, because startPlay registers this activity as the player's listener.
 */
public class TCVideoPublishActivity extends BaseActivity implements View.OnClickListener, ITXLivePlayListener {
    public static final String TAG = "TCVideoPublishActivity";
    /**
     * When a result arrives with this request code and RESULT_OK, onActivityResult reads it as a
     * picked gallery image and hands that image to the cropper.
     */
    private static final int START_PHOTO_IMAGE_REQUEST = 112;
    private static final int START_CROP_IMAGE_REQUEST = 113;
    /**
     * Request code that startPhotoZoom gives the crop activity; its RESULT_OK result makes
     * mCropFile the new cover.
     */
    private static final int RESULT_REQUEST_CODE = 102;
    /**
     * Fixed crop output file inside the folder created at the end of initData, so each new crop
     * overwrites the previous one.
     */
    File mCropFile;
    @BindView(R.id.cover)
    ImageView cover;
    private Bitmap mBitmap;
    private String mPhotoPath;
    private File mAvatarFile;
    ImageView mStartPreview;
    /**
     * True only after startPlay succeeded and until stopPlay runs; the preview button resumes or
     * pauses when it is true and restarts playback when it is false.
     */
    boolean mVideoPlay = false;
    /**
     * True after the user paused the preview with the preview button, so onPause and onResume
     * leave that user pause alone.
     */
    boolean mVideoPause = false;
    /**
     * Set only when onPause paused running playback, so onResume resumes that case and no other.
     */
    boolean mAutoPause = false;
    private TXLivePlayer mTXLivePlayer = null;
    private TXLivePlayConfig mTXPlayConfig = null;
    /**
     * Time of the last accepted progress event; onPlayEvent drops progress events that arrive
     * within 500 ms of it.
     */
    private long mTrackingTouchTS = 0;
    /**
     * While true, onPlayEvent returns early for every progress event.
     */
    private boolean mStartSeek = false;
    private int mVideoSource;                // 视频类型
    private String mCoverImagePath;          // 视频封面图片目录
    private long mVideoDuration;
    private String mVideoPath;               // 视频的目录
    private ErrorDialogFragment mErrDlgFragment;
    private int mVideoResolution;
    @BindView(R.id.check_publish)
    CheckBox check_publish;
    /**
     * Mirrors the publish checkbox through its listener; when true, the publish click first moves
     * the video to DCIM with downloadRecord.
     */
    boolean boxCheck = false;
    /**
     * Launch extra that defaults to 0; a successful publishVideoLast deletes mRecordProcessedPath
     * only when this is 0.
     */
    int fromlocal = 0;
    /**
     * Created by getCosSign and closed by each failure branch of the cover upload or by publish2's
     * completion; it stays null until the first getCosSign call.
     */
    ProgressDialog progressDialog = null;
    // 文字布局
    @BindView(R.id.tv_descrip_num)
    TextView tv_descrip_num;
    @BindView(R.id.tv_zhuti_text)
    TextView tv_zhuti_text;
    @BindView(R.id.tv_biaoqian_category)
    TextView tv_biaoqian_category;
    @BindView(R.id.tv_text_location)
    TextView tv_text_location;

    /**
     * Forwarded to the tag screen as the tagId extra.
     */
    String tag_id;
    /**
     * Set by a 1001 result; the tag screen opens only once this is non-empty, and publishVideoLast
     * sends it as theme_id.
     */
    private String theme_id = null;
    /**
     * Tag ids from a 1002 result with their last character removed, sent as tags in the final
     * publish request.
     */
    private String tags = null;
    /**
     * Location defaults are an empty title and "0.0" coordinates, so a publish without a picked
     * location still sends the coordinates but no address; a 1003 result overwrites all three.
     */
    private String locationTitle = "";
    private String latitude = "0.0";
    private String longitude = "0.0";
    /**
     * Id returned in the data of the uploadVideo response and handed to publishVideoLast.
     */
    private String video_id = null;

    /**
     * Sets up the screen. Extras that are absent fall back to type 4, duration 0 and resolution
     * -1.
     */
    @Override
    protected void initData() {

        // 监听输入   标题
        et_title_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Counts the trimmed text, so leading and trailing spaces do not use up the
                // 20-character limit; at 20 or fewer only the counter changes.
                String str = s.toString().trim();
                int index = str.length();
                if (index <= 20) {
                    edit_one_text.setText(index + "/20");
                } else {
                    // 只获取前20字符
                    String strTemp = et_title_text.getText().toString().trim().substring(0, 20);
                    et_title_text.setText(strTemp);
                    // 显示剩余输入字数的EditText里面setText内容时，需要将光标移至文字末尾
                    et_title_text.setSelection(strTemp.length());
                    // 重新计算输入字数
                    edit_one_text.setText("20/20");
                }
            }
        });

        // 监听输入   文字内容
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same trimmed count and truncation as the title, with an 80-character limit; the
                // cursor position after setText is left as the widget sets it.
                String str = s.toString().trim();
                int index = str.length();
                if (index <= 80) {
                    tv_descrip_num.setText(index + "/80");
                } else {
                    // 只获取前80字符
                    String strTemp = et_content.getText().toString().trim().substring(0, 80);
                    et_content.setText(strTemp);
                    // 重新计算输入字数
                    tv_descrip_num.setText("80/80");
                }
            }
        });
        // Created once and reused by showErrorAndQuit, which checks isAdded so a second error does
        // not add it twice.
        mErrDlgFragment = new ErrorDialogFragment();
        // Must be found before startPlay runs below, because startPlay sets this view's background
        // first thing.
        mStartPreview = (ImageView) findViewById(R.id.record_preview);
        // fromlocal and mRecordProcessedPath are read here and used only after a successful final
        // publish, to decide whether the processed recording is deleted.
        fromlocal = getIntent().getIntExtra("fromlocal", 0);
        mVideoSource = getIntent().getIntExtra("type", 4);
        mVideoPath = getIntent().getStringExtra("path");
        mRecordProcessedPath = getIntent().getStringExtra("mRecordProcessedPath");
        System.out.println("mVideoPath--:" + mVideoPath);
        mCoverImagePath = getIntent().getStringExtra("coverpath");
        System.out.println("mCoverImagePath--:" + mCoverImagePath);
        mVideoDuration = getIntent().getLongExtra("duration", 0);
        mVideoResolution = getIntent().getIntExtra("resolution", -1);
        Log.i(TAG, "onCreate: CouverImagePath = " + mCoverImagePath);
        mImageViewBg = (ImageView) findViewById(R.id.cover);
        // The cover is loaded only when a non-empty path was passed; a picked, cropped or edited
        // cover later replaces it.
        if (null != mCoverImagePath && !mCoverImagePath.isEmpty()) {
            Glide.with(this).load(Uri.fromFile(new File(mCoverImagePath))).into(mImageViewBg);
        }
        // The player, its config and mTXCloudVideoView must all exist before startPlay is called
        // below.
        mTXLivePlayer = new TXLivePlayer(this);
        mTXPlayConfig = new TXLivePlayConfig();

        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        mTXCloudVideoView.disableLog(true);

        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A non-zero start result leaves mVideoPlay false, so tapping the preview later retries
        // startPlay instead of calling resume.
        startPlay();

        //checkbox监听
        check_publish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boxCheck = isChecked;
                System.out.println("boxCheck--:" + boxCheck);

            }
        });
        check_publish.setChecked(true);

        //sdk发布api
        mTXugcPublish = new TXUGCPublish(getApplicationContext(), "customID");
        // Registers the signature listener with the shared VideoDataMgr; onDestroy sets it back to
        // null.
        initListener();

        //生成文件夹准备剪裁图片用
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/haitunTV_video_select_pic/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mCropFile = new File(dir, "PHOTO_FILE_NAME.jpg");
    }



    /**
     * 初始化监听者,用于获取签名
     */
    private void initListener() {

        // onSuccess keeps the signature in the field and goes straight to publish(), which uploads
        // the video with it. onFail posts to the UI thread before touching the fragment and
        // showing the error code.
        mPublishSiglistener = new PublishSigListener() {
            @Override
            public void onSuccess(String sig) {
                signature = sig;
                publish();
            }

            @Override
            public void onFail(final int errCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWorkLoadingProgress != null && mWorkLoadingProgress.isAdded()) {
                            mWorkLoadingProgress.dismiss();
                        }
                        Toast.makeText(TCVideoPublishActivity.this, "err code = " + errCode, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };

        VideoDataMgr.getInstance().setPublishSigListener(mPublishSiglistener);



    }


    /**
     * Cover path that uploadHead copies from mCoverImagePath and uses both as the upload source
     * and for its SHA-1.
     */
    String path ;
    /**
     * Latest credentials response from getCosSign; uploadHead reads bucket, directory and sign
     * from its data, so it must hold a success response before uploadHead runs.
     */
    CosSignBean cosSignBean;

    /**
     * Second step of the chain. A success resultCode continues to uploadHead with the server
     * signature from getServerSignature. A request error, JSON that does not parse, or a
     * non-success code dismisses the dialog and shows the server message or a generic failure
     * toast, which ends the chain.
     */
    private void getCosSign(final String ServerSignature) {

        // This dialog stays up through the cover upload and the video upload; publish2 closes it
        // when the video upload completes.
        progressDialog = ProgressDialogTools.createProgress(activity, "上传中...");

        HttpUtils.build(activity).load("/Account/CosSign/getSign").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("getCosSign onError："+id);
                e.printStackTrace();
                progressDialog.dismiss();
                ToastUtils.showShort("上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("getCosSign onResponse");
                Gson gson = new Gson();
                // A body that fails to parse is treated like a missing bean, so it reaches the
                // generic failure toast instead of throwing out of the callback.
                try {
                    cosSignBean = gson.fromJson(response,CosSignBean.class);
                } catch (com.google.gson.JsonParseException e) {
                    cosSignBean = null;
                }
                if (cosSignBean != null && cosSignBean.resultCode.equals(ResultCode.RESULT_SUCCESS)){
                    uploadHead(ServerSignature);
                }else {
                    if(cosSignBean != null){
                        ToastUtils.showShort(cosSignBean.message);
                    }else {
                        ToastUtils.showShort("上传失败");
                    }
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uploads the cover to the bucket and directory from cosSignBean and keeps the local file
     * name, so a cover file named c.jpg ends up at directory/c.jpg. Only a successful upload
     * continues: its source URL becomes mCoverUrl and publish2 starts the video upload with
     * ServerSignature.
     */
    public void uploadHead(final String ServerSignature){

        path = mCoverImagePath;
        String filename = new File(path).getName();

        // 普通配置
        COSClientConfig config = new COSClientConfig();

        config.setEndPoint(COSEndPoint.COS_SH);
        COSClient client = new COSClient(getApplicationContext(),AppConstant.TencentCloud.APPID,
                config,
                AppConstant.TencentCloud.PERSISTENCEID);

        // 传输文件
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        // 设置上传bucket
        putObjectRequest.setBucket(cosSignBean.data.bucket);

        putObjectRequest.setCosPath(cosSignBean.data.directory + File.separator + filename);
        putObjectRequest.setSrcPath(path);// 本地文件路径

        // Combined with the fixed crop file name, overwriting lets a repeated publish upload a
        // cover under a name that is already taken.
        putObjectRequest.setInsertOnly("0");//设置开启覆盖写

        putObjectRequest.setSign(cosSignBean.data.sign);
        putObjectRequest.setSliceFlag(true);
        //设置分片大小为1M
        putObjectRequest.setSlice_size(1024 * 1024);
        // The SHA-1 of the whole local file is computed synchronously before the asynchronous
        // upload is started.
        putObjectRequest.setSha(SHA1Utils.getFileSha1(path));

        // 上传
        IUploadTaskListener uploadTaskListener = new IUploadTaskListener() {

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                // 查看结果
                PutObjectResult result = (PutObjectResult) cosResult;
                // Only code 0 together with message SUCCESS continues the chain to publish2; any
                // other non-null result shows a failure toast and closes the dialog.
                if (result != null) {
                    if (result.code == 0 && result.msg.equals("SUCCESS")) {
                        mCoverUrl = result.source_url;
                        System.out.println("result.source_url--:" + result.source_url);
                        publish2(ServerSignature);
                    }else {
                        ToastUtils.showShort("上传失败");
                        progressDialog.dismiss();

                    }
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                Log.w("TEST", "An error occurred during the upload: ret =" + cosResult.code
                        + "; msg =" + cosResult.msg);
                ToastUtils.showShort(cosResult.msg);
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(COSRequest cosRequest, long currentLength, long totalLength) {
                // Float division before scaling; for example, 512 KB of 2048 KB gives 0.25 * 100 =
                // 25. This value is only logged, and the visible progress comes from the video
                // upload.
                int percent = (int) ( (float) currentLength / (float) (totalLength) * 100.0f);
                Log.w("TEST", "Progress: " + percent + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                progressDialog.dismiss();
                ToastUtils.showShort("上传失败");
            }
        };
        putObjectRequest.setListener(uploadTaskListener);
        // 开始上传
        client.putObjectAsyn(putObjectRequest);

    }


    /**
     * Uploads the video using the signature field stored by the VideoDataMgr listener. A success
     * here only shows a toast and logs the URLs; the backend registration done by publish2 does
     * not run. An empty title becomes an empty file name.
     */
    private void publish() {

        mTXugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                TXLog.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                // After the user cancels, late progress events are ignored, so the dismissed
                // fragment is not updated.
                if (isCancelPublish) return;
                // Whole-percent progress computed in long arithmetic, multiplying before dividing;
                // for example, 3 MB of 12 MB gives 3 * 100 / 12 = 25.
                mWorkLoadingProgress.setProgress((int) (uploadBytes * 100 / totalBytes));
            }
            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {

                TXLog.d(TAG, "onPublishComplete [" + result.retCode + "/" + (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK ? result.videoURL : result.descMsg) + "]");

                // The fragment is dismissed before the cancel check, so it closes whether or not
                // the publish was cancelled.
                if (mWorkLoadingProgress != null && mWorkLoadingProgress.isAdded()) {
                    mWorkLoadingProgress.dismiss();
                }
                if (isCancelPublish) return;
                if (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {

                    Toast.makeText(TCVideoPublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();

                    String coverURL = result.coverURL;
                    String videoURL = result.videoURL;
                    String videoId = result.videoId;
                    System.out.println("coverURL--:" + coverURL);
                    System.out.println("videoURL--:" + videoURL);
                    System.out.println("videoId--:" + videoId);
                } else {
                    // Network failures are recognised by exception class names inside descMsg and
                    // get their own toast instead of the generic error code message.
                    if (result.descMsg.contains("java.net.UnknownHostException")
                            ||result.descMsg.contains("java.net.ConnectException")) {
                        Toast.makeText(TCVideoPublishActivity.this, "网络连接断开，视频上传失败" + result.descMsg, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(TCVideoPublishActivity.this, "发布失败，errCode = " + result.retCode + ", msg = " + result.descMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        System.out.println("mVideoPath--:" + mVideoPath);
        System.out.println("mCoverImagePath--:" + mCoverImagePath);
        param.signature = signature;
        param.videoPath = mVideoPath;
        param.coverPath = mCoverImagePath;
        if (TextUtils.isEmpty(mTitleStr)){
            mTitleStr = "";
        }
        param.fileName = mTitleStr;
        mTXugcPublish.publishVideo(param);
    }


    /**
     * Final upload stage of the main chain. The parameter shadows the signature field, so the
     * value from getServerSignature is used and not the one from the VideoDataMgr listener. An
     * empty title is replaced by a fixed default file name.
     */
    private void publish2(String signature) {

        mTXugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                TXLog.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                if (isCancelPublish) return;
                mWorkLoadingProgress.setProgress((int) (uploadBytes * 100 / totalBytes));
            }
            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {

                TXLog.d(TAG, "onPublishComplete [" + result.retCode + "/" + (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK ? result.videoURL : result.descMsg) + "]");

                if (mWorkLoadingProgress != null && mWorkLoadingProgress.isAdded()) {
                    mWorkLoadingProgress.dismiss();
                }
                // Both progress UIs are closed on completion whatever the outcome, including after
                // a cancel.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (isCancelPublish) return;
                if (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {


                    String coverURL = result.coverURL;
                    String videoURL = result.videoURL;
                    String videoId = result.videoId;
                    System.out.println("coverURL--:" + coverURL);
                    System.out.println("mCoverUrl--:" + mCoverUrl);
                    System.out.println("videoURL--:" + videoURL);
                    System.out.println("videoId--:" + videoId);


                    // The title is read again when the upload finishes, so the backend gets
                    // whatever the field holds at that moment.
                    String title = et_title_text.getText().toString().trim(); // 标题
                    // Sends mCoverUrl, the cover uploaded by uploadHead, instead of the
                    // publisher's coverURL; longitude is passed before latitude to match
                    // uploadVideo's lng, lat order.
                    uploadVideo(videoId, title, mCoverUrl, videoURL, longitude, latitude);

                } else {
                    if (result.descMsg.contains("java.net.UnknownHostException")
                            ||result.descMsg.contains("java.net.ConnectException")) {
                        Toast.makeText(TCVideoPublishActivity.this, "网络连接断开，视频上传失败" + result.descMsg, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(TCVideoPublishActivity.this, "发布失败，errCode = " + result.retCode + ", msg = " + result.descMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        System.out.println("mVideoPath--:" + mVideoPath);
        System.out.println("mCoverImagePath--:" + mCoverImagePath);
        param.signature = signature;
        param.videoPath = mVideoPath;
        param.coverPath = mCoverImagePath;
        if (TextUtils.isEmpty(mTitleStr)){
            mTitleStr = "测试dc";
        }
        param.fileName = mTitleStr;
        mTXugcPublish.publishVideo(param);
    }


    /**
     * Dispatches by view id. Back asks for confirmation, the preview toggles pause and resume or
     * restarts playback, done validates and publishes, download saves to DCIM, and the cover area
     * opens the cover editor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editer_back_ll:
                exit();
                break;
            case R.id.record_preview:
                // With mVideoPlay false, playback never started or was stopped, so startPlay is
                // tried again because resume would have nothing to resume.
                if (mVideoPlay) {
                    if (mVideoPause) {
                        mTXLivePlayer.resume();
                        mStartPreview.setBackgroundResource(R.drawable.pause_big);
                        mVideoPause = false;
                    } else {
                        mTXLivePlayer.pause();
                        mStartPreview.setBackgroundResource(R.drawable.play_big);
                        mVideoPause = true;
                    }
                } else {
                    startPlay();
                }
                break;
            case R.id.editer_tv_done://发布
                System.out.println("发布 发布");
                // With the box checked, the video is moved to DCIM before validation. mVideoPath
                // therefore points at the moved file when publishing starts, and the move happens
                // even if validation then fails. A failed move only prints its stack trace and the
                // click carries on.
                if (boxCheck) {
                    try {
                        downloadRecord();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(et_title_text.getText().toString().trim())) {

                    com.ah.dolphintv.util.ToastUtils.showShort(getMyActivity(),"请填写标题文字");
                } else if (tv_zhuti_text.getText().toString().trim().equals("选择主题")) {


                    com.ah.dolphintv.util.ToastUtils.showShort(getMyActivity(),"请选择主题");
                } else if (tv_biaoqian_category.getText().toString().trim().equals("标签分类")) {

                    com.ah.dolphintv.util.ToastUtils.showShort(getMyActivity(),"请选择标签分类");
                } else {
                    publishVideo2();
                }


                break;
            case R.id.record_download: // 下载并保存

                System.out.println("record_download");

                // downloadRecord throws only when the move fails, which skips the toast; when it
                // returns early because the file is missing or already in place, the toast is
                // still shown.
                try {
                    downloadRecord();

                    com.ah.dolphintv.util.ToastUtils.showShort(getMyActivity(),"保存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_bianji_fengmian:
                Intent intent = new Intent();
                intent.setClass(getMyActivity(), EditorCoverActivity.class);
                intent.putExtra("mCoverImagePath", mCoverImagePath);
                intent.putExtra("mVideoPath", mVideoPath);
                // Uses request code 0 like the picker screens; what comes back is identified only
                // by its result code in onActivityResult.
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Back goes through the exit confirmation instead of finishing directly; other keys return
     * false without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return false;
    }

    /**
     * The positive button finishes the activity and the negative one only closes the dialog.
     * Button colours are set after show() because AlertDialog.getButton has no buttons to return
     * before the dialog is shown.
     */
    private void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());

        builder.setMessage("确定要退出发布页面吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertdialog = builder.create();
        alertdialog.show();

        Button negativeButton = alertdialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.parseColor("#177ee5"));

        Button positiveButton = alertdialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#177ee5"));
    }

    /**
     * Opens the theme, tag or location picker, all with request code 0; their results come back
     * through onActivityResult keyed by result code.
     */
    @OnClick({R.id.rl_goto_zhuti, R.id.rl_goto_biaoqian, R.id.rl_gotoLocation})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_goto_zhuti:
                Intent intenttwo = new Intent(getMyActivity(), SelectThemeActivity.class);
                startActivityForResult(intenttwo, 0);
                break;
            case R.id.rl_goto_biaoqian:
                System.out.println("theme_id-:" + theme_id);
                // The tag screen needs the chosen theme, so it opens only after a 1001 result has
                // set theme_id.
                if(!TextUtils.isEmpty(theme_id)){
                    Intent intenttwo2 = new Intent(getMyActivity(), AddLablesActivity.class);
                    intenttwo2.putExtra("theme_id", theme_id);
                    intenttwo2.putExtra("tagId",tag_id);
                    startActivityForResult(intenttwo2, 0);
                }else{
                    ToastUtils.showShort("请先选择主题");
                }
                break;

            case R.id.rl_gotoLocation: //去定位
                Intent intentgotoLocation= new Intent(getMyActivity(), MapLocationActivity.class);
                startActivityForResult(intentgotoLocation, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Picker results are routed by resultCode first, whatever their requestCode: 1001 theme, 1002
     * tags, 1003 location, 1004 cover path. After that, the gallery pick and the crop are routed
     * by requestCode together with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("resultCode-:" + resultCode);

        if (resultCode == 1001) {
            String theme_name = data.getStringExtra("theme_name");
            theme_id = data.getStringExtra("theme_id");

            System.out.println("theme_id-:" + theme_id);
            System.out.println("theme_name-:" + theme_name);
            tv_zhuti_text.setText(theme_name);


        } else if (resultCode == 1002) {
            String tag_name = data.getStringExtra("tag_name");
            String tag_ids = data.getStringExtra("tag_id");
            // The # characters are removed for display; for example, "#a#b" is shown as "ab".
            String new_tag_name = tag_name.replace("#", "");
            tv_biaoqian_category.setText(new_tag_name);
            // Drops the last character of the id string; for example, "3,7," becomes "3,7".
            tags = tag_ids.substring(0, tag_ids.length() - 1);
            System.out.println("tags-:" + tags);
        }else if (resultCode == 1003) {//地址
            // All three values are replaced by the returned extras; the label keeps its previous
            // text when the returned title is empty.
            locationTitle = data.getStringExtra("title");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            if(!TextUtils.isEmpty(locationTitle)){
                tv_text_location.setText(locationTitle);
            }

            System.out.println("latitude-:" + latitude);
            System.out.println("longitude-:" + longitude);

        }else if(resultCode == 1004){

            // The new cover path is opened through the FileProvider URI and decoded at full size
            // for the cover view; if opening fails, bitmap stays null and setImageBitmap(null)
            // clears the image.
            mCoverImagePath = data.getStringExtra("mCoverImagePath");
            System.out.println("1004-mCoverImagePath--:" + mCoverImagePath);
            //封面方式
            Uri uri = FileProvider.getUriForFile(TCVideoPublishActivity.this,
                    "org.dolphin.tv.ahntv.cn.fileprovider",
                    new File(mCoverImagePath));

            Bitmap bitmap = null;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            cover.setImageBitmap(bitmap);
        }


        // A picked image is resolved to a file path through its DATA column and passed to the
        // cropper. On Android 7.0 and above it is shared as a FileProvider URI, because that
        // version rejects file URIs handed to other apps.
        if (requestCode == START_PHOTO_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                Uri tmpuri = data.getData();
                Cursor actualimagecursor = getContentResolver().query(tmpuri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (actualimagecursor != null) {
                    // Only the first row is read, and the cursor is closed before the crop starts.
                    actualimagecursor.moveToFirst();
                    mPhotoPath = actualimagecursor.getString(actualimagecursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    System.out.println("mPhotoPath--:" + mPhotoPath);
                    actualimagecursor.close();
                    mAvatarFile = new File(mPhotoPath);

                    //安卓7.0剪裁适应
                    Uri uritwo;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uritwo = FileProvider.getUriForFile(TCVideoPublishActivity.this,
                                "org.dolphin.tv.ahntv.cn.fileprovider",
                                mAvatarFile);
                    } else {
                        uritwo = Uri.fromFile(mAvatarFile);
                    }
                    startPhotoZoom(uritwo);
                }
            }
        }

        // The crop is read back from mCropFile instead of the returned data, because
        // startPhotoZoom asks for return-data false. mCoverImagePath then points at the cropped
        // file, so later uploads and downloadRecord use it.
        if (requestCode == RESULT_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = FileProvider.getUriForFile(TCVideoPublishActivity.this,
                    "org.dolphin.tv.ahntv.cn.fileprovider",
                    mCropFile);

            Bitmap bitmap = null;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCoverImagePath = mCropFile.getAbsolutePath();
            System.out.println("mCoverImagePath-mCropFile-:" + mCoverImagePath);
            cover.setImageBitmap(bitmap);
        }

    }


    /**
     * Starts the system crop action for a 16:9 area scaled to a 640x360 JPEG, written to mCropFile
     * instead of returned in the intent. The data, type, output URI and URI grants are added only
     * on Android 7.0 and above.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri mDestinationUri = Uri.fromFile(mCropFile);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mDestinationUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        // 640x360 keeps the 16:9 ratio of aspectX and aspectY, since 640 / 16 = 40 = 360 / 9.
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 360);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


    private TXCloudVideoView mTXCloudVideoView; //点播界面控件

    /**
     * Progress fragment shared by every publish attempt; initWorkLoadingProgress creates it lazily
     * and it is reused afterwards.
     */
    private VideoWorkProgressFragment mWorkLoadingProgress;
    /**
     * Set by the fragment's stop button and cleared by publishVideo2; the upload callbacks return
     * early while it is true.
     */
    private boolean isCancelPublish;
    private PublishSigListener mPublishSiglistener;
    private TXUGCPublish mTXugcPublish;
    /**
     * Signature delivered by the VideoDataMgr listener and used by publish; publish2 takes its own
     * parameter instead.
     */
    private String signature;
    /**
     * Used as the upload file name; publish and publish2 each put in a fallback when it is empty.
     */
    private String mTitleStr;




    /**
     * Processed recording path from the launch intent; deleted after a successful publish when
     * fromlocal is 0.
     */
    private String mRecordProcessedPath;
    @BindView(R.id.et_title_text)
    EditText et_title_text;

    ImageView mImageViewBg;
    /**
     * Public URL of the uploaded cover, set by uploadHead; it stays null until that upload
     * succeeds.
     */
    private String mCoverUrl = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_video_preview_two;
    }

    /**
     * First network step. The signature is fetched with a synchronous request inside the task
     * given to executeTaskOnMonitor, and the response is parsed on the UI thread. A success code
     * passes the signature to getCosSign. A non-success code, malformed JSON or a request failure
     * calls showPublishFailed, which also closes the progress fragment.
     */
    private void getServerSignature() {
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object o) {

                final String result = (String) o;
                // Parsing is posted to the UI thread because getCosSign goes on to create a
                // progress dialog.
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                     // 获取腾讯云签名
                        try {
                            JSONObject json = new JSONObject(result);
                            String code = json.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(code)) {
                                String ServerSignature = json.getString("signature");
                                getCosSign(ServerSignature);
                            } else {
                                showPublishFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showPublishFailed();
                        }

                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable signature");
                getMyActivity();
                showPublishFailed();
            }
        }.executeTaskOnMonitor(new Callable() {

            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getMyActivity())
                            .load("/vod/comment/videoUploadSignature").headerToken().getString_Sync();
                } catch (Throwable throwable) {
                    // Any Throwable is wrapped in an Exception so the Callable can still declare
                    // only Exception.
                    throw new Exception(throwable);
                }
            }
        });
    }

    @BindView(R.id.edit_one_text)
    TextView edit_one_text;
    @BindView(R.id.et_content)
    EditText et_content;

    // 上传视频
    private void uploadVideo(final String filed_id, final String title, final String cover_url, final String source_video_url, final String lng, final String lat) {
        // Registers the uploaded file with the backend. The publisher's video id is sent as
        // filed_id, together with the title, cover URL, video URL and coordinates. The video_id in
        // the response's data is then passed to publishVideoLast.
        new DCTaskMonitorCallBack(getMyActivity(),   false, "加载中…") {

            @Override
            protected void handleDone(Object o) {

                final String result = (String) o;
                System.out.println("uploadVideo-:"+result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            String code = json.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(code)) {
                                JSONObject jsonObject = json.getJSONObject("data");
                                video_id = jsonObject.getString("video_id");
                                System.out.println("video_id--:"+video_id);
                                // Title and description are read again from the fields; an empty
                                // description becomes "" and is later left out of the final
                                // request.
                                String title = et_title_text.getText().toString().trim(); // 标题
                                String description = et_content.getText().toString().trim();// 一句话
                                if (TextUtils.isEmpty(description)) {
                                    description = "";
                                }
                                System.out.println("uploadVideo--cover_url--:"+cover_url);
                                // Theme, tags, coordinates and address come from the activity's
                                // fields here, not from this method's parameters.
                                publishVideoLast(theme_id, title, cover_url, video_id,  tags, description, longitude, latitude, locationTitle);
                            } else {
                                showPublishFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showPublishFailed();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable uploadVideo uploadVideo ");
                getMyActivity();
                showPublishFailed();
            }
        }.executeTaskOnMonitor(new Callable() {

            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getMyActivity()).load("/account/my/uploadVideo").param("filed_id", filed_id)
                            .param("title", title).param("cover_url", cover_url).param("source_video_url", source_video_url).param("lng", lng).param("lat", lat).headerToken().postString_Sync();
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Final step. Theme, title, cover URL, tags and video id are always sent; description,
     * coordinates and address are added only when non-empty. A success shows the server message,
     * posts EventFinishShortVideo, removes the haitun_dctest folder, deletes the processed
     * recording when fromlocal is 0, and finishes. Any other outcome calls showPublishFailed.
     */
    private void publishVideoLast(final String theme_id, final String title, final String cover_url, final String video_id, final String tags, final String description,  final String lng, final String lat, final String address) {
        new DCTaskMonitorCallBack(getMyActivity(),   true, "请稍后…") {

            @Override
            protected void handleDone(Object o) {

                final String result = (String) o;
                System.out.println("publishVideoLast-:"+result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            String code = json.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(code)) {
                                String message = json.getString("message");
                                com.ah.dolphintv.util.ToastUtils.showShort(getMyActivity(),message);
                                // Requires LoginManager's loginBean and its data to be non-null;
                                // an exception here lands in the catch and reports failure even
                                // though the server already answered with success.
                                System.out.println("orgId--:"+ LoginManager.getInstance().loginBean.data.company_id);
                                EventBus.getDefault().post(new EventFinishShortVideo());

                                // 清空haitun_dctest目录下文件
                                String  sdcardPath = Environment.getExternalStorageDirectory() + File.separator + "haitun_dctest";
                                // The folder is created when missing and then deleteALLFile
                                // removes it together with its contents, so it does not exist
                                // afterwards.
                                File file = new File(sdcardPath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                deleteALLFile(file);

                                if(fromlocal==0&&!TextUtils.isEmpty(mRecordProcessedPath)){
                                    System.out.println("11111 delete");
                                    FileUtils.deleteFile(mRecordProcessedPath);
                                }
                                finish();
                            } else {
                                showPublishFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showPublishFailed();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable publishVideoLast publishVideoLast");
                getMyActivity();
                showPublishFailed();
            }
        }.executeTaskOnMonitor(new Callable() {

            @Override
            public Object call() throws Exception {

                System.out.println("theme_id-:" + theme_id);
                System.out.println("title-:" + title);
                System.out.println("cover_url-:" + cover_url);
                System.out.println("video_id-:" + video_id);
                System.out.println("tags-:" + tags);
                System.out.println("description-:" + description);
                System.out.println("lng-:" + lng);
                System.out.println("lat-:" + lat);
                System.out.println("address-:" + address);

                try {
                    HttpUtils httpUtils = HttpUtils.build(getMyActivity()).load("/account/my/publishVideo")
                            .param("theme_id", theme_id).param("title", title).param("cover_url", cover_url).param("tags", tags)
                            .param("video_id", video_id);
                    if (!TextUtils.isEmpty(description)) {
                        httpUtils.param("description", description);
                    }
                    // The default "0.0" coordinates are non-empty and therefore sent; the address
                    // is sent only after a location with a title has been picked.
                    if (!TextUtils.isEmpty(lng)) {
                        httpUtils.param("lng", lng);
                    }
                    if (!TextUtils.isEmpty(lat)) {
                        httpUtils.param("lat", lat);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        httpUtils.param("address", address);
                    }

                    return httpUtils.headerToken().postString_Sync();
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    /**
     * 错误提示框
     */
    public static class ErrorDialogFragment extends DialogFragment {
        /**
         * Public no-argument constructor so the framework can recreate the fragment after a
         * configuration change.
         */
        public ErrorDialogFragment() {

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads the message that showErrorAndQuit puts in the arguments, which must be set
            // before the fragment is shown.
            String error = getArguments().getString("errorMsg");
            android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setTitle(error)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Confirming closes the dialog and finishes the hosting activity, so a
                            // playback error ends the publish screen.
                            getActivity().finish();
                        }
                    }).create();
            // Cancelable is turned off again after building, so only the button can close the
            // dialog, overriding the setCancelable(true) above.
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
            return dlg;
        }
    }

    /**
     * Starts a publish: stops the preview, resets and shows the progress fragment, then starts the
     * signature request. isCancelPublish is cleared so that an earlier cancel does not silence
     * this attempt's callbacks.
     */
    private void publishVideo2(){
        // false keeps the last frame of the preview on screen while uploading.
        stopPlay(false);

        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        getServerSignature();
        isCancelPublish = false;
    }

    /**
     * Asks VideoDataMgr for a signature; the answer reaches the listener from initListener, whose
     * onSuccess runs publish.
     */
    private void getPublishSig() {
        VideoDataMgr.getInstance().getPublishSig();
    }

    /**
     * Posted to the UI thread because task callbacks call it as well; it dismisses the fragment
     * only when it is attached.
     */
    private void showPublishFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWorkLoadingProgress != null && mWorkLoadingProgress.isAdded()) {
                    mWorkLoadingProgress.dismiss();
                }
                ToastUtils.showShort("发布失败");
            }
        });
    }

    /**
     * Creates the fragment once and makes it non-cancelable, so only its stop button closes it.
     * Stop cancels the publisher, sets isCancelPublish for the upload callbacks, resets the bar
     * and dismisses the fragment.
     */
    private void initWorkLoadingProgress() {
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = VideoWorkProgressFragment.newInstance("发布中...");
            mWorkLoadingProgress.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (mTXugcPublish != null) {
                        mTXugcPublish.canclePublish();
                        isCancelPublish = true;
                        mWorkLoadingProgress.setProgress(0);
                        mWorkLoadingProgress.dismiss();
                        ToastUtils.showShort("取消发布");
                    }
                }
            });
            mWorkLoadingProgress.setCancelable(false);
        }
        mWorkLoadingProgress.setProgress(0);
    }

    /**
     * Configures the player again on every start: software decoding, no rotation and a render mode
     * that adjusts to the resolution. The listener is set again here because stopPlay removes it.
     * A non-zero start result restores the play icon and returns false with mVideoPlay left false.
     */
    private boolean startPlay() {
        mStartPreview.setBackgroundResource(R.drawable.pause_big);
        mTXLivePlayer.setPlayerView(mTXCloudVideoView);
        mTXLivePlayer.setPlayListener(this);
        mTXLivePlayer.enableHardwareDecode(false);
        mTXLivePlayer.setRenderRotation(0);
        mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mTXLivePlayer.setConfig(mTXPlayConfig);

        int result = mTXLivePlayer.startPlay(mVideoPath, TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO);
        if (result != 0) {
            mStartPreview.setBackgroundResource(R.drawable.play_big);
            return false;
        }
        mVideoPlay = true;
        return true;
    }
//***********************保存数据到本地*******************************//

    /**
     * ContentValues的初始化,供多重数据保存使用
     *
     * @param f 保存的文件
     */
    private static ContentValues initCommonContentValues(File f) {

        // Common media-store columns: the file name as title and display name, the absolute path
        // as DATA and the file length as SIZE, with both date columns sharing one timestamp.
        ContentValues values = new ContentValues();

        long dateTaken = System.currentTimeMillis();

        values.put(MediaStore.MediaColumns.TITLE, f.getName());

        values.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());

        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken);

        values.put(MediaStore.MediaColumns.DATE_ADDED, dateTaken);

        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());

        values.put(MediaStore.MediaColumns.SIZE, f.length());

        return values;

    }

    /**
     * 将视频移动到本地DCIM目录并登记到媒体库
     * @throws Exception
     */
    private void downloadRecord() throws Exception {
        // 配置路径
        File videoFile = new File(mVideoPath);
        // Does nothing when the source file does not exist.
        if (videoFile.exists()) {
            String strAbsoluteDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

            // 得到视频文件保存路径
            File newVieoFile = new File(strAbsoluteDir + File.separator + videoFile.getName());
            // If the source already is the file in DCIM with that name, there is nothing to move
            // or register.
            if (newVieoFile.equals(videoFile)) {
                return;
            }
            // renameTo moves instead of copying, so the old path no longer exists afterwards; a
            // move it cannot perform, for example across storage volumes, throws here.
            if (!videoFile.renameTo(newVieoFile)) {
                throw new Exception("move failed: " + videoFile.getAbsolutePath());
            }
            // mVideoPath is updated right away because later uploads read the video from it.
            mVideoPath = newVieoFile.getAbsolutePath();

            // 初始化要保存视频的ContentValues，并插入到数据库
            ContentValues videoValues = initCommonContentValues(newVieoFile);
            long dateTaken = System.currentTimeMillis();
            videoValues.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
            videoValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // Duration comes from the launch extra and is 0 when that extra was absent.
            videoValues.put(MediaStore.Video.Media.DURATION, mVideoDuration);
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);

            // Runs after the insert because insertVideoThumb looks up the row just created to find
            // the video's id.
            insertVideoThumb(newVieoFile.getPath(), mCoverImagePath);
        }
    }

    /**
     * 将封面图登记为视频的缩略图
     * @param videoPath
     * @param thumbPath
     */
    private void insertVideoThumb(String videoPath, String thumbPath) {
        // Finds the video's row by its DATA path. When a row is found, it inserts a thumbnail row
        // of kind 1 that points at thumbPath and references that video id. Only the image bounds
        // are decoded, so no pixel data is loaded to read the width and height.
        Cursor cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID},
                String.format("%s = ?", MediaStore.Video.Media.DATA),
                new String[]{videoPath},
                null);

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                ContentValues thumbValues = new ContentValues();
                thumbValues.put(MediaStore.Video.Thumbnails.DATA, thumbPath);
                thumbValues.put(MediaStore.Video.Thumbnails.VIDEO_ID, id);
                thumbValues.put(MediaStore.Video.Thumbnails.KIND, 1);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap bmp = BitmapFactory.decodeFile(thumbPath, options);
                // A width or height of zero or less means the image could not be read, and the row
                // is then inserted without dimensions.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    thumbValues.put(MediaStore.Video.Thumbnails.WIDTH, options.outWidth);
                    thumbValues.put(MediaStore.Video.Thumbnails.HEIGHT, options.outHeight);

                    if (null != bmp && !bmp.isRecycled()) {
                        bmp.recycle();
                    }

                }

                getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbValues);
            }
            cursor.close();
        }
    }

//*********************************************************************//

    @Override
    protected void onResume() {
        // Resumes only playback that onPause paused, leaving a pause made by the user in place.
        super.onResume();
        mTXCloudVideoView.onResume();
        if (mVideoPlay && mAutoPause) {
            mTXLivePlayer.resume();
            mAutoPause = false;
        }
    }

    @Override
    protected void onPause() {
        // Pauses only running playback that the user has not paused, and records this in
        // mAutoPause for onResume.
        super.onPause();
        mTXCloudVideoView.onPause();
        if (mVideoPlay && !mVideoPause) {
            mTXLivePlayer.pause();
            mAutoPause = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and clears the frame, then drops the player references. The listeners are
        // detached from the shared VideoDataMgr so no callback reaches this activity after it is
        // destroyed, and the fragment's stop button is unhooked.
        super.onDestroy();
        mTXCloudVideoView.onDestroy();
        stopPlay(true);
        mTXLivePlayer = null;
        mTXPlayConfig = null;
        mTXCloudVideoView = null;
        VideoDataMgr.getInstance().setReportVideoInfoListener(null);
        VideoDataMgr.getInstance().setPublishSigListener(null);
        if (mWorkLoadingProgress != null) {
            mWorkLoadingProgress.setOnClickStopListener(null);
        }
    }

    /**
     * The listener is removed before stopping so no further events reach onPlayEvent; only
     * startPlay registers it again.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mVideoPlay = false;
        }
    }

    /**
     * 监听腾讯播放器状态
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {

        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.setLogText(null, param, event);
        }

        // Progress events are throttled against the last accepted one. For example, events at
        // times t, t+300 ms and t+600 ms are handled at t and t+600, because 300 is under 500.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);


            long curTS = System.currentTimeMillis();

            // 500毫秒内的进度事件不再处理
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // A network disconnect shows the error dialog, whose button finishes the activity.
            showErrorAndQuit("网络异常，请检查网络");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            mTXLivePlayer.resume();
        }
    }


    /**
     * 删除文件夹文件以及文件夹
     * @param file
     */
    private void deleteALLFile(File file) {
        // Depth-first: children are deleted before their directory, because File.delete removes
        // only empty directories.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteALLFile(files[i]);
                }
                file.delete();
            }
        }
    }

    protected void showErrorAndQuit(String errorMsg) {
        // Shows the single reusable error fragment only if it is not already added and the
        // activity is not finishing, so repeated errors produce one dialog.
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing.
        if (!mErrDlgFragment.isAdded() && !isFinishing()) {

            Bundle args = new Bundle();
            args.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(args);
            mErrDlgFragment.setCancelable(false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(mErrDlgFragment, "loading");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Network status callbacks from the player are ignored.
     */
    @Override
    public void onNetStatus(Bundle bundle) {

    }
}
