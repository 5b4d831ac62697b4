/*
 * Base of the process state objects. Codes 0 to 6 name the seven states in the same order that
 * WfProcessStateHepler indexes its array, and every subclass acts on its process through
 * processContext.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.engine.core.AbstractProcess;

/**
 * 工作流程状态机，属性包括
 * 未启动
 * 运行中
 * 暂停
 * 终止
 * 异常终止
 * 完成
 * 取消
 */
public abstract class WfProcessState implements IWfState {
    public static final int process_notstart_state=0;
    public static final int process_running_state = 1;
    public static final int process_suspend_state = 2;
    public static final int process_terminal_state = 3;
    public static final int process_abort_state = 4;
    public static final int process_completed_state=5;
    public static final int process_cancel_state=6;


    //定义工作流环境
    protected AbstractProcess processContext;

    public  WfProcessState setProcessContext(AbstractProcess processContext) {
        this.processContext = processContext;
        return this;
    }

    abstract int toCancel(String sysCode);
}
