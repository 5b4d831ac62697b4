/*
 * JPA entity mapping one row of T_WF_ACTIVITY, a workflow node, with its settings, its diagram
 * geometry and its links to a flow, a work tache and the participators and work tabs that point
 * back at it. The String activityId is the real key and is filled by Hibernate's uuid generator on
 * insert; the Long getId/setId pair from the base type is not used. Because @Id sits on a field,
 * the persistence provider reads and writes the fields directly. Several numeric flags start with
 * defaults that apply only to objects built with new.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.struts2.json.annotations.JSON;
import org.hibernate.annotations.GenericGenerator;

/**
 * 实体类节点对应表T_WF_ACTIVITY
 */
@Entity(name = "WfActivity")
@Table(name = "T_WF_ACTIVITY")
public class WfActivity extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	/**
	 * Hibernate's uuid strategy assigns this value at save time, so a new activity has a null id
	 * until it is persisted or flushed.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "ACTIVITY_ID")
	private String activityId;

	@Column(name = "ACTIVITY_CODE")
	private String activityCode;

	@Column(name = "ACTIVITY_NAME")
	private String activityName;

	@Column(name = "ACTIVITY_TYPE")
	private Integer activityType;

	/**
	 * Loaded eagerly, so fetching any activity also fetches its WfWorkFlow through the WF_ID
	 * foreign key; the other relations wait until first access.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "WF_ID")
	private WfWorkFlow workFlow;

	@Column(name = "ACTIVITY_ORDER")
	private Integer activityOrder;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "PROCTIMELIMIT")
	private Double proctimeLimit;

	/**
	 * This default and the others on the initialized fields hold only for new objects; when a row
	 * is loaded the column value replaces them, and a NULL column yields null here rather than 0.
	 */
	@Column(name = "PROCTIMELIMIT_TYPE")
	private Integer timeLimittype = 0;

	@Column(name = "CHECKTYPE")
	private Integer checkType;

	@Column(name = "IGNOREFLAG")
	private Integer ignoreFlag = 0;

	@Column(name = "CONDITION_IN")
	private String conditionIn;

	@Column(name = "CONDITION_OUT")
	private String conditionOut;

	@Column(name = "CANCELFLAG")
	private Integer cancelFlag;

	@Column(name = "AUTOEXEC")
	private Integer autoExec = 0;

	/**
	 * A new activity starts with inUse set to 1, unlike the other flags, which start at 0.
	 */
	@Column(name = "INUSE")
	private Integer inUse = 1;

	@Column(name = "ROUTE_TYPE")
	private Integer routeType;

	@Column(name = "AUTOEXCUTEAPPLICATION")
	private String autoExcuteApp;

	@Column(name = "IS_COUNTERSIGN")
	private Integer isCountersign = 0;

	/**
	 * countersignPercent starts at 0D alongside isCountersign 0; nothing here checks that the two
	 * agree or keeps the percentage within a range.
	 */
	@Column(name = "COUNTERSIGN_PERCENT")
	private Double countersignPercent = 0D;

	@Column(name = "IMGX")
	private Double imgX = 0D;

	@Column(name = "IMGY")
	private Double imgY = 0D;

	@Column(name = "IMGWEIGHT")
	private Double imgWeight = 0D;

	@Column(name = "IMGHIGHT")
	private Double imgHight = 0D;

	/**
	 * Inverse side of the relation: WfParticipator's activityId property owns the foreign key, so
	 * changing this set alone does not change the database; the work-tab set below is owned the
	 * same way by WfActivityworkTab's activity property.
	 */
	@OneToMany(mappedBy = "activityId", fetch = FetchType.LAZY)
	Set<WfParticipator> wfparticipatorSet = new HashSet<WfParticipator>(0);

	@OneToMany(mappedBy = "activity", fetch = FetchType.LAZY)
	Set<WfActivityworkTab> wfActivityworkTabSet = new HashSet<WfActivityworkTab>(0);

	/**
	 * Lazy many-to-one through the TACHE_ID column; the WfWorkTache is fetched on first access,
	 * which needs an open persistence session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "TACHE_ID")
	private WfWorkTache wfWorkTache;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityCode() {
		return activityCode;
	}

	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public WfWorkFlow getWorkFlow() {
		return workFlow;
	}

	public void setWorkFlow(WfWorkFlow workFlow) {
		this.workFlow = workFlow;
	}

	public Integer getActivityOrder() {
		return activityOrder;
	}

	public void setActivityOrder(Integer activityOrder) {
		this.activityOrder = activityOrder;
	}

	public Integer getActivityType() {
		return activityType;
	}

	public void setActivityType(Integer activityType) {
		this.activityType = activityType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Double getProctimeLimit() {
		return proctimeLimit;
	}

	public void setProctimeLimit(Double proctimeLimit) {
		this.proctimeLimit = proctimeLimit;
	}

	public Integer getCheckType() {
		return checkType;
	}

	public void setCheckType(Integer checkType) {
		this.checkType = checkType;
	}

	public Integer getIgnoreFlag() {
		return ignoreFlag;
	}

	public void setIgnoreFlag(Integer ignoreFlag) {
		this.ignoreFlag = ignoreFlag;
	}

	public String getConditionIn() {
		return conditionIn;
	}

	public void setConditionIn(String conditionIn) {
		this.conditionIn = conditionIn;
	}

	public String getConditionOut() {
		return conditionOut;
	}

	public void setConditionOut(String conditionOut) {
		this.conditionOut = conditionOut;
	}

	public Integer getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(Integer cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public Integer getAutoExec() {
		return autoExec;
	}

	public void setAutoExec(Integer autoExec) {
		this.autoExec = autoExec;
	}

	public Integer getInUse() {
		return inUse;
	}

	public void setInUse(Integer inUse) {
		this.inUse = inUse;
	}

	public Integer getTimeLimittype() {
		return timeLimittype;
	}

	public void setTimeLimittype(Integer timeLimittype) {
		this.timeLimittype = timeLimittype;
	}

	public Integer getRouteType() {
		return routeType;
	}

	public void setRouteType(Integer routeType) {
		this.routeType = routeType;
	}

	public String getAutoExcuteApp() {
		return autoExcuteApp;
	}

	public void setAutoExcuteApp(String autoExcuteApp) {
		this.autoExcuteApp = autoExcuteApp;
	}

	/**
	 * Excluded from the Struts2 JSON result, so serializing an activity does not walk into the
	 * lazy participator set; the work-tab set getter carries no such exclusion.
	 */
	@JSON(serialize=false)
	public Set<WfParticipator> getWfparticipatorSet() {
		return wfparticipatorSet;
	}

	public void setWfparticipatorSet(Set<WfParticipator> wfparticipatorSet) {
		this.wfparticipatorSet = wfparticipatorSet;
	}

	public Set<WfActivityworkTab> getWfActivityworkTabSet() {
		return wfActivityworkTabSet;
	}

	public void setWfActivityworkTabSet(
			Set<WfActivityworkTab> wfActivityworkTabSet) {
		this.wfActivityworkTabSet = wfActivityworkTabSet;
	}

	public Integer getIsCountersign() {
		return isCountersign;
	}

	public void setIsCountersign(Integer isCountersign) {
		this.isCountersign = isCountersign;
	}

	public Double getCountersignPercent() {
		return countersignPercent;
	}

	public void setCountersignPercent(Double countersignPercent) {
		this.countersignPercent = countersignPercent;
	}

	public Double getImgX() {
		return imgX;
	}

	public void setImgX(Double imgX) {
		this.imgX = imgX;
	}

	public Double getImgY() {
		return imgY;
	}

	public void setImgY(Double imgY) {
		this.imgY = imgY;
	}

	public Double getImgWeight() {
		return imgWeight;
	}

	public void setImgWeight(Double imgWeight) {
		this.imgWeight = imgWeight;
	}

	public Double getImgHight() {
		return imgHight;
	}

	public void setImgHight(Double imgHight) {
		this.imgHight = imgHight;
	}

	/**
	 * Always returns null, and setId below discards its argument; callers needing the key must use
	 * getActivityId.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
