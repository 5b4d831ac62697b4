package nortavik.core.service;

/**
 * 视图对象服务门面
 */
public interface BaseServiceFacade<V> {
}
