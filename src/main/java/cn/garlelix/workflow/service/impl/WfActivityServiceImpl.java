/*
 * Manages workflow activity definitions by delegating to four injected DAOs. Saving, updating, HQL
 * updates, queries and paging go to activitydao; jump limits go to jumplimitdao, work tabs to
 * activityformdao and participants to participatorDao. setActivitydao also assigns the inherited
 * dao field that find uses, so it must run before find is called. Deleting an activity also closes
 * the gap its activityOrder leaves in its workflow.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfActivityDao;
import cn.garlelix.workflow.dao.WfActivityworkTabDao;
import cn.garlelix.workflow.dao.WfJumpLimitDao;
import cn.garlelix.workflow.dao.WfParticipatorDao;
import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityworkTab;
import cn.garlelix.workflow.entity.WfJumpLimit;
import cn.garlelix.workflow.service.WfActivityService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WfActivityServiceImpl extends AbstractBaseServiceImpl implements WfActivityService {

    private WfActivityDao activitydao;

    private WfJumpLimitDao jumplimitdao;

    private WfActivityworkTabDao activityformdao;

    private WfParticipatorDao participatorDao;

    public WfActivityServiceImpl() {
    }

    public WfActivityworkTabDao getActivityformdao() {
        return activityformdao;
    }

    public void setActivityformdao(WfActivityworkTabDao activityformdao) {
        this.activityformdao = activityformdao;
    }

    public WfParticipatorDao getParticipatorDao() {
        return participatorDao;
    }

    public void setParticipatorDao(WfParticipatorDao participatorDao) {
        this.participatorDao = participatorDao;
    }

    public WfJumpLimitDao getJumplimitdao() {
        return jumplimitdao;
    }

    public void setJumplimitdao(WfJumpLimitDao jumplimitdao) {
        this.jumplimitdao = jumplimitdao;
    }

    public WfActivityDao getActivitydao() {
        return activitydao;
    }

    public void setActivitydao(WfActivityDao activitydao) {
        this.activitydao = activitydao;
        // find reads this inherited field rather than activitydao, so find reaches the activity
        // DAO only after this setter has run.
        this.dao = activitydao;
    }

    @Override
    public void doSaveWfActivity(final WfActivity activity) {
        activitydao.doSaveWfActivity(activity);
    }

    @Override
    public void doUpdateWfActivity(WfActivity activity) {
        activitydao.doUpdateWfActivity(activity);
    }

    /**
     * activity must carry its workflow and its order, because the shift statement dereferences
     * getWorkFlow() and reads getActivityOrder().
     */
    @Override
    public void doDeleteWfActvity(WfActivity activity) {
        // 后续活动顺序前移，再删除活动
        activitydao.updateWfActivityByHql("update WfActivity set activityOrder = activityOrder - 1 where workFlow.workflowId = ? and activityOrder > ?",
                activity.getWorkFlow().getWorkflowId(), activity.getActivityOrder());
        // The shift only touches orders above the deleted one, so the deleted row keeps its order
        // until this delete removes it. Example: with orders 1 to 4 and order 2 deleted, the
        // former 3 and 4 become 2 and 3.
        activitydao.updateWfActivityByHql("delete WfActivity where activityId = ?", activity.getActivityId());
    }

    @Override
    public int doUpdateWfActivityByHql(String hql, Object... values) {
        return activitydao.updateWfActivityByHql(hql, values);
    }

    @Override
    public List<WfActivity> findWfActivityByHql(Map params, String where, String orderBy) {
        return activitydao.find(params, where, orderBy);
    }

    @Override
    public WfActivity findWfActivityByid(String id) {
        return activitydao.findWfActivityByid(id);
    }

    @Override
    public List<WfActivity> findWfActivityPageByHql(Map params, int page, int pageSize,
            String where, String orderBy) {
        return activitydao.findListpages(params, page, pageSize, where, orderBy);
    }

    @Override
    public Object returnAggregationFunValue(String aggregationFun, Map params, String where, String unused) {
        return activitydao.getResObject(aggregationFun, params, where);
    }

    private String BuildWhere(Map<String, Object> params, String alias, String orderBy) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuffer sWhere = new StringBuffer(" where");
        for (String key : params.keySet()) {
            sWhere.append(" " + alias + "." + key + " = :" + key + " and");
        }
        sWhere.setLength(sWhere.length() - " and".length());
        if (orderBy != null && orderBy.length() > 0) {
            sWhere.append(" order by " + orderBy);
        }
        return sWhere.toString();
    }

    @Override
    public List<WfActivity> findJumpActivityByactivityid(String activityid) {
        List<WfActivity> activityList = new ArrayList<WfActivity>();
        // Each limit whose limitactivityId equals the given id adds its jump activity. No matching
        // rows give an empty list, which the run service's getJumpActs treats as no restriction.
        for (WfJumpLimit limit : jumplimitdao.findWfJumpLimitByHql("from WfJumpLimit where limitactivityId = ?", activityid)) {
            activityList.add(limit.getJumpactivity());
        }
        return activityList;
    }

    @Override
    public List<WfActivityworkTab> findWorkTabByactivityid(String activityid) {
        return activityformdao.findWfActivityformByHql("from WfActivityworkTab where activity.activityId = ?", activityid);
    }

    @Override
    public Map<String, Object> getCountersignInfoByactivityid(String activityid) {
        Map<String, Object> countersign = new HashMap<String, Object>();
        // A missing activity still yields a map: both countersign values are null, and
        // participators are still queried by the same id.
        WfActivity activity = activitydao.findWfActivityByid(activityid);
        countersign.put("isCountersign", activity == null ? null : activity.getIsCountersign());
        // Uses the key countersignPercent, unlike the percent key built by the run service's
        // getCounterSign.
        countersign.put("countersignPercent", activity == null ? null : activity.getCountersignPercent());
        countersign.put("participators", participatorDao.findWfParticipatorByHql("from WfParticipator where activityId.activityId = ?", activityid));
        return countersign;
    }

    @Override
    public List<WfActivity> find(String hql, Object... values) {
        // Goes through the inherited dao set by setActivitydao, not through activitydao directly.
        return dao.find(hql, values);
    }
}
