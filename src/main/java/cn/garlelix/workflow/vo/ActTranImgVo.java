/*
 * Mutable holder for one activity transition: a system code, a name, and the from, current and
 * target activity identifiers. Each is a String with a plain getter and setter. None is validated
 * or defaulted, so each field stays null until its setter is called, and a getter returns exactly
 * what was last set.
 */
package cn.garlelix.workflow.vo;

/**
 * VO类：流程活动转移VO,客户端人员用此类展示活动
 */
public class ActTranImgVo {

	/** 系统编号 */
	private String tranSysCode;

	/** 转移名称 */
	private String tranName;

	/** 转移起始活动 */
	private String tranActFrom;

	/** 转移当前活动 */
	private String tranCurrAct;

	/** 转移目标活动 */
	private String tranActTo;

	public String getTranSysCode() {
		return tranSysCode;
	}

	public void setTranSysCode(String tranSysCode) {
		this.tranSysCode = tranSysCode;
	}

	public String getTranName() {
		return tranName;
	}

	public void setTranName(String tranName) {
		this.tranName = tranName;
	}

	public String getTranActFrom() {
		return tranActFrom;
	}

	public void setTranActFrom(String tranActFrom) {
		this.tranActFrom = tranActFrom;
	}

	public String getTranCurrAct() {
		return tranCurrAct;
	}

	public void setTranCurrAct(String tranCurrAct) {
		this.tranCurrAct = tranCurrAct;
	}

	public String getTranActTo() {
		return tranActTo;
	}

	public void setTranActTo(String tranActTo) {
		this.tranActTo = tranActTo;
	}
}
