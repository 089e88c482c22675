/*
 * Keeps the saved-state registry for an Owner along with an empty ComponentStore, an
 * insertion-ordered provider map and restorable set to true. performAttach runs only while the
 * owner's lifecycle registry has its c field equal to o_2.INITIALIZED, and only once. It calls
 * savedStateRegistry.b(), registers a RestoreCallback bound to this controller, then marks the
 * controller attached.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.H_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;

import activity.Owner;
import activity.RestoreCallback;

import java.util.LinkedHashMap;

import store.ComponentStore;

public final class SavedStateController {
    public final Owner owner;
    public final H_2 savedStateRegistry;
    public final ComponentStore components;
    public final LinkedHashMap providers;
    public boolean restorable;
    public boolean restored;
    public Bundle restoredState;
    public boolean attached;

    public SavedStateController(Owner owner, H_2 savedStateRegistry) {
        this.owner = owner;
        this.savedStateRegistry = savedStateRegistry;
        this.components = new ComponentStore(4);
        this.providers = new LinkedHashMap();
        this.restorable = true;
    }

    public final void performAttach() {
        v_2 lifecycle = this.owner.lifecycleRegistry;
        if (lifecycle.c != o_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        } else {
            this.savedStateRegistry.b();
            lifecycle.a(new RestoreCallback(2, this));
            // Set last, so a throw from either call above leaves attached false.
            this.attached = true;
        }
    }
}
