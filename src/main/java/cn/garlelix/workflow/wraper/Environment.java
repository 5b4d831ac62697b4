/*
 * Wraps a JDBC connection and a servlet request for workflow code. Request parameters supply the
 * workflow, activity, process, task and instance ids, and the session supplies the current user.
 * The connection is meant to be driven as beginTransaction, then commitConnection or
 * rollbackConnection, then closeConnection.
 */
package cn.garlelix.workflow.wraper;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class Environment {
	
	private Connection workflowConnection;
	private HttpServletRequest workflowRequst;
	
	public Environment(Connection workflowConnection, HttpServletRequest workflowRequst) {
		this.workflowConnection = workflowConnection;
		this.workflowRequst = workflowRequst;
	}
	
	
	/**
	 * The connection stays null until beginTransaction assigns one.
	 */
	public Environment(HttpServletRequest workflowRequst) {
		this.workflowRequst = workflowRequst;
	}

	public void beginTransaction() throws SQLException{
		if(workflowConnection == null || workflowConnection.isClosed())
			workflowConnection = getConnection();
		// Turning auto-commit off is what enables commitConnection and rollbackConnection, since
		// both do nothing while auto-commit is on.
		workflowConnection.setAutoCommit(false);
	}

	public void closeConnection() throws SQLException{
		// Closing only an open connection makes repeated calls harmless.
		if(workflowConnection != null && !workflowConnection.isClosed())
			workflowConnection.close();
	}

	public void commitConnection() throws SQLException{
		if(workflowConnection != null && !workflowConnection.getAutoCommit())
			workflowConnection.commit();
	}

	public void rollbackConnection() throws SQLException{
		if(workflowConnection != null && !workflowConnection.getAutoCommit())
			workflowConnection.rollback();
	}


	
	/**
	 * getSession(false) avoids creating a session. The result is null when there is no request, no
	 * session, or a missing or empty userId.
	 */
	public String getCurrentUserGrantor() {
		String localUser = null;
		String userId;
		HttpSession session;
		if(workflowRequst!= null 
				&& (session = workflowRequst.getSession(false)) != null
				&& (userId=(String)session.getAttribute("userId"))!=null 
				&& !userId.equals("")){
			localUser = userId;
		}
		return localUser;
	}
	
	public String getWorkflowId(){
		// Unlike getCurrentUserGrantor, these getters do not check for a null request.
		return workflowRequst.getParameter(WorkflowContext.wf_context_workflow_id);
	}
	
	public String getActivityId(){
		return workflowRequst.getParameter(WorkflowContext.wf_context_activity_id);
	}
	
	public String getInstanceId(){
		return workflowRequst.getParameter("instanceId");
	}
	
	public String getProcessId(){
		return workflowRequst.getParameter(WorkflowContext.wf_context_process_id);
	}
	
	public String getTaskId(){
		return workflowRequst.getParameter(WorkflowContext.wf_context_task_id);
	}
	private Connection getConnection(){
		return workflowConnection;
	}


	public HttpServletRequest getWorkflowRequst() {
		return workflowRequst;
	}
	
}
