package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfProcessRun;

import java.util.Map;

/**
 * @Description 流程改变者就是启动工作流的那个人
 */
public class StartManParticipator extends AbstractParticipator {

	public StartManParticipator(WfParticipatorRun participatorRun) {
		super(participatorRun);
	}

	@Override
	public Map execute(Map wfContextMap) {
		throw new Error("Unresolved compilation problem: \n\tThe method findById(String) is undefined for the type WfProcessRunService\n");
	}

	
	private WfProcessRun getWfProcessRunByActId(String actId){
		throw new Error("Unresolved compilation problem: \n\tThe method find(String, String) is undefined for the type WfProcessRunService\n");
	}
	
	
}
