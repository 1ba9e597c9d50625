/*
 * Builds Android progress dialogs: a shared spinner kept in one static slot, and a separate
 * horizontal dialog that the caller owns and shows itself.
 */
package com.ah.dolphintv.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds at most one spinner dialog in a static field. Each createProgress call replaces the
 * reference without dismissing the dialog it held before; showCircleProgress dismisses it first.
 */
public abstract class ProgressDialogTools {
	private static ProgressDialog dialog;

	public static void showCircleProgress(Context context, String message) {
		try {
			// Dismissing first means a second call does not leave the earlier spinner on screen
			// with no reference left to close it.
			dismiss();
			createProgress(context, message);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static ProgressDialog createProgress(Context context,String message){
		dialog=new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(false);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	public static void dismiss(){
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a later dismiss call does nothing.
		dialog=null;
	}
	
	public static ProgressDialog createDownloadProgressDialog(Activity mActivity,String title,String message) {
		 ProgressDialog mProgressDialog = new ProgressDialog(mActivity);
		 mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		 mProgressDialog.setTitle(title);
		 mProgressDialog.setMessage(message);
		 // A max of 100 lets callers pass percentages straight to setProgress.
		 mProgressDialog.setMax(100);
		 mProgressDialog.setIndeterminate(false);
		 mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }
}
