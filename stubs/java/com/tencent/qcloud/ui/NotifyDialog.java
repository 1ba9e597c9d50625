// Stand-in for the IM demo module ui (not served): a message dialog whose OK button runs the given listener.
package com.tencent.qcloud.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

public class NotifyDialog extends DialogFragment {
    private String message;
    private DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }

    public void show(String tag, FragmentManager manager, DialogInterface.OnClickListener listener) {
        message = tag;
        this.listener = listener;
        show(manager, tag);
    }
}
