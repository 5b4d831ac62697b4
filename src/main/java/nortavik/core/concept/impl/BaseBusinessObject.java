/*
 * Abstract entity base that leaves getId and setId to subclasses and adds a classId with a setter
 * but no getter.
 */
package nortavik.core.concept.impl;

import nortavik.core.concept.PersistenceObject;

/**
 * 业务对象基类，主键由各实体自行映射
 */
public abstract class BaseBusinessObject implements PersistenceObject {

	/** 类标识（不持久化） */
	protected String classId;

	public void setClassId(String classId) {
		this.classId = classId;
	}
}
