/*
 * Base of the task item state objects. Codes 0 to 4 name create, running, suspend, terminal and
 * completed in the order WfTaskItemStateHelper indexes its array, and each subclass changes its
 * task through taskItemContext.
 */
package cn.garlelix.workflow.engine.state;

import cn.garlelix.workflow.engine.core.AbstractTaskItem;

/**
 * 工作项状态机
 *
 *
 */
public abstract class WfTaskItemState implements IWfTaskItemState {

    public static final int taskitem_create_state = 0;
    public static final int taskitem_running_state = 1;
    public static final int taskitem_suspend_state = 2;
    public static final int taskitem_terminal_state = 3;
    public static final int taskitem_completed_state = 4;


    //定义对任务的引用
    protected AbstractTaskItem taskItemContext;

    public WfTaskItemState setTaskItemContext(AbstractTaskItem taskItemContext) {
        this.taskItemContext = taskItemContext;
        return this;
    }
}
