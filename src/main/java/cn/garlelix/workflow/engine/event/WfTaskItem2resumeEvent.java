/*
 * Declares one callback taking the AbstractTaskItem and an EventArgs; extends WfTaskItemEvent.
 */
package cn.garlelix.workflow.engine.event;

import cn.garlelix.workflow.engine.core.AbstractTaskItem;

public interface WfTaskItem2resumeEvent extends WfTaskItemEvent {

	public void onTaskItem2resumeEvent(AbstractTaskItem actionObj,EventArgs e) ;

}
