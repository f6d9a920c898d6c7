package app.ui.listeners;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

/**
 * Ignores the function it is given; onNavigateUp() always returns false.
 */
public final class FalseSupplier implements AppBarConfiguration.OnNavigateUpListener {

    public FalseSupplier(Function0 function0) {
    }

    @Override
    public final boolean onNavigateUp() {
        Boolean result = Boolean.FALSE;
        return result;
    }
}
