/*
 * Records one role's rights on one module in T_SYS_RIGHT. It holds an eager many-to-one to
 * SysModule via ModuleCode, another to SysRole via RoleCode, the allowed methods as one string,
 * audit fields and a soft-delete flag defaulting to 0. The key is a generated UUID string, and the
 * Long id methods are stubs.
 */
package nortavik.acl.impl.rprm.model;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * <p>角色权限类：一个角色对一个模块的权限，methods 为以"|"拼接的方法名</p>
 */
@Entity(name = "SysRight")
@Table(name = "T_SYS_RIGHT")
public class SysRight extends BaseBusinessObject implements PersistenceObject {

	/**
	 * Generated by Hibernate's uuid strategy on save; this string is the right's only identity.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="RoleRightCode")
	private String roleRightCode;

	/** 会话中的权限列表在请求外读取模块，故立即加载 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ModuleCode")
	private SysModule sysModule;

	/**
	 * Eager like the module link, so loading a right also loads its role and, through SysRole,
	 * that role's department.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "RoleCode")
	private SysRole sysRole;

	@Column(name="Methods")
	private String methods;

	@Column(name="Creator")
	private String creator;

	@Column(name="CreateDate")
	private Date createDate;

	/** 保存时不设置，默认未删除 */
	@Column(name="IsDel")
	private Integer isDel = 0;

	/**
	 * Always returns null, and setId ignores its argument; look rights up by roleRightCode.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

	public String getRoleRightCode() {
		return roleRightCode;
	}

	public void setRoleRightCode(String roleRightCode) {
		this.roleRightCode = roleRightCode;
	}

	public SysModule getSysModule() {
		return sysModule;
	}

	public void setSysModule(SysModule sysModule) {
		this.sysModule = sysModule;
	}

	public SysRole getSysRole() {
		return sysRole;
	}

	public void setSysRole(SysRole sysRole) {
		this.sysRole = sysRole;
	}

	/**
	 * Returns the raw joined string: a right covering methods a and b holds a|b. Callers using
	 * String.split must escape the pipe as \\|, because it is a regex metacharacter.
	 */
	public String getMethods() {
		return methods;
	}

	public void setMethods(String methods) {
		this.methods = methods;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

}
