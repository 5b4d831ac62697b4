package cn.garlelix.core.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 基础DAO接口：各业务DAO接口（Wf*Dao）继承此接口，AbstractSpringDAO实现此接口，
 * 服务层 AbstractBaseServiceImpl.dao 以此类型持有任意业务DAO。
 * <p>
 * 以 Map 为条件的查询中，顶级实体的别名固定为 obj：Map 的每一项生成条件
 * obj.键 = 值（值为 null 时为 obj.键 is null），各项以 and 连接；
 * where 为附加条件（HQL 片段，不含 where 关键字），与 Map 条件以 and 连接；
 * orderBy 为排序（可带或不带 order by 关键字）。
 * 分页参数 page 从 1 开始，pageSize 为每页行数。
 */
public interface BaseDao<T, ID extends Serializable> {

	/**
	 * 保存实体，返回生成的主键
	 */
	Serializable save(T entity);

	/**
	 * 批量保存实体
	 */
	void save(List<T> entities);

	/**
	 * 更新实体
	 */
	void update(T entity);

	/**
	 * 执行 HQL 更新/删除语句（参数以 ? 占位），返回影响的行数
	 */
	int update(String hql, Object... values);

	/**
	 * 删除实体
	 */
	void delete(T entity);

	/**
	 * 批量删除实体
	 */
	void delete(List<T> entities);

	/**
	 * 按主键查询本DAO的实体，不存在时返回 null
	 */
	T findById(ID id);

	/**
	 * 按类型和主键查询任意实体，不存在时返回 null
	 */
	<E> E get(Class<E> entityClass, Serializable id);

	/**
	 * 执行 HQL 查询（参数以 ? 占位）
	 */
	List<T> find(String hql, Object... values);

	/**
	 * 按 Map 条件、附加条件和排序查询本DAO的实体
	 */
	List<T> find(Map params, String where, String orderBy);

	/**
	 * HQL 分页查询
	 */
	List<T> findListpages(String hql, int page, int pageSize);

	/**
	 * 按 Map 条件分页查询（参数顺序：条件、页号、每页行数、附加条件、排序）
	 */
	List<T> findListpages(Map params, int page, int pageSize, String where, String orderBy);

	/**
	 * 按 Map 条件分页查询（参数顺序：条件、附加条件、排序、页号、每页行数）
	 */
	List<T> findListpages(Map params, String where, String orderBy, int page, int pageSize);

	/**
	 * 按 Map 条件和附加条件返回聚合函数的值（如 count(*)、max(obj.xxx)）
	 */
	Object getResObject(String aggregate, Map params, String where);
}
