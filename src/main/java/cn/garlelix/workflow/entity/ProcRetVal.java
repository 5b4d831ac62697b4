/*
 * Plain value holder for the outcome of a stored-procedure call; it carries no mapping
 * annotations, so nothing persists it, and callers fill and read it only through its getters and
 * setters.
 */
package cn.garlelix.workflow.entity;

public class ProcRetVal {
	
	private String mainBizSysCode;
	
	private String procSysExecptionInfo;
	
	private String procCustomInfo;
	
	/**
	 * As a primitive int, procFlag starts at 0 rather than null when never set, so a reader cannot
	 * tell an unset flag from an explicit 0; retVal below behaves the same way.
	 */
	private int procFlag;

	/** 存储过程返回值 */
	private int retVal;

	/** 存储过程返回的错误信息 */
	private String errorMessage;

	/** 存储过程输出的编号 */
	private String outputId;

	public String getMainBizSysCode() {
		return mainBizSysCode;
	}

	public void setMainBizSysCode(String mainBizSysCode) {
		this.mainBizSysCode = mainBizSysCode;
	}

	public String getProcSysExecptionInfo() {
		return procSysExecptionInfo;
	}

	public void setProcSysExecptionInfo(String procSysExecptionInfo) {
		this.procSysExecptionInfo = procSysExecptionInfo;
	}

	public String getProcCustomInfo() {
		return procCustomInfo;
	}

	public void setProcCustomInfo(String procCustomInfo) {
		this.procCustomInfo = procCustomInfo;
	}

	public int getProcFlag() {
		return procFlag;
	}

	public void setProcFlag(int procFlag) {
		this.procFlag = procFlag;
	}

	public int getRetVal() {
		return retVal;
	}

	public void setRetVal(int retVal) {
		this.retVal = retVal;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getOutputId() {
		return outputId;
	}

	public void setOutputId(String outputId) {
		this.outputId = outputId;
	}

}
