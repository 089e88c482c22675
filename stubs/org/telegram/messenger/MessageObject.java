// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.messenger;

/** A chat message as the cells show it. */
public class MessageObject {
    public boolean summarized;
    public String chosenReaction;
}
