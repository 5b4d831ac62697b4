package cn.garlelix.workflow.engine.condition;

import java.util.Map;

/**
 * 
 * @ClassName: ICondition
 * @Description: 跳转条件验证接口
 */
public interface ICondition {
	public Boolean  execute(Map wfParams);
}
