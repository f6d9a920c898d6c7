package app.ui.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores the function it is given; a() always returns false.
 */
public final class FalseSupplier implements e.r.v.c.b {

    public FalseSupplier(Function0 function0) {
    }

    @Override
    public final boolean a() {
        Boolean result = Boolean.FALSE;
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return result;
    }
}
