/*
 * Maps a T_SYS_USERGROUP row to a Hibernate entity that names a user group and records who created
 * it, when, and a deletion flag. The generated string userGroupCode is its key, so the Long id
 * accessors carry nothing. Its links to role groups live on SysUsergroupRolegroup rows. Here they
 * are held only as a lazy, inverse set that both JSON serializers skip, and the service reaches
 * roles through those rows in HQL.
 */
package nortavik.acl.impl.users.model;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.util.Date;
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
import org.codehaus.jackson.annotate.JsonIgnore;
import org.hibernate.annotations.GenericGenerator;

/**
 * <p>用户组类</p>
 */
@Entity(name = "SysUsergroup")
@Table(name = "T_SYS_USERGROUP")
public class SysUsergroup extends BaseBusinessObject implements PersistenceObject {

	/**
	 * Primary key, filled by Hibernate's uuid strategy when a new group is first saved.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="UserGroupCode")
	private String userGroupCode;

	@Column(name="GroupName")
	private String groupName;

	@Column(name="CreateBy")
	private String createBy;

	@Column(name="CreateTime")
	private Date createTime;

	@Column(name="IsDel")
	private Integer isDel;

	/** 用户组对应的角色组（HQL 关联查询用） */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "userGroup")
	private Set<SysUsergroupRolegroup> userRoleGroupSet = new HashSet<SysUsergroupRolegroup>();

	/**
	 * Always returns null, and setId ignores its argument, because the key is the String
	 * userGroupCode.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

	public String getUserGroupCode() {
		return userGroupCode;
	}

	public void setUserGroupCode(String userGroupCode) {
		this.userGroupCode = userGroupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	@JSON(serialize = false)
	@JsonIgnore
	public Set<SysUsergroupRolegroup> getUserRoleGroupSet() {
		return userRoleGroupSet;
	}

	/**
	 * Replacing this inverse set does not add or remove any SysUsergroupRolegroup rows.
	 */
	public void setUserRoleGroupSet(Set<SysUsergroupRolegroup> userRoleGroupSet) {
		this.userRoleGroupSet = userRoleGroupSet;
	}

}
