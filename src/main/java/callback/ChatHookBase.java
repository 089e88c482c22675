/*
 * Abstract contract for a set of hooks that installs itself onto a given chat screen class.
 */
package callback;

/**
 * A hook set for the host's chat screen, installed on its class by attach.
 */
public abstract class ChatHookBase {
    public abstract void attach(Class chatActivityClass);
}
