/*
 * Maps one step definition in T_WF_WORKTACHE: an id, a code, a name, a description, a
 * bulk-handling flag and an auto-execution flag. The activities that use the step are reached
 * through a lazily loaded inverse relation owned by WfActivity. WfTacheForm links to this entity
 * through its primary key.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.struts2.json.annotations.JSON;
import org.hibernate.annotations.GenericGenerator;

/**
 * 
 * @ClassName: WfWorkTache.java
 * @Description: 环节数据表映射类
 */
@Entity(name = "WfWorkTache")
@Table(name = "T_WF_WORKTACHE")
public class WfWorkTache  extends BaseBusinessObject implements PersistenceObject,Serializable{
	/**
	 * 环节ID
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")    
	@Column(name = "TACHE_ID" )    
	private String tacheId;
	/**
	 * 环节编码
	 */
	@Column(name = "TACHE_CODE" )     
	private String tacheCode;
	/**
	 * 环节名称
	 */
	@Column(name = "TACHE_NAME" )     
	private String tacheName;
	/**
	 * 工作环节功能描述
	 */
	@Column(name = "FUNCTIONDESC" )     
	private String functionDesc;
	
	/**
	 * 收文批量办理 1可批量  0：不可批量
	 */
	@Column(name = "ISBULK" )    
	private int isbulk;
	/**
	 * autoExec is a primitive int, so a new step holds 0 and a NULL in AUTOEXEC cannot be loaded
	 * into it.
	 */
	@Column(name = "AUTOEXEC" )    
	private int autoExec;

	/**
	 * This is the inverse side of the relation, keyed by the wfWorkTache property in WfActivity.
	 * Unlike WfWorkFlow's set, it loads lazily, so it can be read only while a session is open.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "wfWorkTache")
	Set<WfActivity> activitySet = new HashSet<WfActivity>(0);
	/**
	 * @return the tacheId
	 */
	public String getTacheId() {
		return tacheId;
	}
	/**
	 * @param tacheId the tacheId to set
	 */
	public void setTacheId(String tacheId) {
		this.tacheId = tacheId;
	}
	/**
	 * @return the tacheCode
	 */
	public String getTacheCode() {
		// This String code is not the value WfTacheForm stores in its TACHE_CODE join column. That
		// join, by JPA default, refers to TACHE_ID.
		return tacheCode;
	}
	/**
	 * @param tacheCode the tacheCode to set
	 */
	public void setTacheCode(String tacheCode) {
		this.tacheCode = tacheCode;
	}
	/**
	 * @return the tacheName
	 */
	public String getTacheName() {
		return tacheName;
	}
	/**
	 * @param tacheName the tacheName to set
	 */
	public void setTacheName(String tacheName) {
		this.tacheName = tacheName;
	}
	
	/**
	 * @return the functionDesc
	 */
	public String getFunctionDesc() {
		return functionDesc;
	}
	/**
	 * @param functionDesc the functionDesc to set
	 */
	public void setFunctionDesc(String functionDesc) {
		this.functionDesc = functionDesc;
	}
	
	/**
	 * The bulk flag is a primitive int holding 1 or 0 per its field comment. A new step starts at
	 * 0, meaning no bulk handling.
	 */
	public int getIsbulk() {
		return isbulk;
	}
	public void setIsbulk(int isbulk) {
		this.isbulk = isbulk;
	}
	
	public int getAutoExec() {
		return autoExec;
	}
	public void setAutoExec(int autoExec) {
		this.autoExec = autoExec;
	}
	/**
	 * Struts2 JSON output leaves this set out, so serializing a step does not touch the lazy
	 * collection.
	 */
	@JSON(serialize=false)
	public Set<WfActivity> getActivitySet() {
		return activitySet;
	}
	public void setActivitySet(Set<WfActivity> activitySet) {
		this.activitySet = activitySet;
	}
	/**
	 * Always returns null because the key is tacheId; setId below ignores its argument.
	 */
	@Override
	public Long getId() {
		return null;
	}
	@Override
	public void setId(Long id) {
		
	}
}
