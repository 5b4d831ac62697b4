package cn.garlelix.workflow.engine.participator;

/**
 * @Description 参与者类型
 */
public final class ConstParticipatorType {
	// part_user_type:人类型
	public final static int part_user_type = 2;
	
	// part_role_type:角色类型
	public final static int part_role_type = 1;
	
	// part_dept_type:部门类型
	public final static int part_dept_type = 3;
	
	// part_cls_type:实现类类型
	public final static int part_cls_type = 4;
	
	// part_cls_startman_type:开始人
	public final static int part_cls_startman_type = 1; 
	
	// part_cls_admin_type:系统管理员
	public final static int part_cls_admin_type = 2;
	
	// part_cls_class_type:从配置文件(xml)中实现类
	public final static int part_cls_class_type = 3;
}
