/*
 * Delegates create, update, delete and query operations on WfParticipator entities to the
 * inherited generic dao without changing arguments or results. Writes take either one entity or a
 * list. Reads take either a complete HQL statement with positional values or a parameter map with
 * where and orderBy fragments. The public find method is a second name for the HQL-string form of
 * findWfParticipatorByHql.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.service.WfParticipatorService;

import java.util.List;
import java.util.Map;

public class WfParticipatorServiceImpl extends AbstractBaseServiceImpl implements WfParticipatorService {

    public WfParticipatorServiceImpl(){
    }
    @Override
    public void saveWfParticipator(WfParticipator pitor) {
        dao.save(pitor);
    }

    @Override
    public void saveWfParticipator(List<WfParticipator> pitors) {
        dao.save(pitors);
    }

    @Override
    public void updateWfParticipator(WfParticipator pitor) {
        dao.update(pitor);
    }

    @Override
    public void updateWfParticipatorByHql(String hql, Object... values) {
        // The statement is run as given, so its text alone decides which rows change.
        dao.update(hql, values);
    }

    @Override
    public void deleteWfParticipator(WfParticipator pitor) {
        dao.delete(pitor);
    }

    @Override
    public void deleteWfParticipator(List<WfParticipator> pitors) {
        dao.delete(pitors);
    }

    @Override
    public List<WfParticipator> findWfParticipatorByHql(String hql,
                                                        Object... values) {
        return dao.find(hql, values);
    }

    @Override
    public List<WfParticipator> findWfParticipatorByHql(Map map, String where, String orderBy) {
        return dao.find(map, where, orderBy);
    }

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfParticipatorService#findWfParticipatorPageByHql(java.lang.String, int, int)
	 */
    @Override
    public List<WfParticipator> findWfParticipatorPageByHql(String hql,
                                                            int page, int pageSize) {
        // hql must be a complete query; page and pageSize pick the slice, with page numbering
        // defined by the dao.
        return dao.findListpages(hql, page, pageSize);
    }

    @Override
    public List<WfParticipator> findWfParticipatorPageByHql(Map map, String where, String orderBy, int page, int pageSize) {
        // This is the map-based variant of the paged query, with the page arguments placed after
        // orderBy.
        return dao.findListpages(map, where, orderBy, page, pageSize);
    }

    @Override
    public Object returnAggregationFunValue(String aggFunName, Map map, String where) {
        return dao.getResObject(aggFunName, map, where);
    }

    @Override
    public List<WfParticipator> find(String hql, Object... values) {
        return dao.find(hql, values);
    }
}
