/*
 * Abstract view-object base that requires each subclass to supply Long id accessors.
 */
package nortavik.core.concept.impl;

/**
 * 视图对象基类
 */
public abstract class BaseViewObject {
	public abstract Long getId();

	public abstract void setId(Long id);
}
