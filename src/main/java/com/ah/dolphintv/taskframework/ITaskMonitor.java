/*
 * Callback pair for a finished task: done receives its result and taskFailed its error.
 */
package com.ah.dolphintv.taskframework;

public interface ITaskMonitor {

	public void done(Object result);
	
	public void taskFailed(Throwable ex);
	
}
