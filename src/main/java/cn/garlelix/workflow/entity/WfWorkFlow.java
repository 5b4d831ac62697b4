/*
 * Maps one process definition in T_WF_WORKFLOW, with its code, type, priority, time limit,
 * template flag, version and owning department. Several fields carry initial values, so a new
 * instance saved without setters still writes a priority, a time unit, a template flag and a
 * version number. The activities that belong to it are loaded eagerly through the inverse side of
 * a relation owned by WfActivity.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.struts2.json.annotations.JSON;
import org.hibernate.annotations.GenericGenerator;

@Entity(name = "WfWorkFlow")
@Table(name = "T_WF_WORKFLOW")
public class WfWorkFlow extends BaseBusinessObject implements
		PersistenceObject, Serializable

{

	/**
	 * The key is a Hibernate "uuid" String that is filled in on save. It is separate from
	 * workflowCode, which is an ordinary column.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "WF_ID")
	private String workflowId;

	@Column(name = "WF_CODE")
	private String workflowCode;

	/**
	 * typeId is a plain String column, not a mapped relation, so no type entity is loaded with the
	 * workflow.
	 */
	@Column(name = "WF_TYPE_ID")
	private String typeId;

	@Column(name = "WF_NAME")
	private String workflowName;

	@Column(name = "WF_DESC")
	private String workflowDesc;

	/**
	 * 优先级 3：一般 2：重要 1：紧急
	 */
	@Column(name = "WF_PRIORITY")
	private Integer workflowPriority = 2;

	/**
	 * The creation time and creator are set only by callers; no value is filled in automatically.
	 */
	@Column(name = "WF_CREATTIME")
	private Date workflowCreatTime;

	@Column(name = "WF_CREATOR")
	private String workflowCreator;

	/**
	 * 流程限制完成时限
	 */
	@Column(name = "WORKFLOWTIMELIMIT")
	private Double workflowtimeLimit;
	
	/**
	 * 时限类型 0： 秒 1：分钟 2：小时 3：天
	 */
	@Column(name = "TIMELIMIT_TYPE")
	private Integer timeLimittype  = 1;
	
	/**
	 * 0:正式流程  1:流程模板  
	 */
	@Column(name = "IsModel")
	private Integer isModel  = 0;
	
	/**
	 * 版本号
	 */
	@Column(name = "VERSION_NUM")
	private Integer versionNum  = 0;

	/**
	 * This is the inverse side of the relation, keyed by the workFlow property in WfActivity.
	 * Adding to this set alone does not write the link; that side must be set. EAGER fetching
	 * loads all activities with every workflow, and the empty HashSet keeps the getter from
	 * returning null before loading.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "workFlow")
	Set<WfActivity> activitySet = new HashSet<WfActivity>(0);
	
	@Column(name = "BelongDepartCode")
	private String belongDepartCode;
	
	@Column(name = "BelongDepartName")
	private String belongDepartName;
	
	public String getWorkflowId() {
		return workflowId;
	}

	public void setWorkflowId(String workflowId) {
		this.workflowId = workflowId;
	}

	public String getWorkflowCode() {
		return workflowCode;
	}

	public void setWorkflowCode(String workflowCode) {
		this.workflowCode = workflowCode;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getWorkflowName() {
		return workflowName;
	}

	public void setWorkflowName(String workflowName) {
		this.workflowName = workflowName;
	}

	public String getWorkflowDesc() {
		return workflowDesc;
	}

	public void setWorkflowDesc(String workflowDesc) {
		this.workflowDesc = workflowDesc;
	}

	public Integer getWorkflowPriority() {
		return workflowPriority;
	}

	public void setWorkflowPriority(Integer workflowPriority) {
		this.workflowPriority = workflowPriority;
	}

	public Date getWorkflowCreatTime() {
		return workflowCreatTime;
	}

	public void setWorkflowCreatTime(Date workflowCreatTime) {
		this.workflowCreatTime = workflowCreatTime;
	}

	public String getWorkflowCreator() {
		return workflowCreator;
	}

	public void setWorkflowCreator(String workflowCreator) {
		this.workflowCreator = workflowCreator;
	}

	/**
	 * Struts2 JSON serialization skips this getter, so JSON output of a workflow leaves out its
	 * activities.
	 */
	@JSON(serialize = false)
	public Set<WfActivity> getActivitySet() {
		return activitySet;
	}

	public void setActivitySet(Set<WfActivity> activitySet) {
		this.activitySet = activitySet;
	}

	

	public Double getWorkflowtimeLimit() {
		return workflowtimeLimit;
	}

	public void setWorkflowtimeLimit(Double workflowtimeLimit) {
		this.workflowtimeLimit = workflowtimeLimit;
	}

	public Integer getIsModel() {
		return isModel;
	}

	public void setIsModel(Integer isModel) {
		this.isModel = isModel;
	}


	/**
	 * The time unit starts at 1 (minutes, per the field comment). A workflowtimeLimit of 30 with
	 * no unit set therefore reads as 30 minutes.
	 */
	public Integer getTimeLimittype() {
		return timeLimittype;
	}

	public void setTimeLimittype(Integer timeLimittype) {
		this.timeLimittype = timeLimittype;
	}
	/**
	 * The department code and name are independent columns, with no lookup linking them.
	 */
	public String getBelongDepartCode() {
		return belongDepartCode;
	}

	public void setBelongDepartCode(String belongDepartCode) {
		this.belongDepartCode = belongDepartCode;
	}

	public String getBelongDepartName() {
		return belongDepartName;
	}

	public void setBelongDepartName(String belongDepartName) {
		this.belongDepartName = belongDepartName;
	}

	/**
	 * The version starts at 0. Nothing here increments it, so callers must set each new number.
	 */
	public Integer getVersionNum() {
		return versionNum;
	}

	public void setVersionNum(Integer versionNum) {
		this.versionNum = versionNum;
	}


	/**
	 * Always returns null because the key is workflowId; setId below is empty.
	 */
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}
}
