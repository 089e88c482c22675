// Stand-in for AndroidX ComponentActivity (activity/lifecycle/savedstate runtime) under the name the compiled app uses.
package activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.H_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;

import app.savedstate.SavedStateController;

import common.ClassLookup;

import startup.Loader;

public class Owner extends Activity {
    public final v_2 lifecycleRegistry = new v_2();
    public final SavedStateController savedStateController;

    public Owner() {
        // The saved-state controller is attached while the lifecycle is still INITIALIZED.
        savedStateController = new SavedStateController(this, new H_2());
        savedStateController.performAttach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.moveTo(o_2.CREATED);
        // The emoji font starts loading in the background as the app starts its content.
        new Loader(getApplicationContext()).start(new ClassLookup());
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.moveTo(o_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.moveTo(o_2.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.moveTo(o_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.moveTo(o_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.moveTo(o_2.DESTROYED);
        super.onDestroy();
    }
}
