/*
 * Declares one callback taking the AbstractProcess and an EventArgs; inherits WfProcessEvent's
 * codes.
 */
package cn.garlelix.workflow.engine.event;

import cn.garlelix.workflow.engine.core.AbstractProcess;

public interface WfProcess2suspendEvent extends WfProcessEvent {
	public void onProcess2suspendEvent(AbstractProcess actionObj,EventArgs e) ;
}
