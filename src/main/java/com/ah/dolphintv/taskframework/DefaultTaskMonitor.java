/*
 * No-op ITaskMonitor, so subclasses override only the callbacks they need.
 */
package com.ah.dolphintv.taskframework;

public class DefaultTaskMonitor implements ITaskMonitor {

	@Override
	public void done(Object result) {
		
	}

	@Override
	public void taskFailed(Throwable ex) {
		
	}
}
