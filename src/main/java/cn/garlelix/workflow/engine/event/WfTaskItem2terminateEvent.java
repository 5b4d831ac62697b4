/*
 * Declares a single callback taking the AbstractTaskItem and an EventArgs; extends
 * WfTaskItemEvent.
 */
package cn.garlelix.workflow.engine.event;

import cn.garlelix.workflow.engine.core.AbstractTaskItem;

public interface WfTaskItem2terminateEvent extends WfTaskItemEvent {

	public void onTaskItem2terminateEvent(AbstractTaskItem actionObj,EventArgs e) ;

}
