/*
 * Sets the module's package and prefs-file names in ModuleConfig, then shows
 * ComposableLambdas.primaryLambda in a ContentView. If the first child of the window's content
 * frame is already a ContentView, that view is reused and only gets the new content. Otherwise a
 * new ContentView is built and the activity is tagged on the decor view as lifecycle,
 * view-model-store and saved-state owner. The new view then becomes the content view.
 */
package ru.welbelix.telegramtweaks;

import kotlin.jvm.functions.Function2;

import app.settings.ComposableLambdas;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.G_2;

import activity.Owner;

import common.ClassLookup;
import common.ModuleConfig;

import layout.LayoutHolder;

import ui.ContentView;

public final class MainActivity extends Owner {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModuleConfig.modulePackage = "ru.example.telegramtweaks";
        ModuleConfig.prefsName = "tt_prefs";
        Function2 content = ComposableLambdas.primaryLambda;

        View decorView = getWindow().getDecorView();
        View contentView = decorView.findViewById(android.R.id.content);
        // getChildAt(0) returns null when the content frame has no child yet, as on a first
        // create, and the instanceof check below treats null as no existing view.
        View container = ((ViewGroup) contentView).getChildAt(0);

        ContentView composeView;
        if (container instanceof ContentView) {
            composeView = (ContentView) container;
        } else {
            composeView = null;
        }

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            composeView = new ContentView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);

            // Each tag is set only when its lookup finds none, so an owner already registered on
            // the decor view is kept. All three are set before setContentView attaches the new
            // view.
            decorView = getWindow().getDecorView();
            if (G_2.d(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (G_2.e(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ClassLookup.getSavedStateOwner(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            setContentView(composeView, LayoutHolder.layoutParams);
        }
    }
}
