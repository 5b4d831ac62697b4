/*
 * Data access for users that mixes three routes: Hibernate sessions for HQL and native SQL, the
 * persistence manager's SimpleJdbcTemplate with BeanPropertyRowMapper for plain SQL, and static
 * helpers that wrap a query in a paging frame. Most methods take query text that the caller has
 * already built and run it as given. The paged user-view query picks one of two SQL shapes and one
 * of two paging wrappers, depending on whether the classpath root path contains spa or hdmy. The
 * chosen shape and wrapper belong together. findRolesByUser reaches a user's roles through the
 * user-role table.
 */
package nortavik.acl.impl.users.dao;

import nortavik.acl.impl.rprm.model.SysRole;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.vo.SysUserVo;
import nortavik.core.persistence.impl.BaseBoDao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 用户DAO
 */
public class SysUserDao extends BaseBoDao<SysUser> {
	/* ------------------新增用户开始-------------------------------------- */
	/**
	 * 保存用户信息
	 * 
	 * @param user
	 */
	public void dosaveSysUser(final SysUser user) {
		// Saves through the persistence manager's template rather than the inherited
		// getHibernateTemplate.
		persistenceManager.getHibernateTemplate().save(user);
	}

	/**
	 * 查询所有用户信息
	 * 
	 * @return
	 */

	public List<SysUser> findAllSysUserinfo() {
		return getHibernateTemplate().loadAll(SysUser.class);
	}

	/**
	 * 根据id查询用户信息
	 * 
	 * @param id
	 * @return
	 */
	public SysUser findSysUserByid(final String id) {
		// The user code is bound to the ? placeholder, and columns map to SysUser properties by
		// name; only the first row is returned, or null when none matches.
		String sql = "select t.* from T_SYS_USER t where usercode=?";
		final List<SysUser> list = persistenceManager
				.getSimpleJdbcTemplate().query(
						sql,
						new BeanPropertyRowMapper(SysUser.class), id);
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/* -----------------修改用户开始-------------- */
	/**
	 * 执行HQL更新语句
	 * 
	 * @param queryString
	 * @return
	 */
	public int doupdateSysUser(final String queryString) {
		// Runs HQL update or delete text and returns the number of rows affected.
		return ((Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.createQuery(queryString);
						int result = query.executeUpdate();
						return Integer.valueOf(result);
					}
				}));
	}

	/**
	 * 按参数执行HQL批量更新
	 */
	public int doupdateSysUser(String queryString, Object... objects) {
		// The objects are bound in order to the ? placeholders.
		return getHibernateTemplate().bulkUpdate(queryString, objects);
	}

	/**
	 * 保存或更新用户信息
	 * 
	 * @param user
	 */
	public void doupdateSysUser(SysUser user) {
		// saveOrUpdate inserts a transient user and updates a persistent one.
		getHibernateTemplate().saveOrUpdate(user);
	}

	/**
	 * 执行sql
	 */
	public int executesql(final String strSql) {
		return ((Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// Native SQL, unlike the HQL overload above; returns the number of rows
						// affected.
						Query query = session.createSQLQuery(strSql);
						int result = query.executeUpdate();
						return Integer.valueOf(result);
					}
				}));
	}

	/**
	 * findSysUserByhql根据初始化的hql条件查询
	 * 
	 * @param strHql
	 * @return
	 */
	public List<SysUser> findSysUserByhql(String strHql) {
		return (List<SysUser>) getHibernateTemplate().find(strHql);
	}

	/**
	 * findSysUserBysql sql查询
	 * 
	 * @param strSql
	 * @return
	 */
	public List<SysUser> findSysUserBysql(final String strSql) {
		return (List<SysUser>) getHibernateTemplate().execute(
				new HibernateCallback() {
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						// addEntity maps each native row onto SysUser, so the SQL must return that
						// entity's columns.
						Query query = session.createSQLQuery(strSql).addEntity(SysUser.class);
						return query.list();
					}
				});
	}

	/**
	 * findSysUserByhql根据初始化的hql条件查询
	 * 
	 * @param strHql
	 * @return
	 */
	public List<SysUser> findSysUserByhql(String strHql, Object... objects) {
		// strHql runs as plain SQL through SimpleJdbcTemplate, with columns mapped by name onto
		// SysUser; the query result replaces the empty list created above.
		List<SysUser> list = new ArrayList<SysUser>();
		list = persistenceManager.getSimpleJdbcTemplate().query(strHql,
				new BeanPropertyRowMapper(SysUser.class));
		return list;
	}

	/**
	 * findSysUserByhql根据初始化的hql条件查询 不用
	 * 
	 * @param strHql
	 * @return
	 */
	public List<SysUser> findSysUserByhql_xx(String strHql, Object... objects) {
		// Hibernate find with positional parameters on HQL text, returning entities.
		return getHibernateTemplate().find(strHql, objects);
	}

	/**
	 * 根据条件查询相应页用户信息
	 */
	public List<SysUserVo> findSysUserPageByhql(String whereSql, int page,
			int rowNum) {
		// whereSql is spliced in as written, between the FROM part and GROUP BY, so it must be a
		// complete where clause or empty.
		StringBuilder sb = new StringBuilder();
		// The root classpath location picks the SQL: a path containing spa or hdmy uses joins with
		// wm_concat and the rownum pager; any other path uses the view_uesrsInfo_role view with
		// string_agg and the row_number pager.
		String urlPath = SysUserDao.class.getResource("/").getPath();
		if (urlPath.indexOf("spa") > -1 || urlPath.indexOf("hdmy") > -1) {
			sb.append("select t.usercode,t.username,t.userloginname,t.password,t.sex,t.phonenumber,t.email,t.usertype,t.userstatus,t.birthday,t.creator,t.createadate,t.isdel,t.deptcode,t.usercollcode,t.usercollname,s.deptname,wm_concat(n.rolename) rolename from T_SYS_USER t");
			sb.append(
					" left join T_SYS_DEPARTMENT s on t.deptcode = s.deptcode")
			.append(" left join T_SYS_USERROLE r on t.usercode = r.usercode")
			.append(" left join T_SYS_ROLE n on r.rolecode = n.rolecode ");
			sb.append(whereSql).append(
					" group by t.usercode,t.username,t.userloginname,t.password,t.sex,t.phonenumber,t.email,t.usertype,t.userstatus,t.birthday,t.creator,t.createadate,t.isdel,t.deptcode,t.usercollcode,t.usercollname,s.deptname ");
		} else {
			sb.append(
					" select t.usercode,t.username,t.userloginname,t.password,t.sex,t.phonenumber,t.email,t.usertype,t.userstatus,t.birthday,t.creator,t.createadate,"
							+ "t.isdel,t.deptcode,t.usercollcode,t.usercollname,t.deptname,(select string_agg(rolename, ',') from view_uesrsInfo_role where usercode=t.usercode) rolename from view_uesrsInfo_role t ")
					.append(whereSql)
					.append(" group by t.usercode,t.username,t.userloginname,t.password,t.sex,t.phonenumber,t.email,t.usertype,t.userstatus,t.birthday,t.creator,t.createadate,t.isdel,t.deptcode,t.usercollcode,t.usercollname,t.deptname ");
		}
		// Newest first by createadate; only the row_number pager takes a sort, and the spa/hdmy
		// branch below switches to the pager that has none.
		String order = "desc";
		String sort = "createadate";
		String pageSql = getPagerStr(page, rowNum, sort, order,
				sb.toString());
		if (urlPath.indexOf("spa") > -1 || urlPath.indexOf("hdmy") > -1) {
			pageSql = getPagerStr(page, rowNum, sb.toString());
		}
		// Columns map by name onto SysUserVo, including the aggregated rolename and deptname.
		return persistenceManager.getSimpleJdbcTemplate().query(
				pageSql, new BeanPropertyRowMapper(SysUserVo.class));
	}

	/**
	 * Keeps the rows whose rownum falls in the page: page 2 with 10 rows keeps r 11 to 20 (rownum
	 * <= 2 * 10, r > (2-1) * 10). The numbers go in as text and the database does the arithmetic.
	 */
	public static final String getPagerStr(int page, int rows, String sql) {
		StringBuffer rltSql = new StringBuffer();
		rltSql.append("select * from ");
		rltSql.append("( select rownum r, oldtb.* from (");
		rltSql.append(sql);
		rltSql.append(") oldtb ");
		rltSql.append(" where rownum <= (" + page
				+ " * " + rows + ")) where r >  (("
				+ page + "-1) * " + rows + ")");
		return rltSql.toString();
	}

	/**
	 * Numbers the rows with row_number over sort and order, then keeps the page window: page 3
	 * with 5 rows keeps rownum 11 to 15. sort and order are spliced in as written.
	 */
	public static final String getPagerStr(int page, int rows, String sort,
			String order, String sql) {
		StringBuffer sb = new StringBuffer();
		sb.append("select tb2.* from ");
		sb.append("( select row_number() over(order by "
				+ sort + " " + order
				+ " ) as rownum, tb1.* from (");
		sb.append(sql);
		sb.append(") tb1 ) tb2 ");
		sb.append(" where rownum <= (" + page
				+ " * " + rows + ") and rownum > ("
				+ page + "-1) * " + rows);

		return sb.toString();
	}

	/**
	 * 根据条件查询相应页用户信息
	 */
	public List<SysUser> findSysUserPageByhql(final String strHql,final Map condition,
			final int page, final int rowNum) {
		return (List<SysUser>) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// page is 1-based: page 2 with 20 rows starts at offset 20.
						int fisrtResult = (page - 1) * rowNum;
						int maxResults = rowNum;
						Query query = session.createQuery(strHql);

						//附加条件信息
						Iterator keyIterator = condition.keySet().iterator();
						while(keyIterator.hasNext()){
							Serializable key = (Serializable) keyIterator.next();
							query.setParameter((String)key,condition.get(key));
						}
						
						query.setFirstResult(fisrtResult);
						query.setMaxResults(maxResults);
						return query.list();
					}
				});
	}

	/**
	 * 查询聚合函数返回值
	 * 
	 * @param strsql
	 * @return
	 */
	public Object returnAggregationFunValue(String strsql) {
		// strsql is passed on to the HQL executeScaler below, so it must be HQL.
		return executeScaler(strsql);
	}

	/**
	 * 执行count(*),sum(*),max(*),min(*)等聚合函数查询返回一个值
	 * 
	 * @param hql
	 * @return
	 */
	public Object executeScaler(final String hql) {
		Object result = getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// Parsed as HQL; uniqueResult gives null when no row comes back and throws
						// when more than one row does.
						Query query = session.createQuery(hql);
						return query.uniqueResult();
					}
				});
		return result;
	}

	/**
	 * 查询用户拥有角色
	 * 
	 * @param loginUser
	 * @return
	 */
	public List<SysRole> findRolesByUser(SysUser loginUser) {
		// Because the where clause tests s.usercode, only roles linked to the user remain, and
		// only those with isdel '0' and isenable '1'. loginUser must not be null.
		String sql = new StringBuilder(
				"select t.* from T_SYS_ROLE t ")
				.append("left join T_SYS_USERROLE s on t.rolecode = s.rolecode where ")
				.append("t.isdel='0' and t.isenable='1' and s.usercode =?")
				.toString();
		List<SysRole> list = persistenceManager
				.getSimpleJdbcTemplate().query(sql,
						new BeanPropertyRowMapper(SysRole.class),
						loginUser.getUserCode());
		return list;
	}


}
