/*
 * Runs caller-supplied native SQL against the workflow approval data and returns the rows as beans
 * of the requested class, using a HibernateTemplate callback.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfCommApproveDao;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

import java.sql.SQLException;
import java.util.List;

/**
 * @description:(===流程数据审批表DAO层接口实现类)
 */
public class WfCommApproveDaoImpl extends AbstractSpringDAO implements WfCommApproveDao {

	/*
	 * (非 Javadoc) <p>Title: execSql2Class</p>
	 * 
	 * @see
	 * cn.garlelix.workflow.dao.WfCommApproveDao#execSql2Class(java.lang.String,
	 * java.lang.Class)
	 */
	public List execSql2Class(final String sql, final Class clazz)
	{
		List list = this.getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException,
					SQLException
			{
				// aliasToBean creates one clazz instance per row and sets the properties named
				// after the SQL column aliases, so an alias with no matching property makes the
				// mapping fail.
				List list = s.createSQLQuery(sql).setResultTransformer(Transformers.aliasToBean(clazz)).list();
				return list;
			}
		});
		return list;
	}
}
