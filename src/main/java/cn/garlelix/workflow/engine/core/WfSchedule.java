/*
 * Combines Observer with a schedule(int) call that may throw WorkflowException.
 */
package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.exception.WorkflowException;

public interface WfSchedule extends Observer {
	public void schedule(int e) throws WorkflowException;
}
