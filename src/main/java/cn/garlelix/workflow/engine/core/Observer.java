package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.engine.event.EventArgs;
import cn.garlelix.workflow.exception.WorkflowException;

/**
 * 
 * @ClassName: Observer
 * @Description: 工作流事件观察者
 */
public interface Observer {
	 /**
	  * 更新
	  * @Title: update
	  * @param event
	  * @return int
	  * @throws WorkflowException
	  */
	 public int  update(EventArgs event)  throws WorkflowException;
}
