/*
 * Read-only view shared by the Settings message and its Builder, giving the language code as text
 * or as UTF-8 bytes.
 */
package com.taltator.puzzlesolver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SettingsOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getLanguageCode();

    ByteString getLanguageCodeBytes();

    @Override
    boolean isInitialized();
}
