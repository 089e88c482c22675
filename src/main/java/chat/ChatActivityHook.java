/*
 * Installs five method hooks on the host's chat screen class and hands each hook the shared flags,
 * label references and holder this object keeps. The createView and toggleMute hooks coordinate
 * through one flag, while onResume and the two updateBottomOverlay hooks coordinate through the
 * other flag and the four label references. Each hook is registered only when a method with
 * exactly that name and parameter list exists, so a host that lacks one method still gets the
 * others.
 */
package chat;

import kotlin.jvm.internal.Ref;

import android.content.Context;

import app.hook.ChatMenuHook;
import app.hook.FlagBlockHook;
import app.hook.MuteLabelHook;
import app.hook.StoryHookCallback;

import callback.ChatHookBase;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps a tap on the channel's bottom mute/unmute text from toggling mute. clickFlag is up while
 * the overlay's click listener runs; overlayFlag is up while the overlay shows a mute label and
 * is shared with the UnreadCounterTextView hook, as are the holder and the four labels.
 */
public final class ChatActivityHook extends ChatHookBase {
    public final Ref.ObjectRef holder;
    public final AtomicReference unhookRef;
    public final AtomicBoolean clickFlag;
    public final AtomicBoolean overlayFlag;
    public final AtomicReference notifyMutedLabel;
    /**
     * Passed only to MuteLabelHook; nothing in this class invokes it.
     */
    public final Method getString;
    public final AtomicReference notifyUnmutedLabel;
    public final AtomicReference channelMuteLabel;
    public final AtomicReference channelUnmuteLabel;

    /**
     * Stores the references as given, so the hooks built in attach and any other holder of the
     * same objects see one another's changes.
     */
    public ChatActivityHook(Ref.ObjectRef holder, AtomicReference unhookRef, AtomicBoolean clickFlag,
                            AtomicBoolean overlayFlag, AtomicReference notifyMutedLabel, Method getString,
                            AtomicReference notifyUnmutedLabel, AtomicReference channelMuteLabel,
                            AtomicReference channelUnmuteLabel) {
        this.holder = holder;
        this.unhookRef = unhookRef;
        this.clickFlag = clickFlag;
        this.overlayFlag = overlayFlag;
        this.notifyMutedLabel = notifyMutedLabel;
        this.getString = getString;
        this.notifyUnmutedLabel = notifyUnmutedLabel;
        this.channelMuteLabel = channelMuteLabel;
        this.channelUnmuteLabel = channelUnmuteLabel;
    }

    @Override
    public void attach(Class chatActivityClass) {
        // createView wraps the overlay's click listener in a ClickGuard on clickFlag
        hook(chatActivityClass, "createView", new StoryHookCallback(holder, unhookRef, clickFlag, overlayFlag), Context.class);
        // onResume is looked up with no parameter types, so only its no-argument overload is
        // hooked.
        hook(chatActivityClass, "onResume", new MuteLabelHook(channelMuteLabel, getString, channelUnmuteLabel, notifyMutedLabel, notifyUnmutedLabel, overlayFlag));
        // after the bottom overlay updates: FlagBlockHook kind 4 refreshes the overlay, ChatMenuHook re-reads it
        hook(chatActivityClass, "updateBottomOverlay", new FlagBlockHook(overlayFlag, 4));
        hook(chatActivityClass, "updateBottomOverlay", new ChatMenuHook(notifyMutedLabel, notifyUnmutedLabel, channelMuteLabel, channelUnmuteLabel, overlayFlag));
        // Boolean.TYPE selects the overload that takes a primitive boolean, not a boxed Boolean.
        hook(chatActivityClass, "toggleMute", new FlagBlockHook(clickFlag, 3), Boolean.TYPE);
    }

    // A method the host lacks skips only its own hook.
    private static void hook(Class cls, String name, XC_MethodHook callback, Object... types) {
        // Name and parameter types must match exactly; null means the host has no such overload.
        Method method = XposedHelpers.findMethodExactIfExists(cls, name, types);
        if (method != null) {
            XposedBridge.hookMethod(method, callback);
        }
    }
}
