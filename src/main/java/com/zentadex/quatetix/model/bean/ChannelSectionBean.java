/*
 * Wraps either a ChannelBean or a header string as an item of a sectioned list built on
 * SectionEntity.
 */
package com.zentadex.quatetix.model.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 频道管理列表项：分组标题或频道
 */
public class ChannelSectionBean extends SectionEntity<ChannelBean> {

    public ChannelSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ChannelSectionBean(ChannelBean channel) {
        super(channel);
    }
}
