/*
 * Defines a protobuf-lite message holding a status int and a ProtoConfig, with presence bits kept
 * in zzd. A single DEFAULT_INSTANCE is registered when the class loads and backs the builder, the
 * schema info and parsing. dynamicMethod answers the runtime's requests for that instance, new
 * instances, builders and schema info. parseFrom merges bytes into a fresh mutable message through
 * the schema registry, freezes it, and checks that it is initialized.
 */
package com.google.android.gms.compat;

import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzhc;

import java.io.IOException;
import java.util.Objects;

public final class ProtoMessage extends LiteMessage implements ProtoMessageOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private Object zzf;
    private int zzg;
    private ProtoConfig zzh;
    private int zze = 0;

    /**
     * Stores i - 1 and sets presence bit 0x1; e.g. setStatus(m, 3) leaves zzg = 2.
     */
    public static void setStatus(ProtoMessage protoMessage, int i) {
        protoMessage.zzg = i - 1;
        protoMessage.zzd |= 1;
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A null config throws before any field changes; success sets presence bit 0x2.
     */
    public static void setConfig(ProtoMessage protoMessage, ProtoConfig config) {
        Objects.requireNonNull(config);
        protoMessage.zzh = config;
        protoMessage.zzd |= 2;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on i - 1: 0 returns byte 1 as the initialized flag, 2 the schema info, 3 a
        // new message, 4 a new builder, 5 the default instance, anything else null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", StatusVerifier.INSTANCE, "", ProtoValue.class};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage parseFrom(byte[] bArr, ExtensionRegistry registry) {
        try {
            LiteMessage defaultInstance = DEFAULT_INSTANCE;
            int length = bArr.length;
            LiteMessage message = defaultInstance.newMutableInstance();
            try {
                if (false) {
                    throw (zzff) null;
                }
                MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
                // Parses the whole array, offset 0 to length, with the caller's extension
                // registry.
                schema.mergeFrom(message, bArr, 0, length, new DecoderRegisters(registry));
                schema.makeImmutable(message);
            } catch (zzff e) {
                throw e;
            } catch (zzhc e) {
                // Schema and I/O failures are rewrapped as zzff, and an IndexOutOfBoundsException
                // becomes zzff.d().
                throw new zzff(e.getMessage());
            } catch (IOException e2) {
                if (e2.getCause() instanceof zzff) {
                    throw ((zzff) e2.getCause());
                }
                throw new zzff(e2);
            } catch (IndexOutOfBoundsException e3) {
                throw zzff.d();
            }
            // A message missing required fields is rejected with zzff even though the bytes
            // parsed.
            if (!message.isInitialized()) {
                Throwable e = new zzhc();
                throw new zzff(e.getMessage());
            }
            return (ProtoMessage) message;
        } catch (Throwable thrown) {
            // Whatever was thrown, checked or not, leaves through sneakyThrow as the same object.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
