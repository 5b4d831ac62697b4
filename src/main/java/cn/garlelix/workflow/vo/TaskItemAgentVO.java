/*
 * Adds an agent user name to the task display fields inherited from TaskItemVO; the field is
 * package-private.
 */
package cn.garlelix.workflow.vo;

/**
 * 代理办理任务display
 */
public class TaskItemAgentVO extends TaskItemVO {
	
	/**代理人*/
    String agentUserName;

	public String getAgentUserName() {
		return agentUserName;
	}

	public void setAgentUserName(String agentUserName) {
		this.agentUserName = agentUserName;
	}
	
}
