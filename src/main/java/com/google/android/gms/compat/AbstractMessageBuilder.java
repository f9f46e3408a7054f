/*
 * Abstract base for builders, typed by the message it builds and itself.
 */
package com.google.android.gms.compat;

public abstract class AbstractMessageBuilder<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements MessageBuilder {
}
