/*
 * Common fields for workflow objects: a system code, a parent object with its own separate code
 * field, and an attached entity object. These are plain getters and setters.
 */
package cn.garlelix.workflow.engine.core;

/**
 * 
 * @ClassName: AbstractWfObject
 * @Description: 工作流对象基类
 */
public abstract class AbstractWfObject {
	//系统编码
	private String sysCode;
	//父对象
	private AbstractWfObject parentObj;
	//父对象的编码
	private String parentSysCode;

	private Object entityObj;
	
	public String getSysCode() {
		return sysCode;
	}
	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}
	public AbstractWfObject getParentObj() {
		return parentObj;
	}
	public void setParentObj(AbstractWfObject parentObj) {
		// parentSysCode is not updated here, so the parent object and its code must be set
		// separately to stay in step.
		this.parentObj = parentObj;
	}
	public String getParentSysCode() {
		return parentSysCode;
	}
	public void setParentSysCode(String parentSysCode) {
		this.parentSysCode = parentSysCode;
	}
	public Object getEntityObj() {
		return entityObj;
	}
	public void setEntityObj(Object entityObj) {
		this.entityObj = entityObj;
	}
	
}
