/*
 * An interface that declares no methods, so it works only as a marker type.
 */
package nortavik.acl.impl.common.service;

public interface SysLoginUserService {
}
