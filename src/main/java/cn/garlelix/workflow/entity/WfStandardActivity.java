/*
 * Maps a standard activity template to T_WF_STANDARD_ACTIVITY as a flat set of scalar columns.
 * These cover code, name, type, order, description, time limit settings, pre and post conditions,
 * several Integer flags, a route type and an application string. It has no associations, so
 * loading it never triggers further queries. The string key comes from Hibernate's uuid generator
 * on persist.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity(name="WfStandardActivity")
@Table(name="T_WF_STANDARD_ACTIVITY")
public class WfStandardActivity extends BaseBusinessObject implements PersistenceObject,Serializable{
	/**
	 * The Java field activityId maps to STANDARD_ID: JPQL queries use the field name, and native
	 * SQL uses the column name.
	 */
	@Id
	@GeneratedValue(generator="system-uuid")  
	@GenericGenerator(name="system-uuid", strategy="uuid")
	@Column(name = "STANDARD_ID")
	private String activityId;// 标准活动ID
	@Column(name = "ACTIVITY_CODE")
	private String activityCode;// 标准活动编号
	@Column(name = "ACTIVITY_NAME")
	private String activityName;// 活动名称
	@Column(name = "ACTIVITY_TYPE")
	private Integer activityType;// 活动类型
	@Column(name = "ACTIVITY_ORDER")
	private Integer activityOrder;// 活动序号
	@Column(name = "DESCRIPTION")
	private String description;// 描述
	/**
	 * Double wrapper, so an unset limit stays null instead of 0.0.
	 */
	@Column(name = "PROCTIMELIMIT")
	private Double proctimeLimit;// 规定处理时间
	@Column(name = "" )
	private Integer timeLimittype;//时间类型
	/**
	 * The PROCTIMELIMIT_TYPE column is reached through checkType and its accessors, not through
	 * timeLimittype.
	 */
	@Column(name = "PROCTIMELIMIT_TYPE")
	private Integer checkType;// 时间限制类型
	/**
	 * The flags from here on are Integer, not int, so each can be null as well as any numeric
	 * code. Callers comparing them must handle null before unboxing.
	 */
	@Column(name = "IGNOREFLAG")
	private Integer ignoreFlag; // 允许跳转标志
	/**
	 * Pre and post conditions are stored as raw strings, and nothing in this class parses them.
	 */
	@Column(name = "CONDITION_IN")
	private String conditionIn;// 前置条件
	@Column(name = "CONDITION_OUT")
	private String conditionOut; // 后置标志
	@Column(name = "CANCELFLAG")
	private Integer cancelFlag;// 允许撤销标志
	@Column(name = "AUTOEXEC")
	private Integer autoExec; // 自动执行标志
	@Column(name = "INUSE")
	private Integer inUse;// 活动在用标志
	/**
	 * routeType is an Integer code like the flags above. autoExcuteApp is a free string stored as
	 * is in AUTOEXCUTEAPPLICATION.
	 */
	@Column(name = "ROUTE_TYPE")
	private Integer routeType;
	@Column(name = "AUTOEXCUTEAPPLICATION")
	private String autoExcuteApp;
	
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


	/**
	 * The getter order differs from the field order, but JPA reads the field annotations, so
	 * reordering accessors changes no mapping.
	 */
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

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {
	}
}
