package cn.garlelix.workflow.engine.condition;

import java.util.Map;

/**
 * 
 * @ClassName: ConditionMoreThan
 * @Description: 大于验证
 */
public class ConditionMoreThan extends AbstractConditon {

	public ConditionMoreThan(){
		
	}
	@Override
	public Boolean execute(Map wfParams) {
		super.execute(wfParams);
		
		String leftValue= this.conditionRun.getCondtionOperValue();
		String rightValue=this.relationRunData.getDataValue();
		return false;
	}

	
}
