/*
 * Moves a running workflow process to its next state. toSuspend, toTerminate and toComplete each
 * look up the "wfProcessRunServiceFacade" bean, update the stored run instance for sysCode, and
 * then put a new state object on processContext. toComplete also fires the process-complete
 * listener taken from WorkflowEngine.localContext. The other transitions do nothing and return 0.
 * processContext must be bound with setProcessContext before any of the acting transitions, since
 * each of them calls it.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.engine.WorkflowEngine;
import cn.garlelix.workflow.engine.core.WfTaskItemSchedule;
import cn.garlelix.workflow.service.WfProcessRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import org.apache.log4j.Logger;

/**
 * 流程运行中/就绪状态
 *
 */
public class WfProcessRunningState extends WfProcessState {
    Logger logger = Logger.getLogger(WfTaskItemSchedule.class);

    @Override
    public int toStart(String sysCode) {
        return 0;
    }

    @Override
    public int toRun(String sysCode) {
        return 0;
    }

    @Override
    public int toSuspend(String sysCode) {
        // The stored instance is suspended before the state object is swapped. If the service call
        // throws, the process keeps this running state. This is the only method here that returns
        // 1, after a successful suspend.
        WfProcessRunService processRunService = (WfProcessRunService) ServiceBeanFactory
                .getBean("wfProcessRunServiceFacade");
        //流程运行实例挂起更改
        processRunService.suspendProcess(sysCode);
        //修改状态机
        processContext.setProcessState(new WfProcessSuspendState());
        return 1;
    }

    @Override
    public int toResume(String sysCode) {
        return 0;
    }

    @Override
    public int toAbort(String sysCode) {
        return 0;
    }

    @Override
    public int toTerminate(String sysCode) {
        WfProcessRunService processRunService = (WfProcessRunService) ServiceBeanFactory
                .getBean("wfProcessRunServiceFacade");
        //流程运行实例终止
        processRunService.terminalWorkFlow(sysCode);
        processContext.setProcessState(new WfProcessTerminatedState());
        return 0;
    }

    @Override
    public int toComplete(String sysCode) {
        WfProcessRunService processRunService = (WfProcessRunService) ServiceBeanFactory
                .getBean("wfProcessRunServiceFacade");
        //流程运行实例完成
        processRunService.completeWfProcessRun(sysCode);
        processContext.setProcessState(new WfProcessCompletedState());
        //执行流程完成事件
        try {
            // The listener lookup and call both sit inside the try. A null context, a missing
            // listener or a failing listener is only logged, and the completion already saved
            // above is never undone.
            if (WorkflowEngine.localContext.get().getWfProcess2completeEventListener() != null) {
                WorkflowEngine.localContext.get()
                        .getWfProcess2completeEventListener()
                        .onProcess2completeEvent(processContext, null);
            } else {
                logger.error("[工作流]找不到流程完成时的回掉方法");
            }
        } catch (Exception e) {
            logger.error("[工作流]在执行流程完成事件，调用回掉方法出错:" + e.getMessage());
        }
        return 0;
    }

    @Override
    public int toCancel(String sysCode) {
        return 0;
    }

}
