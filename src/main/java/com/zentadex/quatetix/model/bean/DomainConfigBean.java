/*
 * Read-only pair of a domain list and a server time string. The list is returned exactly as
 * stored, keeping its order.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 域名配置：按顺序探测的域名和服务器时间
 */
public class DomainConfigBean {
    private List<String> domains;
    private String server_time;

    public List<String> getDomains() {
        return domains;
    }

    public String getServer_time() {
        return server_time;
    }
}
