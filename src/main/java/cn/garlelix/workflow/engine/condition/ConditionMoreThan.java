/*
 * Checks whether the runtime data value is numerically greater than the configured value.
 */
package cn.garlelix.workflow.engine.condition;

import java.math.BigDecimal;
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
		String rightValue=this.relationRunData == null ? null : this.relationRunData.getDataValue();
		/*
		 * 流程变量的值大于条件设置的值
		 */
		if(leftValue!=null && rightValue!=null){
			// Values are compared as BigDecimal, so "10.5" against a configured "10" gives true
			// and "10.0" against "10" gives false. A value that is not a number makes the
			// constructor throw NumberFormatException.
			return new BigDecimal(rightValue).compareTo(new BigDecimal(leftValue))>0;
		}
		return false;
	}

	
}
