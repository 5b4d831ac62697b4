package cn.garlelix.workflow.entity;

public class ProcRetVal {
	
	private String mainBizSysCode;
	
	private String procSysExecptionInfo;
	
	private String procCustomInfo;
	
	private int procFlag;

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

}
