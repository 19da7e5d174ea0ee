/*
 * Immutable; the id is a boxed Long and nothing here rejects null.
 */
package com.zentadex.quatetix.event;

/**
 * 角色删除事件，携带被删除角色的 id
 */
public class RoleDeletedEvent {

    private final Long roleId;

    public RoleDeletedEvent(Long roleId) {
        this.roleId = roleId;
    }

    public Long getRoleId() {
        return roleId;
    }
}
