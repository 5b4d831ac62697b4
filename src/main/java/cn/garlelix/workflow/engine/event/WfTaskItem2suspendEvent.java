/*
 * Declares one callback taking the AbstractTaskItem and an EventArgs; extends WfTaskItemEvent.
 */
package cn.garlelix.workflow.engine.event;

import cn.garlelix.workflow.engine.core.AbstractTaskItem;

public interface WfTaskItem2suspendEvent extends WfTaskItemEvent {

	public void onTaskItem2suspendEvent(AbstractTaskItem actionObj,EventArgs e) ;

}
