/*
 * Finds playable video files in the device media library and shows them in a grid with a thumbnail
 * and duration for each. loadVideos fills the parallel lists paths and durations, and VideoAdapter
 * reads them by position. The query runs only once READ_EXTERNAL_STORAGE is granted, either
 * straight away or from the permission callback; until then, or if the user refuses, the grid
 * shows its empty view. Tapping a tile calls publish, which loads the video on a worker thread,
 * writes a cover image, and then opens TCVideoPublishActivity from the UI thread. An
 * EventFinishShortVideo event closes the screen.
 */
package com.ah.dolphintv.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.event.EventFinishShortVideo;
import com.ah.dolphintv.shortvideo.editor.TCVideoEditerWrapper;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a video from the device's media library, newest first, and hands it to the publish screen.
 * Closes once the video has been published.
 */
public class LocalVideoActivity extends BaseActivity {

    /**
     * Request code sent with the storage permission request and checked again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE = 1;

    /**
     * paths and durations are parallel lists: index i in each describes the same video. loadVideos
     * clears and refills them together so they keep the same length.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_local_video;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_local_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView gridView = findViewById(R.id.gv_local_video);
        // The empty view shows while paths has no entries: before permission is granted, after it
        // is refused, or when no listed file exists on disk.
        gridView.setEmptyView(findViewById(R.id.tv_local_empty));
        adapter = new VideoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null recordedPath marks the video as picked from the library, so publish sends
                // fromlocal = 1.
                publish(getMyActivity(), paths.get(position), null);
            }
        });
        // When the permission is already held, the videos load at once. Otherwise loading waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission was requested. An empty
        // grantResults array, as from a cancelled dialog, loads nothing.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    /**
     * Runs the MediaStore query synchronously on the calling thread, which is the UI thread in
     * both callers.
     */
    private void loadVideos() {
        // Clearing first means a second call, for example after a later grant, does not add the
        // same videos twice.
        paths.clear();
        durations.clear();
        // The projection order matters: column 0 is the file path (DATA) and column 1 is the
        // duration in milliseconds, matching getString(0) and getLong(1) below. Sorting by
        // DATE_ADDED DESC puts the newest videos first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is null or whose file is missing are skipped. The duration is
                // added in the same branch, so the two lists stay aligned.
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                    durations.add(cursor.getLong(1));
                }
            }
            cursor.close();
        }
        // The adapter is notified only after both lists are complete, so getView never sees lists
        // of different lengths.
        adapter.notifyDataSetChanged();
    }

    /**
     * The base handler runs first. This subscriber takes every posted event on the main thread and
     * closes the screen only for EventFinishShortVideo.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventFinishShortVideo) {
            finish();
        }
    }

    /**
     * Reads the video's thumbnails and cover in the background, then opens the publish screen.
     * recordedPath is the recorder's own file (deleted after publishing), or null for a video
     * from the library.
     */
    static void publish(final Activity activity, final String videoPath, final String recordedPath) {
        // The dialog is shown on the calling thread and dismissed on the UI thread on every path,
        // including failure and a finishing activity.
        ProgressDialogTools.showCircleProgress(activity, "处理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A timestamp in the name gives each call its own cover file. Whether that file
                // exists afterwards is the only success check.
                final File cover = new File(Environment.getExternalStorageDirectory() + File.separator + "haitun_dctest",
                        "cover" + System.currentTimeMillis() + ".jpg");
                // Runs on the worker thread because loadVideo blocks while it reads the video. It
                // returns the duration that is passed to the publish screen.
                final long duration = TCVideoEditerWrapper.getInstance().loadVideo(videoPath, cover);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogTools.dismiss();
                        // The dialog is dismissed before this check, so it does not stay open when
                        // the activity is already closing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // No cover file means the video could not be read. A toast is shown and
                        // the picker stays open.
                        if (!cover.isFile()) {
                            ToastUtils.showShort(activity, "无法读取该视频");
                            return;
                        }
                        Intent intent = new Intent(activity, TCVideoPublishActivity.class);
                        intent.putExtra("path", videoPath);
                        intent.putExtra("coverpath", cover.getAbsolutePath());
                        intent.putExtra("duration", duration);
                        // 1 means a library pick (recordedPath is null) and 0 means a recorder
                        // file.
                        intent.putExtra("fromlocal", recordedPath == null ? 1 : 0);
                        intent.putExtra("mRecordProcessedPath", recordedPath);
                        activity.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the outer activity's paths and durations directly, so it must only be used after
     * loadVideos has kept the lists aligned.
     */
    private class VideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a tile only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.item_local_video, parent, false);
            }
            // Glide draws the thumbnail straight from the file URI. The duration is stored in
            // milliseconds and divided by 1000 with truncation, so 95 500 ms is shown as 95
            // seconds.
            Glide.with(getMyActivity()).load(Uri.fromFile(new File(paths.get(position))))
                    .into((ImageView) convertView.findViewById(R.id.iv_local_thumb));
            ((TextView) convertView.findViewById(R.id.tv_local_duration)).setText(TimeUtils.formatSeconds1((int) (durations.get(position) / 1000)));
            return convertView;
        }
    }
}
