/*
 * Maps one row of T_WF_TRACE, recording one pass through a process step: the process and step
 * codes, start and end times, a state, the handling user and a remark. Every value is set and read
 * through plain accessors, with no logic of its own. Its ACT_R_SYS_CODE column has the same name
 * as the one WfToDoTask maps as actRunSysCode.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 
* @ClassName: WfTrace
* @Description: 流程环节跟踪
 */
@Entity(name="WfTrace")
@Table(name = "T_WF_TRACE")
public class WfTrace extends BaseBusinessObject implements PersistenceObject,Serializable{

	
	/**
	 * 流程环节跟踪唯一标识
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "TRACE_SYS_CODE" ) 
	private String traceSysCode;
	/**
	 * 流程实例编号
	 */
	@Column(name = "PROC_SYS_CODE" )    
	private String procSysCode;
	/**
	 * 任务实例编号引用
	 */
	@Column(name = "ACT_R_SYS_CODE" )  
	private String actRSysCode;
	/**
	 * 活动环节编号
	 */
	@Column(name = "ACT_SYS_CODE" )    
	private String actSysCode;
	/**
	 * 活动环节名称
	 */
	@Column(name = "ACT_NAME" )  
	private String actName;
	/**
	 * 环节开始时间
	 */
	@Column(name = "START_DATE" )    
	private Date startDate;
	/**
	 * 结束时间
	 */
	@Column(name = "END_DATE" )    
	private Date endDate;
	/**
	 * 状态(0为运行)
	 */
	@Column(name = "TRACE_STATE" )   
	private int traceState;
	/**
	 * 办理角色
	 */
	@Column(name = "USER_SYS_CODE" )   
	private String userSysCode;
	/**
	 * 办理人名称
	 */
	@Column(name = "USER_NAME" )   
	private String userName;
	/**
	 * 意见说明
	 */
	@Column(name = "TRACE_REMARK" )   
	private String traceRemark;
	
	/**
	 * The key is generated by Hibernate's "uuid" strategy when the row is first saved.
	 */
	public String getTraceSysCode() {
		return traceSysCode;
	}
	public void setTraceSysCode(String traceSysCode) {
		this.traceSysCode = traceSysCode;
	}
	public String getProcSysCode() {
		return procSysCode;
	}
	public void setProcSysCode(String procSysCode) {
		this.procSysCode = procSysCode;
	}
	
	/**
	 * The property name is abbreviated here, but the column is the same ACT_R_SYS_CODE used by
	 * WfToDoTask.
	 */
	public String getActRSysCode() {
		return actRSysCode;
	}
	public void setActRSysCode(String actRSysCode) {
		this.actRSysCode = actRSysCode;
	}
	public String getActSysCode() {
		return actSysCode;
	}
	public void setActSysCode(String actSysCode) {
		this.actSysCode = actSysCode;
	}
	public String getActName() {
		return actName;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	/**
	 * The end date stays null until set, and no check keeps it after startDate.
	 */
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * The state is a primitive int that starts at 0, which the field comment lists as running. A
	 * trace saved without calling setTraceState is therefore recorded as running.
	 */
	public int getTraceState() {
		return traceState;
	}
	public void setTraceState(int traceState) {
		this.traceState = traceState;
	}
	/**
	 * userSysCode and userName are separate columns. The class does not keep them consistent, so
	 * both must be set together.
	 */
	public String getUserSysCode() {
		return userSysCode;
	}
	public void setUserSysCode(String userSysCode) {
		this.userSysCode = userSysCode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getTraceRemark() {
		return traceRemark;
	}
	public void setTraceRemark(String traceRemark) {
		this.traceRemark = traceRemark;
	}
	
	/**
	 * Always returns null because the key is the String traceSysCode; setId ignores its argument.
	 */
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {
		
		
	}

}
