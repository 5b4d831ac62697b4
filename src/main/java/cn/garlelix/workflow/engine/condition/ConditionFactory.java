package cn.garlelix.workflow.engine.condition;

import cn.garlelix.workflow.service.WfJumpConditionRunService;
import cn.garlelix.workflow.service.WfRelationRunDataService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

/**
 * 
 * @ClassName: ConditionFactory
 * @Description: 条件工厂类
 */
public class ConditionFactory {
	
	/**
	 * 
	 * @Title: createCondtion
	 * @param jumpConditionId
	 * @return AbstractConditon
	 */
	public static AbstractConditon createCondtion(String jumpConditionId){
		throw new Error("Unresolved compilation problem: \n\tThe method findById(String) is undefined for the type WfRelationRunDataService\n");
	}

	private static WfJumpConditionRunService getWfJumpConditionRunService() {
		return (WfJumpConditionRunService) ServiceBeanFactory.getBean("wfJumpConditionRunService");
	}

	private static WfRelationRunDataService getWfRelationRunDataService() {
		return (WfRelationRunDataService) ServiceBeanFactory.getBean("wfRelationRunDataService");
	}
}
