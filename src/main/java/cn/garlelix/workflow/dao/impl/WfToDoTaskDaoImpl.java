/*
 * Runs native SQL and turns each result row into an instance of a caller-supplied class, either as
 * one page or as the whole result, using Hibernate's alias-to-bean transformer inside a
 * HibernateTemplate callback. The column aliases in sql must match property names of clazz for
 * values to be set.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfToDoTaskDao;
import cn.garlelix.workflow.entity.WfToDoTask;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class WfToDoTaskDaoImpl extends AbstractSpringDAO<WfToDoTask, String> implements WfToDoTaskDao {

	@Override
	public List execSql2Class(final int firstResult,final int maxResults,final String sql,final Class clazz) {
		List lists = (List) getHibernateTemplate().execute(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
		        SQLQuery query = session.createSQLQuery(sql);
		        // 按列别名把结果映射为目标类的对象
		        query.setResultTransformer(Transformers.aliasToBean(clazz));
		        // firstResult is a zero-based row offset and maxResults a row cap, so values of 20
		        // and 10 return the 21st to 30th rows.
		        query.setFirstResult(firstResult);
		        query.setMaxResults(maxResults);
		        return query.list();
			}
		});
		return lists;
	}

	@Override
	public List execSql2Class(final String sql,final Class clazz) {
		List list = (List) getHibernateTemplate().execute(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
		        SQLQuery query = session.createSQLQuery(sql);
		        // No offset or limit is set here, so every row the query yields is mapped into a
		        // clazz instance.
		        query.setResultTransformer(Transformers.aliasToBean(clazz));
				return query.list();
			}
		});
		return list;
	}

}
