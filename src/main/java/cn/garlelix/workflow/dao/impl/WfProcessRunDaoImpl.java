/*
 * Writes a running workflow instance to the database. The two load overloads save a process run,
 * then its activity runs and, in the longer form, its participator runs, all inside one
 * HibernateTemplate callback, with a flush after each save. loadWfModel2RunByProc instead calls a
 * stored procedure on the session's JDBC connection and copies its output parameters into a
 * ProcRetVal.
 */
package cn.garlelix.workflow.dao.impl;

import cn.garlelix.core.dao.AbstractSpringDAO;
import cn.garlelix.workflow.dao.WfProcessRunDao;
import cn.garlelix.workflow.entity.ProcRetVal;
import cn.garlelix.workflow.entity.WfActivityRun;
import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.entity.WfProcessRun;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class WfProcessRunDaoImpl extends AbstractSpringDAO<WfProcessRun, String> implements WfProcessRunDao {

	@Override
	public Boolean loadProcessAndActivityByHql(
			final WfProcessRun processRun,
			final List<WfActivityRun> activityList) {
		@SuppressWarnings("unchecked")
		Boolean result = (Boolean) getHibernateTemplate().execute(
				new HibernateCallback() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						Boolean b = new Boolean(false);
						try {
							session.save(processRun);
							session.flush();
							// Flushing after every save sends each insert to the database at once
							// and in list order, so a failure shows up at the element that caused
							// it.
							for (WfActivityRun activityRun : activityList) {
								session.save(activityRun);
								session.flush();
							}
							// The method therefore returns true or throws; false is never
							// returned, because any exception from a save or flush is rethrown
							// wrapped in a HibernateException.
							b = true;
						} catch (Exception e) {
							throw new HibernateException(e);
						}
						return b;
					}
				});
		return result;
	}

	@Override
	public Boolean loadProcessAndActivityByHql(
			final WfProcessRun processRun,
			final List<WfActivityRun> activityRunList,
			final List<WfParticipatorRun> participatorList) {
		@SuppressWarnings("unchecked")
		Boolean result = (Boolean) getHibernateTemplate().execute(
				new HibernateCallback() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						Boolean b = false;
						try {
							session.save(processRun);
							session.flush();
							for (WfActivityRun activityRun : activityRunList) {
								session.save(activityRun);
								session.flush();
							}
							// Participator runs are saved only after every activity run has been
							// flushed.
							for (WfParticipatorRun participator : participatorList) {
								session.save(participator);
								session.flush();
							}
							b = true;
						} catch (Exception e) {
							throw new HibernateException(e);
						}
						return b;
					}
				});
		return result;
	}

	@Override
	public ProcRetVal loadWfModel2RunByProc(
			final String processUnique,
			final String processDefinedId,
			final String creator,
			final String processDesc,
			final String pDefaultActivity) {
		return (ProcRetVal) getHibernateTemplate().execute(
				new HibernateCallback() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						ProcRetVal procRetVal = new ProcRetVal();
						CallableStatement cstmt;
						try {
							// Parameters 1 to 4 are inputs. Parameters 5 to 7 are outputs, read
							// back after execute as an integer return value, an error message and
							// an output id.
							cstmt = session.connection().prepareCall(
									"{call SP_LOADMODELTORUN(?,?,?,?,?,?,?)}");
							cstmt.setString(1, processDefinedId);
							cstmt.setString(2, creator);
							cstmt.setString(3, processDesc);
							cstmt.setString(4, pDefaultActivity);
							cstmt.registerOutParameter(5, Types.INTEGER);
							cstmt.registerOutParameter(6, Types.VARCHAR);
							cstmt.registerOutParameter(7, Types.VARCHAR);
							cstmt.execute();
							procRetVal.setRetVal(cstmt.getInt(5));
							procRetVal.setErrorMessage(cstmt.getString(6));
							procRetVal.setOutputId(cstmt.getString(7));
						} catch (Exception e) {
							// Failures, including one from prepareCall, are not thrown. The
							// message is stored in the result instead, so callers must check this
							// field as well as the return value.
							procRetVal.setProcSysExecptionInfo(e.getMessage());
						}

						return procRetVal;
					}
				});
	}

}
