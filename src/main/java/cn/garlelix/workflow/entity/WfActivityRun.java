/*
 * JPA entity for a row of T_WF_ACTIVITY_RUN, recording one activity as it runs: its name, state,
 * type, order, business URL, time limit, countersign settings and diagram geometry. Unlike
 * WfActivity it declares no entity relations. The owning process and the referenced activity are
 * plain String columns, so loading a run loads no other entity and those codes are only read and
 * written as text. The key actRSysCode is uuid-generated at save time, and the Long id pair from
 * the base type is not used.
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

/**
 * 实体类流程节点运行与执行，对应表T_WF_ACTIVITY_RUN
 */
@Entity(name = "WfActivityRun")
@Table(name = "T_WF_ACTIVITY_RUN")
public class WfActivityRun extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "ACT_R_SYS_CODE")
	private String actRSysCode;
	
	/**
	 * Stored as a bare code string rather than a relation, so reaching the related rows takes a
	 * separate query on this value; actSysCodeRef below works the same way.
	 */
	@Column(name = "PROC_SYS_CODE")
	private String procSysCode;

	@Column(name = "ACT_SYS_CODE_REF")
	private String actSysCodeRef;

	@Column(name = "ACT_NAME")
	private String actName;

	/**
	 * actState is a nullable Integer with no default, so a new run has a null state until it is
	 * set.
	 */
	@Column(name = "ACT_STATE")
	private Integer actState;

	@Column(name = "ACT_TYPE")
	private Integer actType;
	
	@Column(name = "ACT_ORDER")
	private Integer actOrder;
	
   /**
    *     业务URL
    */
	@Column(name = "BIZ_URL")
	private String bizUrl;

	@Column(name = "PROCTIMELIMIT")
	private Double proctimeLimit;

	/**
	 * Same column names and starting values as the matching WfActivity fields: isCountersign is 0
	 * and the percentage and four image values are 0D on new objects, replaced by the column
	 * values on load.
	 */
	@Column(name = "IS_COUNTERSIGN")
	private Integer isCountersign = 0;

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

	public String getActRSysCode() {
		return actRSysCode;
	}

	public void setActRSysCode(String actRSysCode) {
		this.actRSysCode = actRSysCode;
	}

	public String getProcSysCode() {
		return procSysCode;
	}

	public void setProcSysCode(String procSysCode) {
		this.procSysCode = procSysCode;
	}

	public String getActSysCodeRef() {
		return actSysCodeRef;
	}

	public void setActSysCodeRef(String actSysCodeRef) {
		this.actSysCodeRef = actSysCodeRef;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public Integer getActState() {
		return actState;
	}

	public void setActState(Integer actState) {
		this.actState = actState;
	}

	public Integer getActType() {
		return actType;
	}

	public void setActType(Integer actType) {
		this.actType = actType;
	}

	public Integer getActOrder() {
		return actOrder;
	}

	public void setActOrder(Integer actOrder) {
		this.actOrder = actOrder;
	}

	public String getBizUrl() {
		return bizUrl;
	}

	public void setBizUrl(String bizUrl) {
		this.bizUrl = bizUrl;
	}

	public Double getProctimeLimit() {
		return proctimeLimit;
	}

	public void setProctimeLimit(Double proctimeLimit) {
		this.proctimeLimit = proctimeLimit;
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
	 * Returns null whatever is stored; use getActRSysCode for the row key.
	 */
	@Override
	public Long getId() {
		return null;
	}


	@Override
	public void setId(Long id) {
		
	}

}
