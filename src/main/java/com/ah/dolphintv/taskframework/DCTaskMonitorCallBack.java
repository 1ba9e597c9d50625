/*
 * A task monitor that also launches its own work. executeTaskOnMonitor runs a Callable on the
 * shared executor from ServiceUtils and passes the result to handleDone, or the error to
 * handleFailed, through done and taskFailed. It can also show and dismiss a progress dialog on the
 * activity's UI thread. Subclasses supply only the two handle methods, and both run on the
 * executor thread.
 */
package com.ah.dolphintv.taskframework;

import android.app.Activity;
import android.app.Dialog;

import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ServiceUtils;

import java.util.concurrent.Callable;

public abstract class DCTaskMonitorCallBack extends DefaultTaskMonitor{
	
	private Activity mActivity;
	private String   showContent;
	private boolean isShowProgress = false;
	
	
	/**
	 * This constructor sets no activity and leaves progress off, so no dialog is built and no
	 * dismissal is posted.
	 */
	public DCTaskMonitorCallBack(){
		
	}
	
	public DCTaskMonitorCallBack(Activity mActivity, boolean isShowProgress, String showContent){
		this.mActivity = mActivity;
		this.isShowProgress = isShowProgress;
		this.showContent = showContent;
	}
	
	@Override
    public void done(Object result) {
		handleDone(result);
    }
	
	@Override
    public void taskFailed(Throwable ex) {
		handleFailed(ex);
    }
	
	protected abstract void handleDone(Object result);
	
	protected abstract void handleFailed(Throwable ex);
	
	public void executeTaskOnMonitor(final Callable<Object> task ) {
		// The dialog is built on the calling thread before the task is queued, and only if
		// isShowProgress is set; otherwise the reference stays null.
		final Dialog[] progressDialog = {isShowProgress ? createPrivateDialog() : null};
		
		ServiceUtils.getInstance().getExecutorService().execute(new Runnable() {
			@Override
    		public void run() {
				
				if(isShowProgress){
	        		mActivity.runOnUiThread(new Runnable() {
				    	@Override
				    		public void run() {
				    			progressDialog[0].show();
				    		}
					    	});
	        	}
	        	else {
	        		progressDialog[0] = null;
	        	}
	        	
	        	// Records that the call returned, so an exception thrown by done or the subclass's
	        	// handleDone is not also reported as a task failure.
	        	boolean taskDone = false;
	        	try {
					Object result = task.call();
					taskDone = true;
					done(result);
					// Dismissal is posted only after done has run, so the dialog stays visible
					// while handleDone executes.
					if(mActivity != null) mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(progressDialog[0] != null) {
			    				progressDialog[0].dismiss();
			    				progressDialog[0] = null;
			    			}
						}
					});
					
				} catch (Throwable e) {
					if(!taskDone) taskFailed(e);
					if(mActivity != null) mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(progressDialog[0] != null) {
			    				progressDialog[0].dismiss();
			    				progressDialog[0] = null;
			    			}
						}
					});
				}
			}
    	});
		
	}
	
	 private Dialog createPrivateDialog(){
			return MyUtils.createDialog(mActivity,showContent);
	    }
	
}
