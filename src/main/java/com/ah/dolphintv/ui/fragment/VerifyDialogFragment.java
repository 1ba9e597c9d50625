/*
 * A verification dialog whose OK button reports success to its host activity through
 * VerifyInputListener and then dismisses itself. onCreateView inflates the layout and initTitleBar
 * sets the title, the exit icon and the button listener. The host activity must implement
 * VerifyInputListener, or the cast in onClick throws ClassCastException.
 */
package com.ah.dolphintv.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;

public class VerifyDialogFragment extends DialogFragment implements View.OnClickListener {

    TextView tvTopTextTitle;
    ImageView ivTopRight;
    private Button btn_ok;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The host is looked up at click time, so the activity current at that moment
                // receives the result.
                VerifyInputListener listener = (VerifyInputListener) getActivity();
                listener.onVerifyInputComplete(true);
                this.dismiss();
                break;
        }
    }

    /**
     * The host activity implements this. The only call here passes true, after OK is pressed.
     */
    public interface VerifyInputListener {
        void onVerifyInputComplete(boolean verified);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The two-argument inflate attaches the view to container whenever container is non-null.
        View view = inflater.inflate(R.layout.fragment_verify, container);
        initTitleBar(view);
        return view;
    }

    private void initTitleBar(View v) {
        tvTopTextTitle = (TextView) v.findViewById(R.id.tvTopTextTitle);
        ivTopRight = (ImageView) v.findViewById(R.id.ivTopRight);
        tvTopTextTitle.setText("验证");
        ivTopRight.setImageResource(R.drawable.exit);
        tvTopTextTitle.setVisibility(View.VISIBLE);
        ivTopRight.setVisibility(View.VISIBLE);

        btn_ok = (Button)v. findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
    }
}
