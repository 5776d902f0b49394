/*
 * Holds state restored from a Bundle, plus a map of providers that can save state, keyed by unique
 * strings. consumeRestoredStateForKey hands out each restored entry at most once and needs the
 * restored flag set first. registerSavedStateProvider refuses a key that is already taken.
 */
package app.savedstate;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.internal.SafeIterableMap;

public final class SavedStateRegistry {
    public boolean attached;
    public Bundle restoredState;
    public boolean restored;
    public final SafeIterableMap<String, SavedStateProvider> providers = new SafeIterableMap<>();

    public interface OnRegistryReadyListener {
        void onRegistryReady(SavedStateRegistryOwner savedStateRegistryOwner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }

    /**
     * Returns the nested Bundle under key and removes it, so a second call for the same key
     * returns null. Example: with restored {a, b}, consuming a returns a's Bundle and leaves {b};
     * consuming b then sets restoredState to null.
     */
    public final Bundle consumeRestoredStateForKey(String key) {
        if (!this.restored) {
            throw new IllegalStateException(("You can consumeRestoredStateForKey " + "only after super.onCreate of corresponding component").toString());
        }
        Bundle bundle = this.restoredState;
        Bundle result = null;
        if (bundle != null) {
            Bundle saved = bundle.getBundle(key);
            Bundle state = this.restoredState;
            if (state != null) {
                state.remove(key);
            }
            Bundle remaining = this.restoredState;
            // Drop the restored state once every key has been consumed.
            if (remaining == null || remaining.isEmpty()) {
                this.restoredState = null;
            }
            result = saved;
        }
        return result;
    }

    public final void registerSavedStateProvider(String key, SavedStateProvider savedStateProvider) {
        Intrinsics.checkNotNullParameter(savedStateProvider, "provider");
        // putIfAbsent returns the existing provider when the key is taken, so a duplicate throws
        // and the first provider stays registered.
        if (!(this.providers.putIfAbsent(key, savedStateProvider) == null)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is " + "already registered".toString());
        }
    }
}
