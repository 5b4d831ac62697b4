/*
 * Carries one jump condition's data, together with the system code and name of its linked
 * transition, as a serializable value object. The static factory copies same-named properties from
 * the entity, then fills the two transition fields from the entity's transition object, so those
 * two values come only from that object.
 */
package cn.garlelix.workflow.vo;

import cn.garlelix.workflow.entity.WfJumpCondition;

import java.io.Serializable;

import org.springframework.beans.BeanUtils;

public class WfJumpConditionVo implements Serializable {

	/**
	 * Field and accessor names must match the entity's property names for the factory's bean copy
	 * to fill them; renaming one here leaves it null after conversion, with no error raised.
	 */
	private String conditionId;
	private String condtionCNName;
	private Integer condtionType;
	private String condtionVarId;
	private String condtionOper;
	private String condtionOperValue;
	private Integer condtionMutiType;
	private String tranSysCode;
	private String tranName;

	public String getConditionId() {
		return this.conditionId;
	}

	public void setConditionId(String conditionId) {
		this.conditionId = conditionId;
	}

	public String getCondtionCNName() {
		return this.condtionCNName;
	}

	public void setCondtionCNName(String condtionCNName) {
		this.condtionCNName = condtionCNName;
	}

	public Integer getCondtionType() {
		return this.condtionType;
	}

	public void setCondtionType(Integer condtionType) {
		this.condtionType = condtionType;
	}

	public String getCondtionVarId() {
		return this.condtionVarId;
	}

	public void setCondtionVarId(String condtionVarId) {
		this.condtionVarId = condtionVarId;
	}

	public String getCondtionOper() {
		return this.condtionOper;
	}

	public void setCondtionOper(String condtionOper) {
		this.condtionOper = condtionOper;
	}

	public String getCondtionOperValue() {
		return this.condtionOperValue;
	}

	public void setCondtionOperValue(String condtionOperValue) {
		this.condtionOperValue = condtionOperValue;
	}

	public Integer getCondtionMutiType() {
		return this.condtionMutiType;
	}

	public void setCondtionMutiType(Integer condtionMutiType) {
		this.condtionMutiType = condtionMutiType;
	}

	public String getTranSysCode() {
		return this.tranSysCode;
	}

	public void setTranSysCode(String tranSysCode) {
		this.tranSysCode = tranSysCode;
	}

	public String getTranName() {
		return this.tranName;
	}

	public void setTranName(String tranName) {
		this.tranName = tranName;
	}

	
	public  static WfJumpConditionVo makeWfJumpConditionVo(WfJumpCondition jumpCondition){
		WfJumpConditionVo vo = new WfJumpConditionVo();
		// Copies each property that is readable on the entity and writable here, matched by name;
		// the two transition fields are excluded so that they are set only from the linked
		// transition below. A null entity makes this call throw.
		BeanUtils.copyProperties(jumpCondition, vo, new String[] { "tranSysCode","tranName" });
		// Without a linked transition, both transition fields stay null.
		if (jumpCondition.getActTran() != null) {
			vo.setTranSysCode(jumpCondition.getActTran().getTranSysCode());
			vo.setTranName(jumpCondition.getActTran().getTranName());
		}
		return vo;
	}
}
