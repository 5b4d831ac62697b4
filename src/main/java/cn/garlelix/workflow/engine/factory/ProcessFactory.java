/*
 * Builds WfLocalMainProcess objects from WfProcessRun records obtained through the
 * wfProcessRunService bean. Each public method loads or fetches a record, then copies only its sys
 * code and its stored state, mapped through WfProcessStateHepler, into a new process object. The
 * service is looked up afresh on every call, and any failure in that lookup is reported as a
 * ProcessFactoryException.
 */
package cn.garlelix.workflow.engine.factory;

import cn.garlelix.workflow.engine.core.AbstractProcess;
import cn.garlelix.workflow.engine.core.WfLocalMainProcess;
import cn.garlelix.workflow.engine.state.WfProcessStateHepler;
import cn.garlelix.workflow.entity.WfProcessRun;
import cn.garlelix.workflow.exception.ProcessException;
import cn.garlelix.workflow.exception.ProcessFactoryException;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.vo.CustomWorkFlowVO;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

public class ProcessFactory {
	/**
	 * 创建流程
	 * */
	public static WfLocalMainProcess createLocalMainProcess(String wfId,
			String wfMenuId,String wfMenuName,String applyUserId,String applyUserName) throws ProcessFactoryException, ProcessException{		
		// Creating and loading the record is left to the service; only the returned record's sys
		// code and state are used below.
		WfProcessRun entiProc=getWfProcessRunService().loadProcessAndActivity(wfId, wfMenuId, wfMenuName, applyUserId, applyUserName);
		WfLocalMainProcess wlm=new WfLocalMainProcess();
		wlm.setSysCode(entiProc.getProcSysCode());		
		wlm.setProcessState(WfProcessStateHepler.getWfProcessState(entiProc.getProcState()));		
		return wlm;
	}
	
	/**
	 * Same steps as the five-argument form, except customWorkFlowVO is passed through to the
	 * service's loading call.
	 */
	public static WfLocalMainProcess createLocalMainProcess(String wfId,
			String wfMenuId,String wfMenuName,String applyUserId,String applyUserName, CustomWorkFlowVO customWorkFlowVO) throws ProcessFactoryException, ProcessException{
		WfProcessRun entiProc=getWfProcessRunService().loadProcessAndActivity(wfId, wfMenuId, wfMenuName, applyUserId, applyUserName, customWorkFlowVO);
		WfLocalMainProcess wlm=new WfLocalMainProcess();
		wlm.setSysCode(entiProc.getProcSysCode());		
		wlm.setProcessState(WfProcessStateHepler.getWfProcessState(entiProc.getProcState()));		
		return wlm;
	}
	
	
	/**
	 * Unlike the creating forms, this reads an existing record by id and throws
	 * ProcessFactoryException naming the id when none is found.
	 */
	public static AbstractProcess getCurrProcess(String currProcRunSyscode) throws ProcessFactoryException, ProcessException{
		WfProcessRun entiProc=getWfProcessRunService().findById(currProcRunSyscode);
		if(entiProc==null){
			throw new ProcessFactoryException("找不到流程实例："+currProcRunSyscode);
		}
		WfLocalMainProcess wlm=new WfLocalMainProcess();
		wlm.setSysCode(entiProc.getProcSysCode());
		wlm.setProcessState(WfProcessStateHepler.getWfProcessState(entiProc.getProcState()));
		return wlm;
	}	
	

	/**
	 * Catches any Exception from the bean lookup or the cast, so a missing bean and a bean of the
	 * wrong type both end as the same ProcessFactoryException.
	 */
	private static WfProcessRunService getWfProcessRunService() throws ProcessFactoryException{
		try {
			WfProcessRunService processRunService=(WfProcessRunService)ServiceBeanFactory.getBean("wfProcessRunService");
			return processRunService;
		} catch (Exception e) {
			throw new ProcessFactoryException("获取进程service类出现异常");
		}		
	}
	
}
