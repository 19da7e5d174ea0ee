/*
 * Reflection helper for dispatching to whichever hook a screen actually overrides.
 */
package com.zentadex.quatetix.ui.base;

/**
 * Tells whether a screen overrides one of its base class's hooks, for the bases that call only
 * the hook a screen actually uses among several that do the same step.
 */
final class Hooks {

    private Hooks() {
    }

    static boolean overrides(Object target, Class<?> base, String name, Class<?>... parameterTypes) {
        // The walk starts at the runtime class and stops before base, so base's own empty hooks
        // never count. Methods of any visibility match, but only with exactly these parameter
        // types.
        for (Class<?> type = target.getClass(); type != null && type != base; type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod(name, parameterTypes);
                return true;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        return false;
    }
}
