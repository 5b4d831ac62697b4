package cn.garlelix.workflow.vo;

import cn.garlelix.workflow.entity.WfActivityTran;

import java.io.Serializable;

import org.springframework.beans.BeanUtils;

/**
 * VO类：流程活动转移VO
 */
public class WfAtitivityTranVo implements Serializable {

	// Fields
	/** 系统编号 */
	private String tranSysCode;

	/** 工作流编号 */
	private String workFlowid;

	/** 转移名称 */
	private String tranName;

	/** 转移类型 */
	private String tranType;

	/** 转移状态 */
	private Integer tranState = 1;

	/** 转移起始活动 */
	private String tranActFrom;

	/** 转移起始活动name */
	private String tranActFromName;

	/** 转移当前活动 */
	private String tranCurrAct;

	/** 转移当前活动name */
	private String tranCurrActName;

	/** 转移目标活动 */
	private String tranActTo;

	/** 转移目标活动name */
	private String tranActToName;

	/**
	 * @return the tranSysCode
	 */
	public String getTranSysCode() {
		return tranSysCode;
	}

	/**
	 * @param tranSysCode
	 *            the tranSysCode to set
	 */
	public void setTranSysCode(String tranSysCode) {
		this.tranSysCode = tranSysCode;
	}

	/**
	 * @return the workFlowid
	 */
	public String getWorkFlowid() {
		return workFlowid;
	}

	/**
	 * @param workFlowid
	 *            the workFlowid to set
	 */
	public void setWorkFlowid(String workFlowid) {
		this.workFlowid = workFlowid;
	}

	/**
	 * @return the tranName
	 */
	public String getTranName() {
		return tranName;
	}

	/**
	 * @param tranName
	 *            the tranName to set
	 */
	public void setTranName(String tranName) {
		this.tranName = tranName;
	}

	/**
	 * @return the tranType
	 */
	public String getTranType() {
		return tranType;
	}

	/**
	 * @param tranType
	 *            the tranType to set
	 */
	public void setTranType(String tranType) {
		this.tranType = tranType;
	}

	/**
	 * @return the tranState
	 */
	public Integer getTranState() {
		return tranState;
	}

	/**
	 * @param tranState
	 *            the tranState to set
	 */
	public void setTranState(Integer tranState) {
		this.tranState = tranState;
	}

	/**
	 * @return the tranActFrom
	 */
	public String getTranActFrom() {
		return tranActFrom;
	}

	/**
	 * @param tranActFrom
	 *            the tranActFrom to set
	 */
	public void setTranActFrom(String tranActFrom) {
		this.tranActFrom = tranActFrom;
	}

	/**
	 * @return the tranActFromName
	 */
	public String getTranActFromName() {
		return tranActFromName;
	}

	/**
	 * @param tranActFromName
	 *            the tranActFromName to set
	 */
	public void setTranActFromName(String tranActFromName) {
		this.tranActFromName = tranActFromName;
	}

	/**
	 * @return the tranCurrAct
	 */
	public String getTranCurrAct() {
		return tranCurrAct;
	}

	/**
	 * @param tranCurrAct
	 *            the tranCurrAct to set
	 */
	public void setTranCurrAct(String tranCurrAct) {
		this.tranCurrAct = tranCurrAct;
	}

	/**
	 * @return the tranCurrActName
	 */
	public String getTranCurrActName() {
		return tranCurrActName;
	}

	/**
	 * @param tranCurrActName
	 *            the tranCurrActName to set
	 */
	public void setTranCurrActName(String tranCurrActName) {
		this.tranCurrActName = tranCurrActName;
	}

	/**
	 * @return the tranActTo
	 */
	public String getTranActTo() {
		return tranActTo;
	}

	/**
	 * @param tranActTo
	 *            the tranActTo to set
	 */
	public void setTranActTo(String tranActTo) {
		this.tranActTo = tranActTo;
	}

	/**
	 * @return the tranActToName
	 */
	public String getTranActToName() {
		return tranActToName;
	}

	/**
	 * @param tranActToName
	 *            the tranActToName to set
	 */
	public void setTranActToName(String tranActToName) {
		this.tranActToName = tranActToName;
	}

	public static WfAtitivityTranVo makeWfAtitivityTranVo(
			WfActivityTran actTran) {
		WfAtitivityTranVo actTranVo = new WfAtitivityTranVo();
		// 忽略处理字段
		BeanUtils.copyProperties(
				actTran,
				actTranVo,
				new String[] { "tranActFrom", "tranActFromName", "tranCurrAct",
						"tranCurrActName", "tranActTo", "tranActToName" });

		if (actTran.getTranActFrom() != null) {
			// 转移起始活动
			actTranVo.setTranActFrom(actTran.getTranActFrom().getActivityId());
			actTranVo.setTranActFromName(actTran.getTranActFrom()
					.getActivityName());
		}
		if (actTran.getTranCurrAct() != null) {
			// 转移当前活动
			actTranVo.setTranCurrAct(actTran.getTranCurrAct().getActivityId());
			actTranVo.setTranCurrActName(actTran.getTranCurrAct()
					.getActivityName());
		}
		if (actTran.getTranActTo() != null) {
			// 转移目标活动
			actTranVo.setTranActTo(actTran.getTranActTo().getActivityId());
			actTranVo.setTranActToName(actTran.getTranActTo().getActivityName());
		}
		return actTranVo;
	}
}
