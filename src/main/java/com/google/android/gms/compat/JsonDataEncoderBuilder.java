/*
 * Keeps a per-class table of value encoders, seeded with encoders for String, Boolean and Date.
 * Registering through a() or b() returns the builder for chaining and evicts the class from the
 * other map, so a lookup finds at most one encoder per class. The Date encoder formats with one
 * shared SimpleDateFormat in UTC.
 */
package com.google.android.gms.compat;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registry of encoders keyed by class. Map a holds l80 encoders and map b holds vv0 encoders.
 */
public final class JsonDataEncoderBuilder implements pm<JsonDataEncoderBuilder> {
    public static final a e = new a();
    public final HashMap a = new HashMap();
    public final HashMap b = new HashMap();
    public vy c = vy.a;
    public boolean d = false;

    public JsonDataEncoderBuilder() {
        b(String.class, wy.a);
        b(Boolean.class, xy.a);
        b(Date.class, e);
    }

    /**
     * Registering a class here removes it from b, so each class keeps only its latest encoder.
     */
    public final pm a(Class cls, l80 encoder) {
        // put replaces any earlier encoder for the same class in this map.
        this.a.put(cls, encoder);
        this.b.remove(cls);
        return this;
    }

    /**
     * The mirror of a(): the class is removed from map a.
     */
    public final <T> JsonDataEncoderBuilder b(Class<T> cls, vv0<? super T> encoder) {
        this.b.put(cls, encoder);
        this.a.remove(cls);
        return this;
    }

    public static final class a implements vv0 {
        public static final SimpleDateFormat a;

        static {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            a = simpleDateFormat;
            // Setting UTC is needed because the pattern prints a literal 'Z'. Without it, local
            // time would be labelled as UTC.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override // com.google.android.gms.compat.vv0
        public final void a(Object obj, Object obj2) throws IOException {
            ((wv0) obj2).a(a.format((Date) obj));
        }
    }
}
