/*
 * Pairs one activity id with an array of user ids. The setter stores the array reference as given
 * and the getter returns that same reference. A caller that changes the array after setting it
 * therefore changes what this VO holds.
 */
package cn.garlelix.workflow.vo;

/**
 * 定制流程VO：发起定制流程（WorkflowEngine.initCustomWorkFlowInstance）和加签
 * （WfProcessRunService.addSign）时由调用者指定的活动与办理人。
 * <p>
 * activityId 为流程定义中的活动编号，userIds 为调用者为该活动选定的办理人（用户编号），
 * 取代该活动定义的参与者。
 */
public class CustomWorkFlowVO {

	private String activityId;

	private String[] userIds;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String[] getUserIds() {
		return userIds;
	}

	public void setUserIds(String[] userIds) {
		this.userIds = userIds;
	}
}
