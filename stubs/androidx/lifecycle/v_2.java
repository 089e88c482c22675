// Stand-in for AndroidX LifecycleRegistry under the name the compiled app uses.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class v_2 {
    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

    public interface Observer {
        void onStateChanged(Event event);
    }

    /** Current state. */
    public o_2 c = o_2.INITIALIZED;
    private final List<Observer> observers = new ArrayList<>();

    public void a(Observer observer) {
        observers.add(observer);
    }

    /** Steps one state at a time towards target, sending each step's event to every observer. */
    public void moveTo(o_2 target) {
        while (c != target) {
            int i = c.ordinal();
            boolean up = target.ordinal() > i;
            // INITIALIZED goes down to DESTROYED without an event; CREATED goes down to it with ON_DESTROY.
            Event event = up ? Event.values()[i - 1] : i > 1 ? Event.values()[7 - i] : null;
            c = o_2.values()[up ? i + 1 : (i <= 2 ? 0 : i - 1)];
            for (Observer observer : event == null ? new ArrayList<Observer>() : new ArrayList<>(observers)) {
                observer.onStateChanged(event);
            }
        }
    }
}
