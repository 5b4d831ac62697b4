/*
 * Declares one callback taking the AbstractActivity and an EventArgs; inherits WfActivityEvent's
 * codes.
 */
package cn.garlelix.workflow.engine.event;

import cn.garlelix.workflow.engine.core.AbstractActivity;

public interface WfActivity2completeEvent extends WfActivityEvent {
	public void onActivity2completeEvent(AbstractActivity actionObj,EventArgs e) ;
}
