package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.exception.WorkflowException;

/**
 * 
 * @ClassName: Subject
 * @Description: 被观察的工作流对象
 */
public interface Subject {
	/**
	 * 登记
	 * @Title: registerObserver
	 * @param observer
	 * @return int
	 */
	 public int registerObserver(Observer observer);

	 /**
	  * 移除
	  * @Title: removeObserver
	  * @param observer
	  * @return int
	  */
	 public int removeObserver(Observer observer);

	 /**
	  * 通知
	  * @Title: notifyObservers
	  * @return int
	  * @throws WorkflowException
	  */
	 public int notifyObservers() throws WorkflowException;
}
