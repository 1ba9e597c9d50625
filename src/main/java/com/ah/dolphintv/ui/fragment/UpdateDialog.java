/*
 * Presents an app update from a VersionBean: title, subtitle, scrollable description, the
 * installed version name, an update button and a close button. setVersionBean must be called
 * before showing. It also stores the bean as JSON in the arguments, and onCreate rebuilds it from
 * there when the field is null. The update button asks for an ACTION_VIEW of the download URL.
 */
package com.ah.dolphintv.ui.fragment;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VersionBean;
import com.ah.dolphintv.util.AndroidUtil;
import com.google.gson.Gson;

public class UpdateDialog extends DialogFragment {
    private ImageView ivClose;
    private TextView tvDesc;
    private TextView tvUpdate;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvVersion;
    private VersionBean versionBean;

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
        // Kept in the arguments too, so a dialog the system makes again still has its version.
        Bundle args = new Bundle();
        args.putString("versionBean", new Gson().toJson(versionBean));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog object is created.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
        if (versionBean == null) {
            versionBean = new Gson().fromJson(getArguments().getString("versionBean"), VersionBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_update_dialog_new, container, false);
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvUpdate = (TextView) view.findViewById(R.id.tv_update);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The close button is visible only when force_update is "0". Any other value, such as "1",
        // hides it but keeps its space, since INVISIBLE is used.
        ivClose.setVisibility(versionBean.data.force_update.equals("0") ? View.VISIBLE : View.INVISIBLE);
        // Literal backslash-n pairs in the server text become real line breaks.
        tvDesc.setText(versionBean.data.description.replace("\\n", "\n"));
        // Shows the installed app's version name, not a version taken from the bean.
        tvVersion.setText(AndroidUtil.getVersionName(getActivity()));

        tvTitle.setText(versionBean.data.title);
        tvSubtitle.setText(versionBean.data.subtitle);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // When no app can open the URL, ActivityNotFoundException is caught, nothing
                    // visible happens and the dialog stays open.
                    intent.setData(Uri.parse(versionBean.data.download_url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.getMessage();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置dialog背景为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
