/*
 * An Rx Consumer that passes each value straight to a Kotlin Function1.
 */
package com.google.android.gms.compat;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Rx Consumer over a Kotlin function of one argument (the screen's result or error handler),
 * built with a case number; every case hands the value to the function.
 */
public final class FunctionConsumer implements Consumer<Object> {
    /**
     * The function is raw. If it expects a type other than the one emitted, invoke throws
     * ClassCastException when accept runs.
     */
    @SuppressWarnings("rawtypes")
    public final Function1 function;
    public final int type;

    @SuppressWarnings("rawtypes")
    public FunctionConsumer(Function1 function, int type) {
        this.function = function;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object value) {
        // type plays no part in accept, so every instance behaves the same.
        function.invoke(value);
    }
}
