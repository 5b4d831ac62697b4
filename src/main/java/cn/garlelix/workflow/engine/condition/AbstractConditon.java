/*
 * Base for jump conditions. It stores the run-time condition and the relation run data through
 * setters, so that execute can test them. Both setters should run before execute.
 */
package cn.garlelix.workflow.engine.condition;

import cn.garlelix.workflow.entity.WfJumpConditionRun;
import cn.garlelix.workflow.entity.WfRelationRunData;

import java.util.Map;

/**
 * 
 * @ClassName: AbstractConditon
 * @Description: 条件验证基类
 */
public abstract class AbstractConditon implements ICondition {
	protected WfJumpConditionRun conditionRun;
	protected WfRelationRunData relationRunData;
	/**
	 * 条件设置
	 * @Title: setConditionRun
	 * @param conditionRun
	 */
	public void setConditionRun(WfJumpConditionRun conditionRun){
		this.conditionRun=conditionRun;
	}
	
	/**
	 * 数据内容设置
	 * @Title: setRelationRunData
	 * @param relationRunData
	 */
	public void setRelationRunData(WfRelationRunData relationRunData){
		this.relationRunData=relationRunData;
	}
	
	@Override
	public Boolean  execute(Map wfParams){
		// The default treats every condition as not met: execute returns false unless a subclass
		// overrides it.
		return false;
	}
}
