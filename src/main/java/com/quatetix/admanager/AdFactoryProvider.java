/*
 * Maps the platform string from the server to one shared ad factory, creating the GDT factory on
 * its first request and reusing it after that.
 */
package com.quatetix.admanager;

import com.quatetix.admanager.gdt.GdtAdFactory;

/**
 * 按服务端下发的 platform 取广告工厂
 */
public class AdFactoryProvider {
    public static final String PLATFORM_GDT = "gdt";

    /**
     * Built on the first "gdt" request under the class lock, then the same object is returned to
     * every later caller.
     */
    private static IAdFactory gdtFactory;

    /**
     * Only "gdt" has a factory. Any other platform, and null, gives null, so the caller shows no
     * ad.
     */
    public static synchronized IAdFactory getFactory(String platform) {
        if (PLATFORM_GDT.equals(platform)) {
            if (gdtFactory == null) {
                gdtFactory = new GdtAdFactory();
            }
            return gdtFactory;
        }
        return null;
    }
}
