/*
 * Runs a subclass's executeTask body on whatever thread calls run, optionally showing a progress
 * dialog on the activity's UI thread for the duration. It then reports the return value or the
 * thrown error to an optional ITaskMonitor. The dialog is created and dismissed through
 * runOnUiThread, but the monitor callbacks run on the calling thread.
 */
package com.ah.dolphintv.taskframework;

import android.app.Activity;
import android.app.Dialog;

import com.ah.dolphintv.util.MyUtils;

public abstract class AbstractMonitorRunnable implements Runnable {
		
	private ITaskMonitor monitor = null;
	
	private Activity mActivity = null;
	
	private boolean isShowProgress = false;
		
	public AbstractMonitorRunnable(ITaskMonitor monitor, boolean isShowProgress, Activity mActivity){
		this.monitor = monitor;
		this.mActivity = mActivity;
		this.isShowProgress = isShowProgress;
	}

	public void run() {
		// A one-element array lets the UI-thread runnables write and read the same dialog
		// reference, since captured locals must be final.
		final Dialog[] progressDialog = new Dialog[1];
		if(isShowProgress){
			mActivity.runOnUiThread(new Runnable() {
	    		@Override
	    		public void run() {
	    			progressDialog[0] = createPrivateDialog();
	    			progressDialog[0].show();
	    		}
	    	});
		}else {
			progressDialog[0] = null;
		}
		
		Object result = null;
		Throwable failure = null;
		try {
			result = executeTask();
		} catch (Throwable e) {
			failure = e;
		}
		if(failure == null){
			if(isShowProgress){
				mActivity.runOnUiThread(new Runnable() {
		    		@Override
		    		public void run() {
		    			if(progressDialog[0] != null) {
		    				progressDialog[0].dismiss();
		    				progressDialog[0] = null;
		    			}
		    		}
		    	});
			}
			if(monitor != null){
				monitor.done(result);
			}
		} else {
			if(isShowProgress){
				mActivity.runOnUiThread(new Runnable() {
		    		@Override
		    		public void run() {
		    			if(progressDialog[0] != null) {
		    				progressDialog[0].dismiss();
		    				progressDialog[0] = null;
		    			}
		    		}
		    	});
			}
			if(monitor != null){
				monitor.taskFailed(failure);
			}
		}
	}
	
	 private Dialog createPrivateDialog(){
			return MyUtils.createDialog(mActivity,"请稍后");
	    }
	
	protected abstract Object executeTask() throws Throwable;

}
