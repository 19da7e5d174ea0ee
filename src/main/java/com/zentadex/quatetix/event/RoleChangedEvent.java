/*
 * Immutable event holding the role that changed; both fields are final and set once, so every
 * subscriber sees the same role and flag.
 */
package com.zentadex.quatetix.event;

import com.zentadex.quatetix.model.bean.StoryRoleBean;

/**
 * 角色新建/修改事件
 * add is true for a newly created role and false for an edited one.
 */
public class RoleChangedEvent {

    private final StoryRoleBean role;
    private final boolean add;

    public RoleChangedEvent(StoryRoleBean role, boolean add) {
        this.role = role;
        this.add = add;
    }

    public StoryRoleBean getRole() {
        return role;
    }

    public boolean isAdd() {
        return add;
    }
}
