/*
 * Maps T_SYS_DEPTUSER rows, each tying one SysDepartment to one SysUser through the DeptCode and
 * UserCode columns and recording when the link was made and by whom.
 */
package nortavik.acl.impl.hrm.model;

import nortavik.acl.impl.users.model.SysUser;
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
 * <p>系统部门用户中间表</>
 */
@Entity(name="SysDepartUser")
@Table(name="T_SYS_DEPTUSER")
public class SysDepartUser extends BaseBusinessObject implements PersistenceObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Hibernate's uuid strategy fills this String key with a generated value when a link row is
	 * first saved.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column( name= "RECORDID")
	private String recordId;
	
	/**
	 * Both ends are fetched eagerly, so loading a link row also loads its department and its user.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn( name= "DeptCode")
	private SysDepartment sysDepartment;
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn( name= "UserCode")
	private SysUser sysUser;
	
	@Column(name="ASSIGNDATE")
	private Date assignDate;
	
	/**
	 * assignUser is a plain String, not a SysUser link, so it is stored as given with no foreign
	 * key behind it.
	 */
	@Column(name="ASSIGNUSER")
	private String assignUser;
	
	/**
	 * The key is recordId, so this Long accessor returns null and setId ignores its argument.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public SysDepartment getSysDepartment() {
		return sysDepartment;
	}

	public void setSysDepartment(SysDepartment sysDepartment) {
		this.sysDepartment = sysDepartment;
	}

	public SysUser getSysUser() {
		return sysUser;
	}

	public void setSysUser(SysUser sysUser) {
		this.sysUser = sysUser;
	}

	public Date getAssignDate() {
		return assignDate;
	}

	public void setAssignDate(Date assignDate) {
		this.assignDate = assignDate;
	}

	public String getAssignUser() {
		return assignUser;
	}

	public void setAssignUser(String assignUser) {
		this.assignUser = assignUser;
	}

	

	
	
}
