/*
 * Maps one pending task in T_WF_TO_DO_TASK: the user it is for, an optional delegating user, its
 * state, its dates and time limit, and several small integer flags. The class only stores values
 * through plain accessors and derives nothing itself. Its ACT_R_SYS_CODE column has the same name
 * as the one WfTrace maps, so rows in both tables carry that code.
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
* @ClassName: WfToDoTask
* @Description: 待办任务数据表映射实体
 */
@Entity(name="WfToDoTask")
@Table(name = "T_WF_TO_DO_TASK")
public class WfToDoTask extends BaseBusinessObject implements PersistenceObject,Serializable{

	/**
	 * 待办任务唯一标识
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "TASK_SYS_CODE" )  
	private String taskSysCode;
	/**
	 * 任务名称
	 */
	@Column(name = "TASK_NAME" )   
	private String taskName;
	/**
	 * 当前任务节点系统编号
	 */
	@Column(name = "ACT_R_SYS_CODE" )   
	private String actRunSysCode;
	/**
	 * 用于标记那个用户所待办
	 */
	@Column(name = "USER_SYS_CODE" )  
	private String userSysCode;
	/**
	 * 委托人编号，用于标记该待办理任务是由哪个其它人委托过来的
	 */
	@Column(name = "GRANTOR_SYS_CODE" )  
	private String grantorSysCode;
	/**
	 * 任务状态：0：为领取；1：传阅；2：已领取；3：代领取环节的委托任务；
	 */
	@Column(name = "TASK_STATE" )   
	private Integer taskState;
	/**
	 * 任务创建时间
	 */
	@Column(name = "CREATE_DATE" )   
	private Date createDate;
	/**
	 * 任务领取时间
	 */
	@Column(name = "RECEIVE_DATE" )   
	private Date receiveDate;
	/**
	 * 任务时间期限
	 */
	@Column(name = "TIME_LIMIT" )  
	private Double timeLimit;
	/**
	 * 是否限时 0否   1是
	 */
	@Column(name = "Is_LIMIT" )   
	private int isLimit;
	/**
	 * 任务地址
	 */
	@Column(name = "TASK_URL" )  
	private String taskUrl;
	/**
	 * 是否为代理人0，否    1是
	 */
	@Column(name = "IS_AGENT" )   
	private int isAgent;
	/**
	 * 任务完成时间
	 */
	@Column(name = "COMPLETE_DATE" )  
	private Date completeDate;
	/**
	 * 任务是否已经阅览   0：未阅览；1：已阅览；
	 */
	@Column(name = "IS_VIEW" )  
	private int isView;
	/**
	 * 0：未过期；1：过期；2：距离到期时间少于3天：3：距离到期时间少于一天：
	 */
	@Column(name = "IS_EXPIRE" )   
	private int isExpire;
	/**
	 * 代办批量操作状态
	 */
	@Column(name = "TASK_BAT" )   
	private int taskBat;
	/**
	 * The key is a Hibernate "uuid" String that is filled in on save.
	 */
	public String getTaskSysCode() {
		return taskSysCode;
	}
	public void setTaskSysCode(String taskSysCode) {
		this.taskSysCode = taskSysCode;
	}
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public String getUserSysCode() {
		return userSysCode;
	}
	
	
	/**
	 * This value is stored in column ACT_R_SYS_CODE, despite the longer property name.
	 */
	public String getActRunSysCode() {
		return actRunSysCode;
	}
	public void setActRunSysCode(String actRunSysCode) {
		this.actRunSysCode = actRunSysCode;
	}
	public void setUserSysCode(String userSysCode) {
		this.userSysCode = userSysCode;
	}
	public String getGrantorSysCode() {
		return grantorSysCode;
	}
	public void setGrantorSysCode(String grantorSysCode) {
		this.grantorSysCode = grantorSysCode;
	}
	/**
	 * The state is an Integer, so unlike the int flags further down it reads back as null when the
	 * column is empty.
	 */
	public Integer getTaskState() {
		return taskState;
	}
	public void setTaskState(Integer taskState) {
		this.taskState = taskState;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	/**
	 * The receive and complete dates stay null until a caller sets them. Nothing here checks their
	 * order against createDate.
	 */
	public Date getReceiveDate() {
		return receiveDate;
	}
	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}
	
	/**
	 * The limit is a nullable Double. It is stored separately from isLimit, so a limit can be
	 * present while isLimit is 0.
	 */
	public Double getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(Double timeLimit) {
		this.timeLimit = timeLimit;
	}
	/**
	 * isLimit, isAgent, isView, isExpire and taskBat are primitive ints. A new object holds 0 in
	 * each, and a NULL in any of those columns cannot be loaded into them.
	 */
	public int getIsLimit() {
		return isLimit;
	}
	public void setIsLimit(int isLimit) {
		this.isLimit = isLimit;
	}
	public String getTaskUrl() {
		return taskUrl;
	}
	public void setTaskUrl(String taskUrl) {
		this.taskUrl = taskUrl;
	}
	public int getIsAgent() {
		return isAgent;
	}
	public void setIsAgent(int isAgent) {
		this.isAgent = isAgent;
	}
	public Date getCompleteDate() {
		return completeDate;
	}
	public void setCompleteDate(Date completeDate) {
		this.completeDate = completeDate;
	}
	
	public int getIsView() {
		return isView;
	}
	public void setIsView(int isView) {
		this.isView = isView;
	}
	/**
	 * The expiry code is whatever a caller stores. It is not computed here from createDate and
	 * timeLimit, so it stays 0 until set.
	 */
	public int getIsExpire() {
		return isExpire;
	}
	public void setIsExpire(int isExpire) {
		this.isExpire = isExpire;
	}
	public int getTaskBat() {
		return taskBat;
	}
	public void setTaskBat(int taskBat) {
		this.taskBat = taskBat;
	}
	/**
	 * Always returns null because the real key is taskSysCode; setId below does nothing.
	 */
	public Long getId() {
		return null;
	}
	@Override
	public void setId(Long id) {
	}
	
}
