/*
 * Runs the action (method) service: it saves, looks up, pages and counts SysAction records through
 * the inherited dao, and keeps role rights in step when an action is deleted or updated. Deletion
 * is soft, setting isDel to 1; afterwards the action's English name is stripped from the methods
 * strings of both SysFinalRight and SysRight rows of the same module, while an update writes the
 * new name there instead. The two extra DAOs arrive through setters and must be set before delete
 * or update run. The map-based query and the aggregate lookup share BuildWhere, which turns a
 * condition map plus extra text into a where clause.
 */
package nortavik.acl.impl.rprm.service.impl;

import cn.garlelix.aoplog.annotation.LogTag;

import nortavik.acl.impl.hrm.dao.SysFinalRightDao;
import nortavik.acl.impl.hrm.model.SysFinalRight;
import nortavik.acl.impl.rprm.dao.SysActionDao;
import nortavik.acl.impl.rprm.dao.SysRightDao;
import nortavik.acl.impl.rprm.model.SysAction;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.service.SysActionService;
import nortavik.acl.impl.rprm.vo.SysActionVo;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.List;
import java.util.Map;

public class SysActionServiceImpl extends
		BaseServiceSupport<SysActionDao, SysActionVo, SysAction> implements
		SysActionService {

	/**
	 * Reads and rewrites SysFinalRight rows by module code and finalRightCode; must be injected
	 * before delete or update is called.
	 */
	private SysFinalRightDao sysFinalRightDao;

	private SysRightDao sysRightDao;

	public SysFinalRightDao getSysFinalRightDao() {
		return sysFinalRightDao;
	}

	public void setSysFinalRightDao(SysFinalRightDao sysFinalRightDao) {
		this.sysFinalRightDao = sysFinalRightDao;
	}

	public SysRightDao getSysRightDao() {
		return sysRightDao;
	}

	public void setSysRightDao(SysRightDao sysRightDao) {
		this.sysRightDao = sysRightDao;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#dosaveSysAction(nortavik.acl
	 * .impl.rprm.model.SysAction)
	 */
	@Override
	@LogTag(actionType = 1, objectName = "方法信息", objectKeyAndName = "methodName%方法名")
	public void dosaveSysAction(SysAction sysAction) {
		// A null action is ignored silently instead of reaching the dao.
		if (sysAction != null) {
			dao.save(sysAction);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#findSysActionByid(java.lang
	 * .String)
	 */
	@Override
	public SysAction findSysActionByid(String methodcode) {
		return dao.findSysActionByid(methodcode);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nortavik.acl.impl.rprm.service.SysActionService#findAllSysActioninfo()
	 */
	@Override
	public List<SysAction> findAllSysActioninfo() {
		// Only rows not soft-deleted (isDel = 0) are returned; the paged variants below apply no
		// such filter.
		return dao.findSysActionByhql("from SysAction where isDel = 0");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#dodeleteSysAction(nortavik.acl
	 * .impl.rprm.model.SysAction)
	 */
	@Override
	public void dodeleteSysAction(SysAction sysAction) {
		if (sysAction != null) {
			// 页面只传方法编号，模块和英文方法名从库中取
			SysAction tempAction = dao.findSysActionByid(sysAction.getMethodCode());
			// The stored action is read before the soft delete so its module code and English name
			// are known; passing "" as the replacement then strips that name from every rights
			// string in the module.
			dao.doupdateSysAction(
					"update  SysAction  set isDel = 1 where methodCode = ?  ",
					sysAction.getMethodCode());
			// 如果某个方法有可能被删除，就需要删除角色该方法中角色推导结果表中的方法
			doupdateFinalRightMethod(tempAction.getSysModule().getModuleCode(),
					tempAction.getMethodEnName(), "");
			// 如果某个方法有可能被删除，就需要删除角色该方法中角色非推导结果表中的方法
			doupdateRightMethod(tempAction.getSysModule().getModuleCode(),
					tempAction.getMethodEnName(), "");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#findSysActionByhql(java.
	 * lang.String)
	 */
	@Override
	public List<SysAction> findSysActionByhql(String strHql) {
		return dao.findSysActionByhql(strHql);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#findSysActionBysql(java.lang
	 * .String)
	 */
	@Override
	public List<SysAction> findSysActionBysql(String strSql) {
		return dao.findSysActionBysql(strSql);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#doupdateSysAction(nortavik.acl
	 * .impl.rprm.model.SysAction)
	 */
	@Override
	public int doupdateSysAction(SysAction sysAction) {
		// Read before the update so the old English name is still available for rewriting the
		// rights tables.
		SysAction tempAction = dao.findSysActionByid(sysAction.getMethodCode());
		int res = dao
				.doupdateSysAction(
						"update SysAction set methodName = ?,methodEnName =? ,iconUrl =? ,tooltip =?,creator = ?,remark =?  where methodCode =?",
						sysAction.getMethodName(),
						sysAction.getMethodEnName(), sysAction.getIconUrl(),
						sysAction.getTooltip(), sysAction.getCreator(),
						sysAction.getRemark(), sysAction.getMethodCode());
		if (tempAction.getMethodEnName() != sysAction.getMethodEnName()) {
			// 如果某个方法被修改，就需要修改角色该方法中角色推导结果表中的方法
			doupdateFinalRightMethod(tempAction.getSysModule().getModuleCode(),
					tempAction.getMethodEnName(), sysAction.getMethodEnName());

			// 如果某个方法被修改，就需要修改角色该方法中角色非推导结果表中的方法
			doupdateRightMethod(tempAction.getSysModule().getModuleCode(),
					tempAction.getMethodEnName(), sysAction.getMethodEnName());
		}
		// Returns the dao's row count for the SysAction update only; rights rows rewritten above
		// are not counted.
		return res;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#isExistSysAction(java.lang
	 * .String)
	 */
	@Override
	public boolean isExistSysAction(String id) {
		return dao.findSysActionByid(id) != null;
	}

	/**
	 * Loads every SysFinalRight of the module and, in each whose methods string contains method,
	 * replaces all occurrences with replaceStr via String.replace, then writes the string back by
	 * finalRightCode; returns how many rows were written. For example methods "add,edit" with
	 * method "add" and replaceStr "" becomes ",edit".
	 */
	private int doupdateFinalRightMethod(String module, String method,
			String replaceStr) {
		// 从角色推导结果表中找到所有 module模块中的 method方法，然后换成replaceStr
		List<SysFinalRight> sysFinalRights = sysFinalRightDao
				.findSysFinalRights(
						"from SysFinalRight where moduleCode=? ", module);
		SysFinalRight temp = null;
		int count = 0;
		for (int i = 0; i < sysFinalRights.size(); i++) {
			temp = sysFinalRights.get(i);
			// 没有英文方法名的方法不在方法串中
			if (method != null && !"".equals(method) && temp.getMethods().contains(method)) {
				temp.setMethods(temp.getMethods().replace(method, replaceStr));
				sysFinalRightDao
						.doupdateFinalRight(
								"update SysFinalRight set methods=? where finalRightCode=?",
								temp.getMethods(),
								temp.getFinalRightCode());
				count++;
			}
		}
		return count;
	}

	/**
	 * Same substitution as doupdateFinalRightMethod but over SysRight rows, matched through
	 * sysModule.moduleCode and written back by roleRightCode.
	 */
	private int doupdateRightMethod(String module, String method,
			String replaceStr) {
		int count = 0;
		List<SysRight> sysRights = sysRightDao.findSysRightByhql(
				"from SysRight where sysModule. moduleCode=?", module);
		SysRight sysRight = null;
		for (int i = 0; i < sysRights.size(); i++) {
			sysRight = sysRights.get(i);
			// 没有英文方法名的方法不在方法串中
			if (method != null && !"".equals(method) && sysRight.getMethods().contains(method)) {
				sysRight.setMethods(sysRight.getMethods().replace(method,
						replaceStr));
				sysRightDao.doupdateSysRight(
						"update SysRight set methods=? where roleRightCode=?",
						sysRight.getMethods(), sysRight.getRoleRightCode());
				count++;
			}
		}
		return count;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nortavik.acl.impl.rprm.service.SysActionService#findSysActionPageByhql(
	 * java.lang.String, java.util.Map, int, int)
	 */
	@Override
	public List<SysAction> findSysActionPageByhql(String strHql,
			Map condition, int page, int rowNum) {
		// An empty map is treated like null, so the dao overload without bound conditions is used.
		if (condition == null || condition.size() == 0) {
			return dao.findSysActionByhql(strHql, page, rowNum);
		} else {
			return dao.findSysActionByhql(strHql, condition, page, rowNum);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nortavik.acl.impl.rprm.service.SysActionService#getOneValue(java.lang
	 * .String)
	 */
	@Override
	public Object getOneValue(String sql) {
		return dao.getOneValue(sql);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nortavik.acl.impl.rprm.service.SysActionService#findSysActionPageByhql(
	 * java.util.Map, int, int)
	 */
	@Override
	public List<SysAction> findSysActionPageByhql(Map condition, int page,
			int rowNum) {
		if (condition == null || condition.size() == 0) {
			// No isDel filter here, so soft-deleted actions appear in these pages.
			return dao.findSysActionByhql("from SysAction ", page, rowNum);
		} else {
			return dao.findSysActionByhql("from SysAction ", condition, page,
					rowNum);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#findSysActionByhql(java.
	 * util.Map, java.lang.String)
	 */
	@Override
	public List<SysAction> findSysActionByhql(Map conds, String extraWhere) {

		String where = BuildWhere(conds, extraWhere);

		return dao.findSysActionByhql("from SysAction " + where);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nortavik.acl.impl.rprm.service.SysActionService#getOneValue(java.lang.String
	 * , java.lang.String, java.util.Map, java.lang.String)
	 */
	@Override
	public Object getOneValue(String aggregate, String tableName, Map conds,
			String extraWhere) {
		// Aggregate and table name are concatenated as given; for example "count(*)", "SysAction"
		// and {isDel=0} give "select count(*) from SysAction  where isDel=0  ".
		String sql = "select " + aggregate + " from " + tableName;

		String where = BuildWhere(conds, extraWhere);

		return dao.getOneValue(sql + " " + where);
	}

	/**
	 * Each entry becomes "key=value and "; numbers are written bare, strings quoted with inner
	 * quotes doubled, null as the word null, and values of any other type leave nothing after "=".
	 * Entry order follows the map's iteration order.
	 */
	private String BuildWhere(Map<String, Object> condition, String extraWhere) {
		StringBuilder sb = new StringBuilder();
		if (condition != null) {
			for (Map.Entry<String, Object> cmap : condition.entrySet()) {
				String keyField = cmap.getKey();
				Object valueField = cmap.getValue();
				sb.append(keyField);
				sb.append("=");
				if (valueField instanceof Number) {
					sb.append(valueField);
				} else if (valueField instanceof String) {
					sb.append("'");
					// 单引号转义，防止值中的引号破坏查询语句
					sb.append(((String) valueField).replace("'", "''"));
					sb.append("'");
				} else if (valueField == null) {
					sb.append("null");
				}
				sb.append(" and ");
			}
		}

		// 没有额外条件时去掉结尾多余的 and
		if (extraWhere != null && !"".equals(extraWhere)) {
			// The extra text is joined after the trailing " and ", so {isDel=0} plus
			// "methodEnName='x'" yields "isDel=0 and methodEnName='x'".
			sb.append(extraWhere);
		} else if (sb.length() != 0) {
			// Removes the "and" of the last " and ": "isDel=0 and " (length 12) loses indices 8 to
			// 10, leaving "isDel=0  " with harmless trailing spaces.
			sb.delete(sb.length() - 4, sb.length() - 1);
		}

		String where = sb.toString();
		// With no conditions and no extra text the result is "", so callers run an unfiltered
		// query.
		return where.length() == 0 ? "" : " where " + where;
	}

}
