/*
 * Declares one callback taking the AbstractTaskItem and an EventArgs; extends WfTaskItemEvent.
 */
package cn.garlelix.workflow.engine.event;

import cn.garlelix.workflow.engine.core.AbstractTaskItem;

public interface WfTaskItem2createEvent extends WfTaskItemEvent {
	public void onTaskItem2createEvent(AbstractTaskItem actionObj,EventArgs e) ;

}
