/*
 * Declares one callback taking the AbstractProcess and an EventArgs; inherits WfProcessEvent's
 * codes.
 */
package cn.garlelix.workflow.engine.event;

import cn.garlelix.workflow.engine.core.AbstractProcess;

public interface WfProcess2completeEvent extends WfProcessEvent {
	public void onProcess2completeEvent(AbstractProcess actionObj,EventArgs e) ;
}
