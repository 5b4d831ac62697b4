/*
 * Checks whether a jump condition's configured value equals the runtime data value, compared as
 * exact strings.
 */
package cn.garlelix.workflow.engine.condition;

import java.util.Map;

/**
 * 
 * @ClassName: ConditionEqual
 * @Description: 等于的验证
 */
public class ConditionEqual extends AbstractConditon {

	public ConditionEqual(){
		
	}
	@Override
	public Boolean execute(Map wfParams) {
		super.execute(wfParams);
		
		String leftValue= conditionRun.getCondtionOperValue();
		String rightValue=relationRunData == null ? null : relationRunData.getDataValue();
		
		/*
		 * 只验证左值的数据设置
		 */
		if(leftValue!=null){
			// This is a string comparison, so "100" and "100.0" do not match, and a null right
			// value gives false.
			return leftValue.equals(rightValue);
		}
		return false;
	}

}
