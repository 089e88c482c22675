/*
 * Installs runtime hooks into the host app's classes, chosen by boolean preferences and a stories
 * option. handleLoadPackage sets the log tag and ModuleConfig names and hooks
 * ContextWrapper.attachBaseContext with an AttachHook. That hook shares a HookState, a
 * hooksStarted flag and a holder for its own Unhook handle. buildHooks, which needs a Context, is
 * not called here but is exposed through callBuildHooks, next to the two small helpers. Inside
 * buildHooks each feature resolves its classes and methods by name and installs hooks only when
 * its lookups succeed, so features install independently of one another.
 */
package ru.welbelix.telegramtweaks;

import guard.ReactionGuard;

import state.HookState;

import chat.ChatActivityHook;

import callback.ChatHookBase;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.hook.ArgFilterHook;
import app.hook.ChatClickHook;
import app.hook.ChatMenuHook;
import app.hook.FlagBlockHook;
import app.hook.MultiHook;
import app.hook.MuteLabelHook;
import app.hook.StoriesHook;
import app.hook.StoryHookCallback;
import app.hook.TabsHook;

import app.settings.ModuleEnabledProvider;

import android.content.Context;

import common.AttachHook;
import common.ClassLookup;
import common.Logger;
import common.MethodFinder;
import common.ModuleConfig;

import prefstore.PrefsFacade;
import prefstore.PrefsSource;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class XposedMod implements IXposedHookLoadPackage {
    // Entry points for HookState, ModuleEnabledProvider and ReactionGuard to the private bodies below
    public static Unit callBuildHooks(XC_LoadPackage.LoadPackageParam param, Context context) {
        return buildHooks(param, context);
    }

    public static boolean callIsLongPressAllowed(boolean allowLongPress) {
        return isLongPressAllowed(allowLongPress);
    }

    /**
     * Returns true on every call, since isReactionBlockEnabled has no condition.
     */
    public static boolean callIsReactionBlockEnabled() {
        return isReactionBlockEnabled();
    }

    /**
     * This reads module preferences through context and hooks Telegram classes found by name. A
     * missing class or method skips only its own feature. It always returns Unit.
     */
    private static final Unit buildHooks(XC_LoadPackage.LoadPackageParam lpp, Context context) {
        // Both checks throw before any preference is read when lpp or context is null.
        Intrinsics.checkNotNullParameter(lpp, "lpp");
        Intrinsics.checkNotNullParameter(context, "context");

        // The master switch defaults to true and every other toggle defaults to false. When it is
        // false, no hook is installed and Unit is returned.
        if (PrefsFacade.getBoolean(context, "PREF_MODULE_ENABLE", true)) {
            if (PrefsFacade.getBoolean(context, "PREF_DISABLE_MUTE_UNMUTE", false)) {
                // The mute feature needs the (String, int) overload of LocaleController.getString;
                // ChatActivityHook receives that Method object itself.
                Class localeControllerClass = ClassLookup.findClass(lpp, "org.telegram.messenger.LocaleController");
                if (localeControllerClass != null) {
                    Method getStringMethod = XposedHelpers.findMethodExactIfExists(
                        localeControllerClass,
                        "getString",
                        new Object[]{String.class, Integer.TYPE}
                    );
                    if (getStringMethod != null) {
                        // activityHolder starts as an empty WeakReference. The same Ref object
                        // goes to ChatActivityHook and MuteLabelHook, so a value either one stores
                        // in element is seen by the other.
                        Ref.ObjectRef activityHolder = new Ref.ObjectRef();
                        activityHolder.element = new WeakReference<>(null);

                        // Both flags start false. Only overlayFlag is passed to MuteLabelHook,
                        // while ChatActivityHook gets both.
                        AtomicBoolean clickFlag = new AtomicBoolean(false);
                        AtomicBoolean overlayFlag = new AtomicBoolean(false);

                        // These four label holders start empty and are the same objects in both
                        // hooks. ChatActivityHook lists them notify-muted, notify-unmuted,
                        // channel-mute, channel-unmute. MuteLabelHook lists the two channel
                        // holders first, then the two notify holders.
                        AtomicReference notifyMutedLabel = new AtomicReference<>();
                        AtomicReference notifyUnmutedLabel = new AtomicReference<>();

                        AtomicReference channelMuteLabel = new AtomicReference<>();
                        AtomicReference channelUnmuteLabel = new AtomicReference<>();

                        // unhookRef starts empty and is passed only to ChatActivityHook.
                        AtomicReference unhookRef = new AtomicReference<>();

                        // ChatActivityHook takes its arguments by position, with getStringMethod
                        // placed between notifyMutedLabel and notifyUnmutedLabel. Keep that order when
                        // editing either side.
                        ChatHookBase chatHook = new ChatActivityHook(
                            activityHolder,
                            unhookRef,
                            clickFlag,
                            overlayFlag,
                            notifyMutedLabel,
                            getStringMethod,
                            notifyUnmutedLabel,
                            channelMuteLabel,
                            channelUnmuteLabel
                        );

                        // This lookup uses findClassIfExists on lpp.classLoader instead of
                        // ClassLookup.findClass. A null result skips only the ChatActivity attach;
                        // the UnreadCounterTextView hooks below still install.
                        ClassLoader classLoader = lpp.classLoader;
                        Intrinsics.checkNotNullExpressionValue(classLoader, "classLoader");

                        Class chatActivityClass = XposedHelpers.findClassIfExists(
                            "org.telegram.ui.ChatActivity",
                            classLoader
                        );
                        if (chatActivityClass != null) {
                            chatHook.attach(chatActivityClass);
                        }

                        ClassLoader classLoader2 = lpp.classLoader;
                        Intrinsics.checkNotNullExpressionValue(classLoader2, "classLoader");

                        Class unreadCounterTextViewClass = XposedHelpers.findClassIfExists(
                            "org.telegram.ui.Components.UnreadCounterTextView",
                            classLoader2
                        );
                        if (unreadCounterTextViewClass != null) {
                            MuteLabelHook muteLabelHook = new MuteLabelHook(
                                activityHolder,
                                channelMuteLabel,
                                channelUnmuteLabel,
                                notifyMutedLabel,
                                notifyUnmutedLabel,
                                overlayFlag
                            );
                            // One MuteLabelHook instance serves both setText and setTextInfo, and
                            // hookAllMethods covers every overload of each name, so the hook
                            // receives calls with each overload's argument list.
                            XposedBridge.hookAllMethods(unreadCounterTextViewClass, "setText", muteLabelHook);
                            XposedBridge.hookAllMethods(unreadCounterTextViewClass, "setTextInfo", muteLabelHook);
                        }
                    }
                }
            }

            // removeGift and removeSuggest are kept in locals because the ArgFilterHook below also
            // takes them, even when their own ChatActivity hooks are skipped for a missing class.
            boolean removeGift = PrefsFacade.getBoolean(context, "PREF_REMOVE_GIFT", false);
            if (removeGift) {
                // ChatActivity is looked up again for each feature instead of sharing one result,
                // so each feature depends only on its own lookup.
                Class chatActivityClass = ClassLookup.findClass(lpp, "org.telegram.ui.ChatActivity");
                if (chatActivityClass != null) {
                    // Each MultiHook in this method is built with a different int, 0 to 13, so no
                    // two hook points share one instance.
                    XposedBridge.hookAllMethods(chatActivityClass, "showGiftButton", new MultiHook(9));
                }
            }

            boolean removeSuggest = PrefsFacade.getBoolean(context, "PREF_REMOVE_SUGGEST", false);
            if (removeSuggest) {
                Class chatActivityClass = ClassLookup.findClass(lpp, "org.telegram.ui.ChatActivity");
                if (chatActivityClass != null) {
                    XposedBridge.hookAllMethods(chatActivityClass, "showSuggestButton", new MultiHook(13));
                }
            }

            boolean removeSearch = PrefsFacade.getBoolean(context, "PREF_REMOVE_SEARCH", false);
            boolean removeGigaGroupInfo = PrefsFacade.getBoolean(context, "PREF_REMOVE_GIGA_GROUP_INFO", false);
            // This hook is installed whenever the class is found, whatever the four flags are. The
            // flags are passed as primitives, so the hook holds the values read in this call; a
            // later preference change does not reach this instance.
            Class channelButtonsLayoutClass = ClassLookup.findClass(
                lpp,
                "org.telegram.ui.Components.chat.layouts.ChatActivityChannelButtonsLayout"
            );
            if (channelButtonsLayoutClass != null) {
                XposedBridge.hookAllMethods(
                    channelButtonsLayoutClass,
                    "showButton",
                    new ArgFilterHook(removeSearch, removeGift, removeSuggest, removeGigaGroupInfo)
                );
            }

            PrefsFacade.initialize(context);

            // The stories option comes from the first provider, in getProviders order, whose
            // isReady is true. With no ready provider or an empty list, optionsStories is 0 and no
            // stories hook is installed.
            Iterator providerIterator = PrefsFacade.getProviders().iterator();
            Object found;
            while (true) {
                if (!providerIterator.hasNext()) {
                    found = null;
                    break;
                }
                Object candidate = providerIterator.next();
                PrefsSource provider = (PrefsSource) candidate;
                if (provider.isReady()) {
                    found = candidate;
                    break;
                }
            }

            PrefsSource prefsSource = (PrefsSource) found;
            int optionsStories;
            if (prefsSource != null) {
                optionsStories = prefsSource.getStoriesOptions(context);
            } else {
                optionsStories = 0;
            }
            // Only 1 and 2 have cases; 0 or any other value installs nothing here. Option 1 hooks
            // one method. Option 2 installs nothing unless every lookup in the nested chain below
            // succeeds.
            switch (optionsStories) {
                case 1:
                    Class dialogsActivityClass = ClassLookup.findClass(lpp, "org.telegram.ui.DialogsActivity");
                    if (dialogsActivityClass != null) {
                        XposedBridge.hookAllMethods(dialogsActivityClass, "updateStoriesVisibility", new MultiHook(10));
                    }
                    break;
                case 2:
                    Class launchActivityClass = ClassLookup.findClass(lpp, "org.telegram.ui.LaunchActivity");
                    if (launchActivityClass != null) {
                        Class dialogsActivityClass2 = ClassLookup.findClass(lpp, "org.telegram.ui.DialogsActivity");
                        if (dialogsActivityClass2 != null) {
                            Class drawerLayoutContainerClass = ClassLookup.findClass(lpp, "org.telegram.ui.ActionBar.DrawerLayoutContainer");
                            if (drawerLayoutContainerClass != null) {
                                Class drawerLayoutAdapterClass = ClassLookup.findClass(lpp, "org.telegram.ui.Adapters.DrawerLayoutAdapter");
                                if (drawerLayoutAdapterClass != null) {
                                    Class recyclerListViewClass = ClassLookup.findClass(lpp, "org.telegram.ui.Components.RecyclerListView");
                                    if (recyclerListViewClass != null) {
                                        Class itemClass = ClassLookup.findClass(
                                            lpp,
                                            "org.telegram.ui.Adapters.DrawerLayoutAdapter$Item"
                                        );
                                        if (itemClass != null) {
                                            // Item needs an id field and a constructor taking
                                            // (int, String, int), or else (int, CharSequence,
                                            // int). The first one found is the constructor passed
                                            // to ChatMenuHook.
                                            Field idField = XposedHelpers.findFieldIfExists(itemClass, "id");
                                            if (idField != null) {
                                                // getDeclaredConstructor throws
                                                // NoSuchMethodException when the signature is
                                                // absent. Swallowing it leaves itemConstructor null,
                                                // so the CharSequence signature is tried next.
                                                Constructor itemConstructor = null;
                                                try {
                                                    itemConstructor = itemClass.getDeclaredConstructor(Integer.TYPE, String.class, Integer.TYPE);
                                                } catch (Throwable ignored) {}

                                                if (itemConstructor == null) {
                                                    try {
                                                        itemConstructor = itemClass.getDeclaredConstructor(Integer.TYPE, CharSequence.class, Integer.TYPE);
                                                    } catch (Throwable ignored) {}
                                                }

                                                if (itemConstructor != null) {
                                                    try {
                                                        // A failure here is ignored and the constructor is
                                                        // still passed on; an access error would then show
                                                        // only when it is invoked.
                                                        itemConstructor.setAccessible(true);
                                                    } catch (Throwable ignored) {}

                                                    Class onItemClickListenerClass = ClassLookup.findClass(
                                                        lpp,
                                                        "org.telegram.ui.Components.RecyclerListView$OnItemClickListenerExtended"
                                                    );
                                                    if (onItemClickListenerClass != null) {
                                                        Class dialogStoriesCellClass = ClassLookup.findClass(
                                                            lpp,
                                                            "org.telegram.ui.Stories.DialogStoriesCell"
                                                        );
                                                        if (dialogStoriesCellClass != null) {
                                                            Class userConfigClass = ClassLookup.findClass(lpp, "org.telegram.messenger.UserConfig");
                                                            if (userConfigClass != null) {
                                                                Method getInstanceUserConfigMethod = XposedHelpers.findMethodExactIfExists(
                                                                    userConfigClass,
                                                                    "getInstance",
                                                                    new Object[]{Integer.TYPE}
                                                                );
                                                                // UserConfig.getInstance(int) is not hooked; it is
                                                                // resolved only to hand the Method to the
                                                                // ChatClickHook on DialogStoriesCell.updateItems.
                                                                if (getInstanceUserConfigMethod != null) {
                                                                    Class messagesControllerClass = ClassLookup.findClass(lpp, "org.telegram.messenger.MessagesController");
                                                                    if (messagesControllerClass != null) {
                                                                        Method getInstanceMessagesControllerMethod = XposedHelpers.findMethodExactIfExists(
                                                                            messagesControllerClass,
                                                                            "getInstance",
                                                                            new Object[]{Integer.TYPE}
                                                                        );
                                                                        if (getInstanceMessagesControllerMethod != null) {
                                                                            Class storiesUtilitiesClass = ClassLookup.findClass(lpp, "org.telegram.ui.Stories.StoriesUtilities");
                                                                            if (storiesUtilitiesClass != null) {
                                                                                // hooksUnhook collects the Unhook handles of the
                                                                                // setDrawerLayout, setParentActionBarLayout and
                                                                                // setOnItemClickListener hooks. The ChatClickHook on
                                                                                // setParentActionBarLayout receives this same set
                                                                                // before its own handle is added, so it can see
                                                                                // every handle added before and after it.
                                                                                HashSet hooksUnhook = new HashSet();
                                                                                // StoriesHook is built with ints 2, 3 and 4 here,
                                                                                // and 0 and 1 in the tabs feature. The 4 instance is
                                                                                // given DrawerLayoutAdapter even though it hooks a
                                                                                // DialogsActivity method.
                                                                                XposedBridge.hookAllConstructors(launchActivityClass, new StoriesHook(launchActivityClass, 2));
                                                                                XposedBridge.hookAllConstructors(dialogsActivityClass2, new StoriesHook(dialogsActivityClass2, 3));
                                                                                XposedBridge.hookAllMethods(dialogsActivityClass2, "updateStoriesVisibility", new StoriesHook(drawerLayoutAdapterClass, 4));
                                                                                XposedBridge.hookAllMethods(dialogsActivityClass2, "updateStoriesViewAlpha", new MultiHook(11));
                                                                                XposedBridge.hookAllMethods(dialogStoriesCellClass, "updateItems", new ChatClickHook(1, drawerLayoutAdapterClass, getInstanceUserConfigMethod));
                                                                                // resetItems must be a no-argument method. When it
                                                                                // is absent, only the ChatMenuHook that takes
                                                                                // itemConstructor and idField is skipped, and the
                                                                                // other option-2 hooks still install.
                                                                                Method resetItemsMethod = XposedHelpers.findMethodExactIfExists(drawerLayoutAdapterClass, "resetItems", new Object[0]);
                                                                                if (resetItemsMethod != null) {
                                                                                    XposedBridge.hookMethod(resetItemsMethod, new ChatMenuHook(drawerLayoutAdapterClass, dialogsActivityClass2, itemConstructor, idField, itemClass));
                                                                                }
                                                                                // The first declared method named setDrawerLayout is
                                                                                // taken, and inherited methods are not searched.
                                                                                // getDeclaredMethods returns methods in no specified
                                                                                // order, so with overloads it is not fixed which one
                                                                                // is hooked.
                                                                                Method[] declaredMethods = drawerLayoutContainerClass.getDeclaredMethods();
                                                                                Intrinsics.checkNotNullExpressionValue(declaredMethods, "getDeclaredMethods(...)");
                                                                                int length = declaredMethods.length;
                                                                                Method setDrawerLayoutMethod = null;
                                                                                for (int i = 0; i < length; i++) {
                                                                                    Method declaredMethod = declaredMethods[i];
                                                                                    if (Intrinsics.areEqual(declaredMethod.getName(), "setDrawerLayout")) {
                                                                                        setDrawerLayoutMethod = declaredMethod;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                if (setDrawerLayoutMethod != null) {
                                                                                    // The handle is kept only when the method was found;
                                                                                    // a missing method adds nothing to hooksUnhook.
                                                                                    XC_MethodHook.Unhook unhook = XposedBridge.hookMethod(setDrawerLayoutMethod, new MultiHook(12));
                                                                                    hooksUnhook.add(unhook);
                                                                                }
                                                                                // The declared methods are fetched again and scanned
                                                                                // the same way, first match only, for
                                                                                // setParentActionBarLayout.
                                                                                Method[] declaredMethods2 = drawerLayoutContainerClass.getDeclaredMethods();
                                                                                Intrinsics.checkNotNullExpressionValue(declaredMethods2, "getDeclaredMethods(...)");
                                                                                int length2 = declaredMethods2.length;
                                                                                Method setParentActionBarLayoutMethod = null;
                                                                                for (int i = 0; i < length2; i++) {
                                                                                    Method declaredMethod = declaredMethods2[i];
                                                                                    if (Intrinsics.areEqual(declaredMethod.getName(), "setParentActionBarLayout")) {
                                                                                        setParentActionBarLayoutMethod = declaredMethod;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                if (setParentActionBarLayoutMethod != null) {
                                                                                    // ChatClickHook with int 0 gets
                                                                                    // DrawerLayoutContainer and the hooksUnhook set. Its
                                                                                    // own handle is added right after hookMethod
                                                                                    // returns.
                                                                                    XC_MethodHook.Unhook unhook = XposedBridge.hookMethod(setParentActionBarLayoutMethod, new ChatClickHook(0, drawerLayoutContainerClass, hooksUnhook));
                                                                                    hooksUnhook.add(unhook);
                                                                                }
                                                                                // deleteDialog is hooked on every overload with the
                                                                                // four-argument TabsHook built with int 1. The tabs
                                                                                // feature builds its TabsHook with int 0.
                                                                                XposedBridge.hookAllMethods(messagesControllerClass, "deleteDialog", new TabsHook(dialogsActivityClass2, drawerLayoutAdapterClass, getInstanceMessagesControllerMethod, 1));
                                                                                // Unlike the two scans above, every declared
                                                                                // setOnItemClickListener overload is kept, and each
                                                                                // one is made accessible and hooked.
                                                                                Method[] recyclerListViewMethods = recyclerListViewClass.getDeclaredMethods();
                                                                                Intrinsics.checkNotNullExpressionValue(recyclerListViewMethods, "getDeclaredMethods(...)");
                                                                                ArrayList methods = new ArrayList();
                                                                                for (Method declaredMethod : recyclerListViewMethods) {
                                                                                    if (Intrinsics.areEqual(declaredMethod.getName(), "setOnItemClickListener")) {
                                                                                        methods.add(declaredMethod);
                                                                                    }
                                                                                }
                                                                                Iterator<Method> iterator = methods.iterator();
                                                                                while  (iterator.hasNext()) {
                                                                                    Method accessible = iterator.next();
                                                                                    if (accessible != null) {
                                                                                        try {
                                                                                            accessible.setAccessible(true);
                                                                                        } catch (Throwable ignored) {}
                                                                                    }
                                                                                }
                                                                                // methodsNotNull keeps the same order as methods, so
                                                                                // the hooks and their handles are added in
                                                                                // declaration-array order.
                                                                                ArrayList methodsNotNull = new ArrayList();
                                                                                for (Object candidateMethod : methods) {
                                                                                    if (candidateMethod != null) {
                                                                                        methodsNotNull.add(candidateMethod);
                                                                                    }
                                                                                }
                                                                                // TabsHook gets its own set, seenListenerClasses, not
                                                                                // hooksUnhook. The handles from the
                                                                                // setOnItemClickListener hooks below go only into
                                                                                // hooksUnhook.
                                                                                HashSet seenListenerClasses = new HashSet();
                                                                                // StoryHookCallback is built two ways in this
                                                                                // method: the four-argument form here for the drawer
                                                                                // and stories path, and a five-argument form with
                                                                                // the reaction flags further down.
                                                                                StoryHookCallback storyHookCallback = new StoryHookCallback(drawerLayoutAdapterClass, drawerLayoutContainerClass, getInstanceMessagesControllerMethod, storiesUtilitiesClass);
                                                                                // One TabsHook instance, holding seenListenerClasses
                                                                                // and the OnItemClickListenerExtended class, serves
                                                                                // every setOnItemClickListener overload, so that set
                                                                                // is shared across all of them.
                                                                                TabsHook tabsHook = new TabsHook(seenListenerClasses, onItemClickListenerClass, storyHookCallback);
                                                                                Iterator<Method> iterator2 = methodsNotNull.iterator();
                                                                                while (iterator2.hasNext()) {
                                                                                    Method listenerSetter = iterator2.next();
                                                                                    XC_MethodHook.Unhook unhook = XposedBridge.hookMethod(listenerSetter, tabsHook);
                                                                                    hooksUnhook.add(unhook);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }

            // BetaUpdaterController and SharedConfig are handled independently: either class may
            // be missing and the other still gets its two hooks.
            boolean blockUpdate = PrefsFacade.getBoolean(context, "PREF_BLOCK_UPDATE", false);
            if (blockUpdate) {
                Class betaUpdaterControllerClass = ClassLookup.findClass(lpp, "org.telegram.messenger.BetaUpdaterController");
                Class sharedConfigClass = ClassLookup.findClass(lpp, "org.telegram.messenger.SharedConfig");
                if (betaUpdaterControllerClass != null) {
                    XposedBridge.hookAllMethods(betaUpdaterControllerClass, "getUpdate", new MultiHook(0));
                    XposedBridge.hookAllMethods(betaUpdaterControllerClass, "checkForUpdate", new MultiHook(1));
                }
                if (sharedConfigClass != null) {
                    XposedBridge.hookAllMethods(sharedConfigClass, "isAppUpdateAvailable", new MultiHook(2));
                    XposedBridge.hookAllMethods(sharedConfigClass, "setNewAppVersionAvailable", new MultiHook(3));
                }
            }

            // Every hook in this feature waits on four lookups: DialogsActivity, MainTabsActivity,
            // LocaleController and getString(int). That is a different getString overload from the
            // (String, int) one used by the mute feature.
            boolean hideTabs = PrefsFacade.getBoolean(context, "PREF_REMOVE_BOTTOM_TABS", false);
            if (hideTabs) {
                Class dialogsActivityClass = ClassLookup.findClass(lpp, "org.telegram.ui.DialogsActivity");
                if (dialogsActivityClass != null) {
                    Class mainTabsActivityClass = ClassLookup.findClass(lpp, "org.telegram.ui.MainTabsActivity");
                    if (mainTabsActivityClass != null) {
                        Class localeControllerClass = ClassLookup.findClass(lpp, "org.telegram.messenger.LocaleController");
                        if (localeControllerClass != null) {
                            Method getStringByIdMethod = XposedHelpers.findMethodExactIfExists(
                                localeControllerClass,
                                "getString",
                                new Object[]{Integer.TYPE}
                            );
                            if (getStringByIdMethod != null) {
                                // The DialogsActivity constructors, showItemOptions and the
                                // MainTabsActivity constructors are hooked before the optional
                                // BoolAnimator and ItemOptions lookups, so those three stay hooked
                                // when either optional class is missing.
                                XposedBridge.hookAllConstructors(dialogsActivityClass, new MultiHook(4));
                                ClassLookup.hookMethod(dialogsActivityClass, "showItemOptions", new StoriesHook(dialogsActivityClass, 0));
                                XposedBridge.hookAllConstructors(mainTabsActivityClass, new StoriesHook(mainTabsActivityClass, 1));
                                ClassLoader classLoader3 = lpp.classLoader;
                                Intrinsics.checkNotNullExpressionValue(classLoader3, "classLoader");
                                // BoolAnimator is outside the host's own package tree and is
                                // looked up with findClassIfExists; when it is missing, only its
                                // setValue and getFloatValue hooks are skipped.
                                Class boolAnimatorClass = XposedHelpers.findClassIfExists("me.vkryl.android.animator.BoolAnimator", classLoader3);
                                if (boolAnimatorClass != null) {
                                    XposedBridge.hookAllMethods(boolAnimatorClass, "setValue", new MultiHook(5));
                                    XposedBridge.hookAllMethods(boolAnimatorClass, "getFloatValue", new MultiHook(6));
                                }
                                ClassLoader classLoader4 = lpp.classLoader;
                                Intrinsics.checkNotNullExpressionValue(classLoader4, "classLoader");
                                Class itemOptionsClass = XposedHelpers.findClassIfExists("org.telegram.ui.Components.ItemOptions", classLoader4);
                                if (itemOptionsClass != null) {
                                    // TabsHook with int 0 gets both activity classes and
                                    // getString(int).
                                    TabsHook addTabsHook = new TabsHook(dialogsActivityClass, mainTabsActivityClass, getStringByIdMethod, 0);
                                    // add is hooked only for the exact (int, CharSequence,
                                    // Runnable) signature, while makeOptions gets every overload.
                                    ClassLookup.hookMethod(itemOptionsClass, "add", Integer.TYPE, CharSequence.class, Runnable.class, addTabsHook);
                                    XposedBridge.hookAllMethods(itemOptionsClass, "makeOptions", new MultiHook(7));
                                }
                            }
                        }
                    }
                }
            }

            // allowLongPress is read whatever disableReactions is, but it is used only inside this
            // branch, where it is passed into ModuleEnabledProvider.
            boolean disableReactions = PrefsFacade.getBoolean(context, "PREF_DISABLE_REACTIONS", false);
            boolean allowLongPress = PrefsFacade.getBoolean(context, "PREF_REACTIONS_ALLOW_LONG_PRESS", false);
            if (disableReactions) {
                ReactionGuard reactionGuard = new ReactionGuard(17);
                ModuleEnabledProvider longPressProvider = new ModuleEnabledProvider(allowLongPress);
                Class chatActivityClass = ClassLookup.findClass(lpp, "org.telegram.ui.ChatActivity");
                if (chatActivityClass != null) {
                    // Both flags start false. suppressMessageLongPressedRef goes to the
                    // StoryHookCallback on didPressReaction and to the FlagBlockHook on the
                    // message-object getters. suppressChatMessageCellReactionActionRef goes only
                    // to the StoryHookCallback.
                    AtomicBoolean suppressMessageLongPressedRef = new AtomicBoolean(false);
                    AtomicBoolean suppressChatMessageCellReactionActionRef = new AtomicBoolean(false);

                    // These two lookups are not null-checked before being passed to
                    // MethodFinder.findMethod; any null Method it returns is dropped by the filter
                    // below.
                    Class chatMessageCellClass = ClassLookup.findClass(lpp, "org.telegram.ui.Cells.ChatMessageCell");
                    Class chatActionCellClass = ClassLookup.findClass(lpp, "org.telegram.ui.Cells.ChatActionCell");
                    // Each method here is looked up with true first and, only when that returns
                    // null, again with false.
                    Method getPrimaryMessageObjectMethod = MethodFinder.findMethod(
                        "getPrimaryMessageObject",
                        chatMessageCellClass,
                        true
                    );
                    if (getPrimaryMessageObjectMethod == null) {
                        getPrimaryMessageObjectMethod = MethodFinder.findMethod(
                            "getPrimaryMessageObject",
                            chatMessageCellClass,
                            false
                        );
                    }
                    Method getMessageObjectMethod = MethodFinder.findMethod(
                        "getMessageObject",
                        chatActionCellClass,
                        true
                    );
                    if (getMessageObjectMethod == null) {
                        getMessageObjectMethod = MethodFinder.findMethod(
                            "getMessageObject",
                            chatActionCellClass,
                            false
                        );
                    }
                    // messageObjectMethodsList holds 0, 1 or 2 methods, in primary-message then
                    // message order. With 0 entries, StoryHookCallback gets an empty list and no
                    // FlagBlockHook is installed.
                    Method[] messageObjectMethods = new Method[]{getPrimaryMessageObjectMethod, getMessageObjectMethod};
                    ArrayList messageObjectMethodsList = new ArrayList();
                    for (int i = 0; i < messageObjectMethods.length; i++) {
                        Method m = messageObjectMethods[i];
                        if (m != null) {
                            messageObjectMethodsList.add(m);
                        }
                    }

                    Method didPressReactionMethod = MethodFinder.findMethod(
                        "didPressReaction",
                        chatActivityClass,
                        true
                    );
                    if (didPressReactionMethod == null) {
                        didPressReactionMethod = MethodFinder.findMethod(
                            "didPressReaction",
                            chatActivityClass,
                            false
                        );
                    }
                    // The reaction hook and the getter hooks are independent, so a missing
                    // didPressReaction still leaves the getters hooked.
                    if (didPressReactionMethod != null) {
                        XposedBridge.hookMethod(
                            didPressReactionMethod,
                            new StoryHookCallback(
                                suppressMessageLongPressedRef,
                                reactionGuard,
                                messageObjectMethodsList,
                                longPressProvider,
                                suppressChatMessageCellReactionActionRef
                            )
                        );
                    }

                    // One FlagBlockHook instance, built with int 0, is shared by every getter
                    // hooked in the loop below.
                    FlagBlockHook messageObjectGuard = new FlagBlockHook(suppressMessageLongPressedRef, 0);
                    Iterator msgIt = messageObjectMethodsList.iterator();
                    while (msgIt.hasNext()) {
                        Method m = (Method) msgIt.next();
                        XposedBridge.hookMethod(m, messageObjectGuard);
                    }
                }
            }

            // Summarize and sharing share one class lookup, so either flag alone is enough to look
            // up ChatMessageCellDelegate.
            boolean disableSummarize = PrefsFacade.getBoolean(context, "PREF_DISABLE_MESSAGE_SUMMARIZE", false);
            boolean disableSharing = PrefsFacade.getBoolean(context, "PREF_DISABLE_MESSAGE_SHARING", false);
            if (disableSummarize || disableSharing) {
                Class chatMessageCellDelegateClass = ClassLookup.findClass(
                    lpp,
                    "org.telegram.ui.ChatActivity$ChatMessageCellDelegate"
                );
                // The early return skips only the summarize and sharing hooks, since no feature
                // follows this block.
                if (chatMessageCellDelegateClass == null) {
                    return Unit.INSTANCE;
                }
                if (disableSharing) {
                    // suppressCreateShareAlertRef starts false and is the only link between the
                    // didPressSideButton hook (FlagBlockHook 1) and the BaseFragment.showDialog
                    // hook (FlagBlockHook 2).
                    AtomicBoolean suppressCreateShareAlertRef = new AtomicBoolean(false);
                    XposedBridge.hookAllMethods(
                        chatMessageCellDelegateClass,
                        "didPressSideButton",
                        new FlagBlockHook(suppressCreateShareAlertRef, 1)
                    );

                    // BaseFragment is looked up only when sharing is disabled; if it is missing,
                    // the side-button hook above stays installed without its showDialog partner.
                    ClassLoader classLoader = lpp.classLoader;
                    Intrinsics.checkNotNullExpressionValue(classLoader, "classLoader");
                    Class baseFragmentClass = XposedHelpers.findClassIfExists(
                        "org.telegram.ui.ActionBar.BaseFragment",
                        classLoader
                    );
                    if (baseFragmentClass != null) {
                        XposedBridge.hookAllMethods(baseFragmentClass, "showDialog", new FlagBlockHook(suppressCreateShareAlertRef, 2));
                    }
                }
                if (disableSummarize) {
                    XposedBridge.hookAllMethods(chatMessageCellDelegateClass, "didPressSummarize", new MultiHook(8));
                }
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        // A null lpparam throws here, before any static field is set or any hook is installed.
        Intrinsics.checkNotNullParameter(lpparam, "lpparam");

        // All three static fields are assigned before the attach hook is installed.
        Logger.moduleTag = "TelegramTweaks";
        ModuleConfig.modulePackage = "ru.example.telegramtweaks";
        ModuleConfig.prefsName = "tt_prefs";

        HookState hookState = new HookState(17, (byte) 0);
        // AttachHook gets the AtomicReference itself while it is still empty; the Unhook handle is
        // stored only once findAndHookMethod returns.
        AtomicReference attachHookRef = new AtomicReference(null);
        // hooksStarted starts false and is shared only with AttachHook.
        AtomicBoolean hooksStarted = new AtomicBoolean(false);

        // XposedHelpers.findClass throws when the class is missing, unlike the IfExists lookups in
        // buildHooks.
        Class contextWrapperClass = XposedHelpers.findClass(
            "android.content.ContextWrapper",
            lpparam.classLoader
        );

        AttachHook attachHook = new AttachHook(hooksStarted, hookState, lpparam, attachHookRef);
        // The Object array lists the parameter types with the callback last, as findAndHookMethod
        // expects, so this hooks attachBaseContext(Context) with attachHook.
        attachHookRef.set(XposedHelpers.findAndHookMethod(
            contextWrapperClass,
            "attachBaseContext",
            new Object[]{
                Context.class,
                attachHook
            }
        ));

    }

    /**
     * The disable-reactions preference is checked in buildHooks; this helper has no condition of
     * its own.
     */
    private static final boolean isReactionBlockEnabled() {
        return true;
    }

    private static final boolean isLongPressAllowed(boolean allowLongPress) {
        return allowLongPress;
    }
}
