/*
 * Builds one participator rule for each WfParticipatorRun in the constructor. On execute, it runs
 * every rule against the same context map and merges their user maps. A null or empty run list
 * throws ParticipatorException when the object is built. Runs whose type matches no case are
 * dropped. The merged map is keyed by user id, so a user named by two rules appears only once.
 */
package cn.garlelix.workflow.engine.participator;

import cn.garlelix.workflow.entity.WfParticipatorRun;
import cn.garlelix.workflow.exception.ParticipatorException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 通用参与者处理
 * 
 */
public class CommParticipatorImpl implements IParticipator {

	// 参与者定义规则
	private List<IParticipator> participatorRules;

	public CommParticipatorImpl(List<WfParticipatorRun> participatorRuns)
			throws ParticipatorException {
		init(participatorRuns);
	}

	/**
	 * @throws ParticipatorException
	 * @Description 初始化 参与者规则
	 */
	private void init(List<WfParticipatorRun> participatorRuns)
			throws ParticipatorException {
		// A non-empty list whose runs all map to no rule still passes this check.
		// participatorRules is then left empty, and execute returns an empty map.
		if (participatorRuns != null && participatorRuns.size() > 0) {
			participatorRules = new ArrayList<IParticipator>();
			WfParticipatorRun participatorRun = null;
			IParticipator iParticipator = null;
			int size = participatorRuns.size();
			for (int i = 0; i < size; i++) {
				participatorRun = participatorRuns.get(i);
				iParticipator = createParticipatorRule(participatorRun);
				if (iParticipator != null) {
					participatorRules.add(iParticipator);
				}
			}
		} else {
			throw new ParticipatorException("没有定义参与者");
		}
	}

	/**
	 * @Description 创建参与者规则对象
	 * @return
	 */
	private IParticipator createParticipatorRule(
			WfParticipatorRun participatorRun) {
		IParticipator iParticipator = null;
		if (participatorRun != null) {
			// The part type picks the rule class. The class type needs a second choice, which is
			// made from the numeric part id.
			switch (participatorRun.getPartType()) {
			case ConstParticipatorType.part_role_type:
				iParticipator = new UserRoleParticipator(participatorRun);
				break;
			case ConstParticipatorType.part_user_type:
				iParticipator = new UserParticipator(participatorRun);
				break;
			case ConstParticipatorType.part_dept_type:
				iParticipator = new UserDeptParticipator(participatorRun);
				break;
			case ConstParticipatorType.part_cls_type:
				// Integer.parseInt throws NumberFormatException when partId is not a number, and
				// that exception propagates out of the constructor.
				int partClsType = Integer.parseInt(participatorRun.getPartId());
				switch (partClsType) {
				case ConstParticipatorType.part_cls_startman_type:
					iParticipator = new StartManParticipator(participatorRun);
					break;
				case ConstParticipatorType.part_cls_admin_type:
					iParticipator = new AdminParticipator(participatorRun);
					// falls through to the class implementation
				case ConstParticipatorType.part_cls_class_type:
					iParticipator = new ClassImplParticipator(participatorRun);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		return iParticipator;
	}

	@Override
	public Map execute(Map wfContextMap) {
		if (participatorRules != null) {
			Map userMap = new HashMap();
			for (int i = 0; i < participatorRules.size();i++){
				Map partMap = participatorRules.get(i).execute(wfContextMap);
				if (partMap != null) {
					// putAll lets a later rule overwrite an earlier rule's name for the same id.
					// For example, {u1:A} followed by {u1:B} gives {u1:B}.
					userMap.putAll(partMap);
				}
			}
			return userMap;
		}
		return null;
	}

}
