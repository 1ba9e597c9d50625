/*
 * Permission screen with three rows, for location, camera and microphone, each showing whether its
 * permission is held, judged from boolean intent extras. Tapping a row that is not yet granted
 * asks Android for that permission, and onRequestPermissionsResult updates the row on a grant or
 * shows a toast on a refusal. When the third of the three flags becomes true it opens
 * LiveHouseSelectActivity and finishes. The camera row's flag is isHaveStorage, and once it is
 * true a TXLivePusher draws the back camera preview into videoView, which follows the activity's
 * resume, stop and destroy calls.
 */
package com.ah.dolphintv.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class QuanXianActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private LinearLayout linear1, linear2, linear3;
    /**
     * The three flags start false and are overwritten in initData; isHaveStorage tracks the camera
     * permission, not storage.
     */
    private Boolean isHaveLocation = false;
    private Boolean isHaveStorage = false;
    private Boolean isHaveAudio = false;
    private TextView tvYx, tvLocation, tvCamera, tvMicrophone;
    private ImageView locationSelect, cameraSelect, microphoneSelect;
    private TXCloudVideoView videoView;
    TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_quanxian;
    }


    @Override
    protected void initData() {
        // A missing extra reads as false, so that row starts as not granted and tappable.
        isHaveLocation = getIntent().getBooleanExtra("isHaveLocation", false);
        isHaveStorage = getIntent().getBooleanExtra("isHaveStorage", false);
        isHaveAudio = getIntent().getBooleanExtra("isHaveAudio", false);

        //获取TXCloudVideoView控件
        videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        //TXCloudVideoView控件设为不可点选
        videoView.setClickable(false);
        // Together with setClickable(false), this keeps the preview from taking touches or focus
        // from the rows.
        videoView.setFocusable(false);
        videoView.setFocusableInTouchMode(false);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        tvYx = (TextView) findViewById(R.id.tv_yx);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvCamera = (TextView) findViewById(R.id.tv_camera);
        tvMicrophone = (TextView) findViewById(R.id.tv_microphone);

        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear1.setOnClickListener(this);
        linear2 = (LinearLayout) findViewById(R.id.linear2);
        linear2.setOnClickListener(this);
        linear3 = (LinearLayout) findViewById(R.id.linear3);
        linear3.setOnClickListener(this);

        locationSelect = (ImageView) findViewById(R.id.location_select);
        cameraSelect = (ImageView) findViewById(R.id.camera_select);
        microphoneSelect = (ImageView) findViewById(R.id.microphone_select);


        // Created even without camera permission; the preview is only started once the camera flag
        // is true.
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        //使用后置摄像头

        mLivePushConfig.setFrontCamera(false);
        // Sets the back camera, via setFrontCamera(false), before any preview can start.
        mLivePusher.setConfig(mLivePushConfig);

        // Each row follows the same rule: not granted hides the check mark, shows blue text and
        // leaves the row tappable; granted makes the row untappable, shows the check mark and
        // switches the text to white.
        if (!isHaveLocation) {
            locationSelect.setVisibility(View.GONE);
            tvLocation.setTextColor(Color.parseColor("#ff007aff"));
        } else {
            linear1.setClickable(false);
            locationSelect.setVisibility(View.VISIBLE);
            tvLocation.setTextColor(Color.parseColor("#ffffffff"));
        }

        if (!isHaveStorage) {
            cameraSelect.setVisibility(View.GONE);
            tvCamera.setTextColor(Color.parseColor("#ff007aff"));
        } else {
            linear2.setClickable(false);
            cameraSelect.setVisibility(View.VISIBLE);
            tvCamera.setTextColor(Color.parseColor("#ffffffff"));
            // With camera permission already granted on entry, the preview starts at once instead
            // of waiting for a result.
            mLivePusher.startCameraPreview(videoView);
        }

        if (!isHaveAudio) {
            microphoneSelect.setVisibility(View.GONE);
            tvMicrophone.setTextColor(Color.parseColor("#ff007aff"));
        } else {
            linear3.setClickable(false);
            microphoneSelect.setVisibility(View.VISIBLE);
            tvMicrophone.setTextColor(Color.parseColor("#ffffffff"));
        }

    }


    @Override
    public void onClick(View view) {
        // Only rows that are still tappable reach here, since granted rows were made untappable.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.linear1:
                requestLocationPermission();
                break;
            case R.id.linear2:
                requestCarmerPermission();
                break;
            case R.id.linear3:
                requestMicrophonePermission();
                break;
        }
    }

    //定位申请权限
    public void requestLocationPermission() {
        // Request codes 10001, 10002 and 10003 must match the cases in onRequestPermissionsResult,
        // which tells the rows apart by these numbers.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 10001);
    }

    //摄像头申请权限
    public void requestCarmerPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10002);
    }

    //麦克风申请权限
    public void requestMicrophonePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 10003);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An unknown request code matches no case and is ignored.
        switch (requestCode) {
            case 10002:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 权限被用户同意
                    // The flag is set before the check below, so this grant counts toward the
                    // total.
                    isHaveStorage = true;
                    // Example: location and audio come in true from the extras, the camera is
                    // granted now, so all three are true and the screen moves on without updating
                    // its own row.
                    if (isHaveLocation && isHaveStorage && isHaveAudio) {
                        startActivity(new Intent(activity, LiveHouseSelectActivity.class));
                        finish();
                    } else {
                        // Otherwise the camera row is marked granted and the preview starts, as in
                        // initData's granted branch.
                        cameraSelect.setVisibility(View.VISIBLE);
                        tvCamera.setTextColor(Color.parseColor("#ffffffff"));
                        mLivePusher.startCameraPreview(videoView);
                        linear2.setClickable(false);
                    }
                } else {// 权限被用户拒绝 给用户提示
                    // The flag stays false and the row stays tappable, so the user can tap to ask
                    // again.
                    Toast.makeText(getApplicationContext(), "摄像头权限被拒绝，无法开启直播", Toast.LENGTH_SHORT).show();
                }
                break;
            // Two location permissions were requested, but only grantResults[0], the coarse one,
            // decides the outcome.
            case 10001:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 权限被用户同意
                    isHaveLocation = true;
                    // Same all-three check as the camera case; whichever permission is granted
                    // last triggers the move.
                    if (isHaveLocation && isHaveStorage && isHaveAudio) {
                        startActivity(new Intent(activity, LiveHouseSelectActivity.class));
                        finish();
                    } else {
                        locationSelect.setVisibility(View.VISIBLE);
                        tvLocation.setTextColor(Color.parseColor("#ffffffff"));
                        linear1.setClickable(false);
                    }

                } else {// 权限被用户拒绝 给用户提示
                    Toast.makeText(getApplicationContext(), "位置权限被拒绝，无法开启直播", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10003:
                // An empty result array, which Android returns when the request is cancelled,
                // counts as a refusal because of the length check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 权限被用户同意
                    isHaveAudio = true;
                    if (isHaveLocation && isHaveStorage && isHaveAudio) {
                        startActivity(new Intent(activity, LiveHouseSelectActivity.class));
                        finish();
                    } else {
                        microphoneSelect.setVisibility(View.VISIBLE);
                        tvMicrophone.setTextColor(Color.parseColor("#ffffffff"));
                        linear3.setClickable(false);
                    }
                } else {// 权限被用户拒绝 给用户提示
                    Toast.makeText(getApplicationContext(), "麦克风权限被拒绝，无法开启直播", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guards against videoView not yet being assigned by initData.
        if (videoView != null) {
            videoView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The preview view is paused on stop rather than on pause, so it keeps running while the
        // activity is only partly hidden.
        if (videoView != null) {
            videoView.onPause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLivePusher != null) {
            // Stops the camera preview before videoView is destroyed below, so the pusher stops
            // drawing into the view first.
            mLivePusher.stopCameraPreview(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }

    }

}
