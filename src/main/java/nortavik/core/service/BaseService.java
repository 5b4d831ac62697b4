package nortavik.core.service;

/**
 * 业务对象服务
 */
public interface BaseService<T> {
}
