/*
 * Shows a DialogFragment with a message taken from its arguments, a progress bar with percent
 * text, and a stop button. Progress can be set before or after the view exists: the value is
 * stored and applied when onCreateView runs, and the view references are cleared in onDestroyView
 * so later calls only store the value.
 */
package com.ah.dolphintv.common.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ah.dolphintv.R;

/**
 * Progress dialog of a long video job (such as publishing): a message, a 0-100 bar and a stop
 * button whose click goes to the OnClickStopListener.
 */
public class VideoWorkProgressFragment extends DialogFragment {

    private static final String KEY_MSG = "msg";

    private int progress;
    private ProgressBar progressBar;
    private TextView percentText;
    private View.OnClickListener stopListener;

    /**
     * The message goes into the arguments Bundle so it is still there when the fragment is
     * recreated from saved state.
     */
    public static VideoWorkProgressFragment newInstance(String msg) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MSG, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is added as a plain fragment instead of being
        // shown as a dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_video_work_progress, container, false);
        ((TextView) view.findViewById(R.id.tv_work_msg)).setText(getArguments() == null ? "" : getArguments().getString(KEY_MSG));
        progressBar = view.findViewById(R.id.pb_work_progress);
        percentText = view.findViewById(R.id.tv_work_percent);
        // The click reads stopListener at click time, so a listener set after the view is built
        // still gets the click.
        view.findViewById(R.id.tv_work_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopListener != null) {
                    stopListener.onClick(v);
                }
            }
        });
        setProgress(progress);
        return view;
    }

    @Override
    public void onDestroyView() {
        progressBar = null;
        percentText = null;
        super.onDestroyView();
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        this.stopListener = listener;
    }

    /**
     * Progress in percent; kept until the view exists.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The text is not clamped here: 42 shows "42%", and 150 shows "150%".
            percentText.setText(progress + "%");
        }
    }
}
