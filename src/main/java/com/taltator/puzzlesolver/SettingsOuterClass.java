/*
 * Uninstantiable holder for the settings schema; registerAllExtensions leaves the given registry
 * unchanged.
 */
package com.taltator.puzzlesolver;

import com.google.protobuf.ExtensionRegistryLite;

public final class SettingsOuterClass {
    private SettingsOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
