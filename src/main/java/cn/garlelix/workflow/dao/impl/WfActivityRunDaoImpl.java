/*
 * Reads running workflow-instance data through the inherited Hibernate template, either as an HQL
 * query run verbatim or as native SQL whose rows become beans; the query text alone decides the
 * result.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfActivityRunDao;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

import java.sql.SQLException;
import java.util.List;

/**
 * @description:(===进行中流程实例Dao操作接口实现)
 */
public class WfActivityRunDaoImpl extends AbstractSpringDAO implements WfActivityRunDao {

    public List getListByHql(String hql) {
        List list = this.getHibernateTemplate().find(hql);
        return list;
    }

    public List execSql2Class(final String sql, final Class clazz) {

        // aliasToBean fills one new clazz object per row through setters named after the column
        // aliases, so each alias must match a clazz property.
        List list = this.getHibernateTemplate().executeFind(new HibernateCallback() {
                    public Object doInHibernate(Session s)
                            throws HibernateException, SQLException {

                        //执行sql语句
                        List list = s.createSQLQuery(sql).setResultTransformer(Transformers.aliasToBean(clazz)).list();

                        return list;
                    }
                });

        return list;
    }

}
