/*
 * Finds users by role and department. It calls the database function fun_wf_getUserByRoleAndDept
 * with the callId from the context map and this run's part id. Each returned row's part id is then
 * mapped to its part name.
 */
package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.service.WfActivityRunService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 通过角色和部门
 */
public class UserRoleParticipator extends AbstractParticipator {

	public UserRoleParticipator(WfParticipatorRun participatorRun) {
		super(participatorRun);
	}

	@Override
	public Map execute(Map wfContextMap) {
		String currUserSysCode = null;
		if (wfContextMap != null) {
			currUserSysCode = (String) wfContextMap.get("callId");
			// The column aliases are double-quoted so their case is kept and they match the partId
			// and partName read back below.
			StringBuilder sql = new StringBuilder(
					"select partId as \"partId\",partName as \"partName\" from fun_wf_getUserByRoleAndDept('");
			sql.append(escapeSqlLiteral(currUserSysCode)).append("','")
					.append(escapeSqlLiteral(participatorRun.getPartId())).append("')");
			WfActivityRunService wfActivityRunService = (WfActivityRunService) ServiceBeanFactory
					.getBean("wfActivityRunServiceFacade");
			List<WfParticipatorRun> parts = wfActivityRunService
					.commFindListBySql(sql.toString(), WfParticipatorRun.class);
			if (parts != null) {
				Map<String, String> resMap = new HashMap<String, String>();
				for (int i = 0; i < parts.size(); i++) {
					// Rows with the same part id collapse into one entry, and the last name read
					// wins.
					resMap.put(parts.get(i).getPartId(), parts.get(i)
							.getPartName());
				}
				return resMap;
			}	
		}
		return null;
	}

	// 转义单引号，防止值跳出 SQL 字符串字面量
	private static String escapeSqlLiteral(String value) {
		// For example, a'b becomes a''b. A null value comes back as null, and StringBuilder then
		// appends it as the four letters null.
		return value == null ? null : value.replace("'", "''");
	}

}
