-- 映射建不出的数据库对象，应用启动时执行（可重复执行）；语句以 /; 分隔
-- PostgreSQL 代替原先的 SQL Server

-- 用户及其角色：每个用户每个角色一行
CREATE OR REPLACE VIEW view_uesrsInfo_role AS
SELECT u.usercode, u.username, u.userloginname, u.password, u.sex, u.phonenumber, u.email,
       u.usertype, u.userstatus, u.birthday, u.creator, u.createadate, u.isdel, u.deptcode,
       u.usercollcode, u.usercollname, d.deptname, r.rolecode, r.rolename
  FROM t_sys_user u
  LEFT JOIN t_sys_department d ON u.deptcode = d.deptcode
  LEFT JOIN t_sys_userrole ur ON u.usercode = ur.usercode
  LEFT JOIN t_sys_role r ON ur.rolecode = r.rolecode
/;

-- 部门及其全部下级部门（列序与层级从0起同 DepartmentUserAction 所读）
DROP FUNCTION IF EXISTS fun_getDepartTree(varchar)
/;
CREATE OR REPLACE FUNCTION fun_getDepartTree(p_deptcode varchar)
RETURNS TABLE (departSysCode varchar, departParentSysCode varchar, departName varchar, dLevel integer) AS $$
	WITH RECURSIVE tree AS (
		SELECT d.deptcode, d.deptname, d.parentcode, 0 AS lvl
		  FROM t_sys_department d WHERE d.deptcode = p_deptcode AND coalesce(d.isdel, 0) = 0
		UNION ALL
		SELECT c.deptcode, c.deptname, c.parentcode, t.lvl + 1
		  FROM t_sys_department c JOIN tree t ON c.parentcode = t.deptcode WHERE coalesce(c.isdel, 0) = 0
	)
	SELECT deptcode, parentcode, deptname, lvl FROM tree
$$ LANGUAGE sql STABLE
/;

-- 流程参与者：与发起人同部门（发起人无部门时不限部门）且具有该角色的用户
CREATE OR REPLACE FUNCTION fun_wf_getUserByRoleAndDept(p_callid varchar, p_roleid varchar)
RETURNS TABLE (partId varchar, partName varchar) AS $$
	SELECT u.usercode, u.username
	  FROM t_sys_user u JOIN t_sys_userrole ur ON ur.usercode = u.usercode
	  LEFT JOIN t_sys_user c ON c.usercode = p_callid
	 WHERE ur.rolecode = p_roleid AND coalesce(u.isdel, 0) = 0
	   AND (c.deptcode IS NULL OR u.deptcode = c.deptcode)
$$ LANGUAGE sql STABLE
/;

-- 初始管理员：admin / 123456（与 SysUserAction.saveUser 相同的 MD5 大写串）
INSERT INTO t_sys_user (usercode, userloginname, username, password, usertype, userstatus, isdel, creator, createadate)
SELECT 'admin', 'admin', '系统管理员', 'E10ADC3949BA59ABBE56E057F20F883E', 0, 1, 0, 'admin', now()
 WHERE NOT EXISTS (SELECT 1 FROM t_sys_user WHERE userloginname = 'admin')
/;
