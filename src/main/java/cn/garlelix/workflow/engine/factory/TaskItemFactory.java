/*
 * Builds WfNormalTaskItem objects, either bare from an activity sys code or from WfToDoTask
 * records fetched through the wfToDoTaskService bean. ctorAbstractTaskItem is the shared mapping:
 * it copies the record's activity run code and task sys code, keeps the record itself, and maps
 * its state through WfTaskItemStateHelper.
 */
package cn.garlelix.workflow.engine.factory;

import cn.garlelix.workflow.engine.core.AbstractTaskItem;
import cn.garlelix.workflow.engine.core.WfNormalTaskItem;
import cn.garlelix.workflow.engine.state.WfTaskItemStateHelper;
import cn.garlelix.workflow.entity.WfToDoTask;
import cn.garlelix.workflow.exception.TaskItemException;
import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class TaskItemFactory {
	
	/**
	 * Makes a fresh item with only the parent code set; nothing is read from storage.
	 */
	public static AbstractTaskItem getAbstractTaskItemByActId(String actSysCode)throws TaskItemException{
		WfNormalTaskItem item=new WfNormalTaskItem();
		item.setParentSysCode(actSysCode);
		return item;
	}
	
	
	public static AbstractTaskItem getAbstractTaskItemById(String id)throws TaskItemException{
		// A null id skips the lookup and falls into the not-found exception below.
		WfToDoTask doTask=id==null?null:getWfToDoTaskService().findById(id);
		if(doTask==null){
			throw new TaskItemException("找不到任务："+id);
		}
		return ctorAbstractTaskItem(doTask);
	}
	
	public static List<AbstractTaskItem> getAbstractTaskItemListByActSysCode(String actSysCode) throws TaskItemException{
		List<WfToDoTask> taskList=getWfToDoTaskService().getActivityRunAllTask(actSysCode);
		// Returns null rather than an empty list when the service yields null or no tasks, so
		// callers must null-check the result.
		if(taskList!=null && taskList.size()>0){
			List<AbstractTaskItem> list=new ArrayList<AbstractTaskItem>(taskList.size());
			for(int i=0;i<taskList.size();i++){
				list.add(ctorAbstractTaskItem(taskList.get(i)));
			}
			return list;
		}else {
			return null;
		}
	}
	
	
	
	
	public static AbstractTaskItem ctorAbstractTaskItem(WfToDoTask doTask) throws TaskItemException{
		WfNormalTaskItem item=new WfNormalTaskItem();
		item.setParentSysCode(doTask.getActRunSysCode());
		item.setSysCode(doTask.getTaskSysCode());
		item.setTaskEntityObj(doTask);
		item.setTaskItemState(WfTaskItemStateHelper.getWfTaskItemState(doTask.getTaskState()));
		
		return item;
	}
	
	private static WfToDoTaskService getWfToDoTaskService(){
		WfToDoTaskService wfToDoTaskService=(WfToDoTaskService)ServiceBeanFactory.getBean("wfToDoTaskService");
		return wfToDoTaskService;
	}
	
	
	
}
