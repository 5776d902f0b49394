/*
 * Connects a SavedStateRegistry to an owner's lifecycle. The lifecycle delivers each event to
 * onStateChanged, which checks that the registry is non-null. For start and stop it then only
 * dereferences the registry.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class RegistryLifecycleObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;
    public RegistryLifecycleObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        SavedStateRegistry savedStateRegistry = this.registry;
        // This throws, labelled this$0, on every event if the observer was built with a null
        // registry.
        Intrinsics.checkNotNullParameter(savedStateRegistry, "this$0");
        // Start and stop only touch the registry; no state is changed here.
        if (event == Lifecycle.Event.ON_START) {
            savedStateRegistry.getClass();
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedStateRegistry.getClass();
        }
    }
}
