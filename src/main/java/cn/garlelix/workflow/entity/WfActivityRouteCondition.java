/*
 * JPA entity for a row of T_WF_ROUTECONDITION. It links a current activity to a forward activity,
 * a back activity and a WfWorkFlow through four lazy many-to-one joins, and adds a jump type, a
 * condition string and a return-value string. The uuid-generated routeConditionId is the key, and
 * the inherited Long id is not used. Nothing here evaluates the condition; the class only carries
 * the stored values.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity(name = "WfActivityRouteCondition")
@Table(name = "T_WF_ROUTECONDITION")
public class WfActivityRouteCondition extends BaseBusinessObject implements
		PersistenceObject, Serializable {

	/**
	 * Fixed at 1L so serialized instances stay readable after recompiling, whereas the other
	 * entities here let the JVM compute the value.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "ROUTE_CONDITION_ID")
	private String routeConditionId;

	/**
	 * Holds the WfActivity entity joined on CURACTIVITY_ID, not an id string; forwardActivityId
	 * and backActivityId below are likewise entities.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CURACTIVITY_ID")
	private WfActivity activityId;

	@Column(name = "ROUTE_JUMPTYPE")
	private Integer routeJumpType;

	/**
	 * Joins the FLOW_ID column to WfWorkFlow and is fetched lazily, like the three activity links.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "FLOW_ID")
	private WfWorkFlow subflowid;

	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "FORWORDACTIVITYID")
	private WfActivity forwardActivityId;

	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "BACKACTIVITYID")
	private WfActivity backActivityId;

	@Column(name = "ROUTECONDITION")
	private String routecondition;

	@Column(name = "RETURNVALUE")
	private String returnvalue;

	public String getRouteConditionId() {
		return routeConditionId;
	}

	public void setRouteConditionId(String routeConditionId) {
		this.routeConditionId = routeConditionId;
	}

	public WfActivity getActivityId() {
		return activityId;
	}

	public void setActivityId(WfActivity activityId) {
		this.activityId = activityId;
	}

	public Integer getRouteJumpType() {
		return routeJumpType;
	}

	public void setRouteJumpType(Integer routeJumpType) {
		this.routeJumpType = routeJumpType;
	}

	public WfWorkFlow getSubflowid() {
		return subflowid;
	}

	public void setSubflowid(WfWorkFlow subflowid) {
		this.subflowid = subflowid;
	}

	public WfActivity getForwardActivityId() {
		return forwardActivityId;
	}

	public void setForwardActivityId(WfActivity forwardActivityId) {
		this.forwardActivityId = forwardActivityId;
	}

	public WfActivity getBackActivityId() {
		return backActivityId;
	}

	public void setBackActivityId(WfActivity backActivityId) {
		this.backActivityId = backActivityId;
	}

	public String getRoutecondition() {
		return routecondition;
	}

	public void setRoutecondition(String routecondition) {
		this.routecondition = routecondition;
	}

	public String getReturnvalue() {
		return returnvalue;
	}

	public void setReturnvalue(String returnvalue) {
		this.returnvalue = returnvalue;
	}

	/**
	 * Static accessor that exposes the serialization constant; it is not a persistent property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Always null; routeConditionId is the key.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

}
