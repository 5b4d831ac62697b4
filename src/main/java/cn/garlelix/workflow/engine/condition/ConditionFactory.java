/*
 * Builds the condition object for one transition run. It loads the transition's jump conditions
 * and the relation data they point to, and picks the comparison class from the operator.
 */
package cn.garlelix.workflow.engine.condition;

import cn.garlelix.workflow.entity.WfJumpConditionRun;
import cn.garlelix.workflow.service.WfJumpConditionRunService;
import cn.garlelix.workflow.service.WfRelationRunDataService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.List;

/**
 * 
 * @ClassName: ConditionFactory
 * @Description: 条件工厂类
 */
public class ConditionFactory {
	
	/**
	 * 
	 * @Title: createCondtion
	 * @param tranRunSysCode
	 * @return AbstractConditon
	 */
	public static AbstractConditon createCondtion(String tranRunSysCode){
		// 调用者传入流转实例编号，取其条件；操作符为 > 时是大于，否则为等于；流转没有条件时不成立
		List<WfJumpConditionRun> conditionRuns = getWfJumpConditionRunService().getJumpConditionRunByTranSysCode(tranRunSysCode);
		if (conditionRuns == null || conditionRuns.isEmpty()) {
			return new AbstractConditon() {};
		}
		// Only the first condition in the list is used; any further ones are ignored.
		WfJumpConditionRun conditionRun = conditionRuns.get(0);
		// Any operator other than the exact string ">", including null, selects the equality
		// check.
		AbstractConditon condition = ">".equals(conditionRun.getCondtionOper()) ? new ConditionMoreThan() : new ConditionEqual();
		condition.setConditionRun(conditionRun);
		// Relation data is looked up only when a relation code is set. Otherwise the condition
		// receives null, which both comparison classes treat as not met.
		condition.setRelationRunData(conditionRun.getRelationSysCode() == null ? null
				: getWfRelationRunDataService().findById(conditionRun.getRelationSysCode()));
		return condition;
	}

	/**
	 * Both service beans are fetched from the bean factory on every call rather than cached.
	 */
	private static WfJumpConditionRunService getWfJumpConditionRunService() {
		return (WfJumpConditionRunService) ServiceBeanFactory.getBean("wfJumpConditionRunService");
	}

	private static WfRelationRunDataService getWfRelationRunDataService() {
		return (WfRelationRunDataService) ServiceBeanFactory.getBean("wfRelationRunDataService");
	}
}
