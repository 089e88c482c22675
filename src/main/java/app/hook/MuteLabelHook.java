/*
 * Two hooks that share four label references and an overlay flag with ChatMenuHook and MuteUtils.
 * Mode 0 works on a chat activity. Before the hooked call, it fills the labels once through a
 * static localization method. After the call, it records the activity on its overlay and updates
 * the overlay's enabled state. Mode 1 runs before a text setter: if the view is the activity's
 * bottom overlay text, it classifies the new text and replaces it with the channel mute or unmute
 * label. Mode 1 can only change text after mode 0 has loaded every label, because resolveMuteState
 * returns NONE while any label is null.
 */
package app.hook;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.view.View;

import common.ClassLookup;
import common.HookBase;
import common.ModuleConfig;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class MuteLabelHook extends HookBase {
    /**
     * Selects the hook body: 0 is the activity path, and any other value is the text-setter path.
     */
    public final int mode;
    /**
     * Holds a Method in mode 0 and a Ref.ObjectRef in mode 1.
     */
    public final Object target;
    /**
     * These label references start out null and are filled only by the mode 0 beforeHook; the same
     * instances are read by resolveMuteState.
     */
    public final AtomicReference channelMuteLabel;
    public final AtomicReference channelUnmuteLabel;
    public final AtomicReference notifyMutedLabel;
    public final AtomicReference notifyUnmutedLabel;
    public final AtomicBoolean overlayFlag;

    /**
     * Mode 0: localizeMethod is invoked with a null receiver, so it must be static, and it takes a
     * key plus the id from ModuleConfig.getStringId.
     */
    public MuteLabelHook(AtomicReference channelMuteLabel,
                         Method localizeMethod,
                         AtomicReference channelUnmuteLabel,
                         AtomicReference notifyMutedLabel,
                         AtomicReference notifyUnmutedLabel,
                         AtomicBoolean overlayFlag) {
        this.mode = 0;
        this.channelMuteLabel = channelMuteLabel;
        this.target = localizeMethod;
        this.channelUnmuteLabel = channelUnmuteLabel;
        this.notifyMutedLabel = notifyMutedLabel;
        this.notifyUnmutedLabel = notifyUnmutedLabel;
        this.overlayFlag = overlayFlag;
    }

    /**
     * Mode 1: the element of the ObjectRef is read on each call as a WeakReference to a fallback
     * chat activity, so it can be set after construction.
     */
    public MuteLabelHook(Ref.ObjectRef target,
                         AtomicReference channelMuteLabel,
                         AtomicReference channelUnmuteLabel,
                         AtomicReference notifyMutedLabel,
                         AtomicReference notifyUnmutedLabel,
                         AtomicBoolean overlayFlag) {
        this.mode = 1;
        this.target = target;
        this.channelMuteLabel = channelMuteLabel;
        this.channelUnmuteLabel = channelUnmuteLabel;
        this.notifyMutedLabel = notifyMutedLabel;
        this.notifyUnmutedLabel = notifyUnmutedLabel;
        this.overlayFlag = overlayFlag;
    }

    @Override
    public void afterHook(XC_MethodHook.MethodHookParam param) {
        switch (this.mode) {
            case 0 -> {
                // After the hooked activity call, refreshes the "CA" record and the overlay's
                // enabled state from the current flag.
                Object chatActivity = param.thisObject;
                if (chatActivity != null) {
                    MuteUtils.updateOverlayEnabled(this.overlayFlag, chatActivity);
                }
            }
            // Mode 1 has no after action.
            default -> {
            }
        }
    }

    @Override
    public final void beforeHook(XC_MethodHook.MethodHookParam param) {
        try {
            switch (this.mode) {
                case 0 -> {
                    Object activityInstance = param.thisObject;
                    if (activityInstance != null) {
                        Context activityContext = (Context) ClassLookup.invoke(activityInstance, "getContext");
                        if (activityContext != null) {
                            Object localizedChannelMute = null;
                            // The channel-mute label gates the load. It is always set below, to
                            // the localized value or a placeholder, so later calls skip all four
                            // lookups even if some other labels stayed null.
                            if (this.channelMuteLabel.get() == null) {
                                localizedChannelMute = ((Method) this.target).invoke(null, "ChannelMute",
                                        ModuleConfig.getStringId(activityContext, "ChannelMute"));

                                String channelMuteLabel = localizedChannelMute instanceof String ? (String) localizedChannelMute : null;
                                Object localizedChannelUnmute = ((Method) this.target).invoke(
                                        null, "ChannelUnmute",
                                        ModuleConfig.getStringId(activityContext, "ChannelUnmute")
                                );
                                String channelUnmuteLabel = localizedChannelUnmute instanceof String ? (String) localizedChannelUnmute : null;

                                Object localizedNotifyMuted = ((Method) this.target).invoke(
                                        null, "NotificationsMuted",
                                        ModuleConfig.getStringId(activityContext, "NotificationsMuted")
                                );
                                String notifyMutedLabel = localizedNotifyMuted instanceof String ? (String) localizedNotifyMuted : null;

                                Object localizedNotifyUnmuted = ((Method) this.target).invoke(
                                        null, "NotificationsUnmuted",
                                        ModuleConfig.getStringId(activityContext, "NotificationsUnmuted")
                                );
                                String notifyUnmutedLabel = localizedNotifyUnmuted instanceof String ? (String) localizedNotifyUnmuted : null;

                                if (channelMuteLabel != null) {
                                    this.channelMuteLabel.set(channelMuteLabel);
                                } else {
                                    // A fixed placeholder is stored when the lookup yields no
                                    // string, so the load is not retried; resolveMuteState then
                                    // compares overlay text against this placeholder.
                                    this.channelMuteLabel.set("skipAnyOtherCheck");
                                }

                                // The remaining labels stay null when their lookup fails, which
                                // keeps resolveMuteState returning NONE.
                                if (channelUnmuteLabel != null) {
                                    this.channelUnmuteLabel.set(channelUnmuteLabel);
                                }

                                if (notifyMutedLabel != null) {
                                    this.notifyMutedLabel.set(notifyMutedLabel);
                                }

                                if (notifyUnmutedLabel != null) {
                                    // For one specific localized value, a fixed suffix is appended
                                    // before storing, so the stored label differs from the raw
                                    // string.
                                    if (notifyUnmutedLabel.equals("Уведомления")) {
                                        this.notifyUnmutedLabel.set(notifyUnmutedLabel + " включены");
                                    } else {
                                        this.notifyUnmutedLabel.set(notifyUnmutedLabel);
                                    }
                                }
                            }
                        }
                    }
                }
                default -> {
                    Object thisObject = param.thisObject;
                    View chatText = thisObject instanceof View ? (View) thisObject : null;
                    if (chatText != null) {
                        // Fallback activity held by the ObjectRef; it is used only when the view's
                        // own "CA" record is missing or cleared.
                        Reference activityRef = (WeakReference) ((Ref.ObjectRef) this.target).element;
                        // "CA" is written by MuteUtils.updateOverlayEnabled in this hook's mode 0
                        // afterHook.
                        Object chatActivityRaw = XposedHelpers.getAdditionalInstanceField(chatText, "CA");
                        WeakReference chatActivityRef = chatActivityRaw instanceof WeakReference
                                ? (WeakReference) chatActivityRaw : null;

                        Object chatActivity = chatActivityRef != null ? chatActivityRef.get() : null;
                        if (chatActivity == null) chatActivity = activityRef.get();

                        // Only the activity's own bottom overlay view is rewritten; text set on
                        // any other view passes through untouched.
                        if (chatActivity != null && chatText.equals((View) ClassLookup.getField(chatActivity, "bottomOverlayChatText"))) {
                            Object[] args = param.args;

                            // getOrNull gives null for empty args, and a non-CharSequence first
                            // argument is treated the same, so in both cases nothing changes.
                            Object firstArg = ArraysKt.getOrNull(args, 0);
                            CharSequence arg = firstArg instanceof CharSequence ? (CharSequence) firstArg : null;
                            String overlayText = arg != null ? arg.toString() : null;

                            if (overlayText != null) {
                                // Besides classifying the text, this sets the shared overlay flag,
                                // which updateOverlayEnabled reads on the next activity call.
                                MuteState muteState = MuteUtils.resolveMuteState(
                                        this.notifyMutedLabel,
                                        this.notifyUnmutedLabel,
                                        this.channelMuteLabel,
                                        this.channelUnmuteLabel,
                                        this.overlayFlag,
                                        overlayText
                                );

                                // Example: text equal to the notifications-unmuted label resolves
                                // to MUTED and becomes the channel-mute label. Text equal to the
                                // notifications-muted label becomes the channel-unmute label.
                                // Channel labels map to themselves, so setting the text again
                                // keeps it stable.
                                switch (muteState) {
                                    case MUTED -> {
                                        String label = (String) this.channelMuteLabel.get();
                                        if (label != null) {
                                            param.args[0] = label;
                                        }
                                    }
                                    case UNMUTED -> {
                                        String label = (String) this.channelUnmuteLabel.get();
                                        if (label != null) {
                                            param.args[0] = label;
                                        }
                                    }
                                    default -> {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Passes reflective and other checked failures through unchanged without declaring
            // them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
