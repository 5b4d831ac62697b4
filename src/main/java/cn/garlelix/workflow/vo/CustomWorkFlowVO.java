package cn.garlelix.workflow.vo;

/**
 * 定制流程VO：发起定制流程（WorkflowEngine.initCustomWorkFlowInstance）和加签
 * （WfProcessRunService.addSign）时由调用者指定的活动与办理人。
 * <p>
 * 现存代码未引用其任何成员，成员由编写 ctorActivityByUsers/addSign 的人补充。
 */
public class CustomWorkFlowVO {

}
