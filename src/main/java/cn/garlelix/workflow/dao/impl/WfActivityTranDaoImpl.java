/*
 * Runs native SQL for adapter processing and turns each row into a bean of a given class through
 * Spring's HibernateTemplate, optionally returning just one page of rows.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfActivityTranDao;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

import java.sql.SQLException;
import java.util.List;

/**
 * @description:(===适配器处理数据DAO)
 */
public class WfActivityTranDaoImpl extends AbstractSpringDAO implements WfActivityTranDao {

    public List execSql2Class(final int startRow, final int rowSize, final String sql, final Class clazz) {

        List list = this.getHibernateTemplate().executeFind(new HibernateCallback() {
                    public Object doInHibernate(Session s)
                            throws HibernateException, SQLException {
                        // Clearing the session first detaches every entity already loaded in it
                        // and drops its unflushed changes, so the query starts from an empty
                        // first-level cache.
                        s.clear();

                        // Both arguments at -1 mean no paging; any other pair is taken as a
                        // zero-based offset and a row count, e.g. startRow 20 and rowSize 10
                        // return rows 21 to 30.
                        if (startRow == -1 && rowSize == -1) {
                            List list = s.createSQLQuery(sql).setResultTransformer(Transformers.aliasToBean(clazz)).list();
                            return list;
                        } else {
                            //执行分页语句
                            List list = s.createSQLQuery(sql).setFirstResult(startRow).setMaxResults(rowSize).
                                    setResultTransformer(Transformers.aliasToBean(clazz)).list();
                            return list;
                        }

                    }
                });

        return list;
    }


    public List execSql2Class(final String sql, final Class clazz) {

        // Same mapping as the paged overload's unpaged branch, but the session is not cleared
        // first.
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
