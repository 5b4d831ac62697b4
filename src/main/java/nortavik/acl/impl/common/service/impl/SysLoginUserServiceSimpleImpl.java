/*
 * Implements SysLoginUserService, which declares no methods, so this class adds no behaviour.
 */
package nortavik.acl.impl.common.service.impl;

import nortavik.acl.impl.common.service.SysLoginUserService;

public class SysLoginUserServiceSimpleImpl implements SysLoginUserService {
}
