package app.hook;

import android.content.Context;
import android.text.Layout;
import android.view.View;

import common.ClassLookup;
import common.HookBase;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of two behaviours chosen by mode. Each constructor stores different things in the same
 * five fields, so every read must cast to what that mode's constructor put there.
 */
public final class ChatMenuHook extends HookBase {
    /**
     * 0 adds a menu item for the stories cell; 1 re-reads the mute state from the chat overlay
     * text.
     */
    public final int mode;
    /**
     * Class, AtomicReference and AtomicBoolean are all Serializable, so the Serializable fields
     * can hold either mode's value. Constructor and Field are not, so they go in the Object
     * fields.
     */
    public final Object itemConstructor;
    public final Serializable dialogClass;
    public final Object listField;
    public final Serializable stateClass;
    public final Serializable targetClass;

    public ChatMenuHook(Class<?> dialogStoriesClass,
                        Class<?> menuParamsClass,
                        Constructor<?> menuItemCtor,
                        Field menuItemsField,
                        Class<?> menuItemClass) {
        this.mode = 0;
        this.targetClass = dialogStoriesClass;
        this.dialogClass = menuParamsClass;
        this.itemConstructor = menuItemCtor;
        this.listField = menuItemsField;
        this.stateClass = menuItemClass;
    }

    public ChatMenuHook(AtomicReference notifyMutedLabel,
                        AtomicReference notifyUnmutedLabel,
                        AtomicReference channelMuteLabel,
                        AtomicReference channelUnmuteLabel,
                        AtomicBoolean chatMenuOpen) {
        // In this mode the fields hold the shared label references and the menu-open flag instead
        // of reflection handles.
        this.mode = 1;
        this.targetClass = notifyMutedLabel;
        this.dialogClass = notifyUnmutedLabel;
        this.stateClass = channelMuteLabel;
        this.itemConstructor = channelUnmuteLabel;
        this.listField = chatMenuOpen;
    }

    @Override
    public final void afterHook(XC_MethodHook.MethodHookParam param) {
        try {
            switch (this.mode) {
                case 0 -> {
                    Class menuParamsClass = (Class) this.dialogClass;
                    Class menuItemClass = (Class) this.stateClass;
                    Field menuItemsField = (Field) this.listField;
                    Constructor menuItemCtor = (Constructor) this.itemConstructor;
                    Object dialogStoriesInstance = param.thisObject;
                    if (dialogStoriesInstance != null) {
                        // Stores the hooked instance on targetClass under "SMA" before any of the
                        // checks below, so it is set even when no item gets added.
                        XposedHelpers.setAdditionalStaticField((Class) targetClass, "SMA", dialogStoriesInstance);
                        Object menuParamsRaw = XposedHelpers.getAdditionalStaticField(menuParamsClass, "DA");
                        Reference menuParamsRef = menuParamsRaw instanceof WeakReference
                                ? (WeakReference) menuParamsRaw : null;
                        View storiesCell = (View) ClassLookup.getField(
                                menuParamsRef != null ? menuParamsRef.get() : null, "dialogStoriesCell");
                        if (storiesCell != null) {
                            Object tag = storiesCell.getTag();
                            VisibilityInfo vi = tag instanceof VisibilityInfo ? (VisibilityInfo) tag : null;
                            // Only a cell tagged as shown gets the item. An untagged cell, or one
                            // whose tag is not a VisibilityInfo, is left alone.
                            if (vi != null && vi.shown) {
                                String validTitle = MuteUtils.getValidTitle(storiesCell);
                                // Keeps shown set but replaces the stored title. validTitle is
                                // null unless the title starts with a positive integer, and that
                                // null goes into both the tag and the new item.
                                MuteUtils.updateViewTag(storiesCell, true, validTitle);
                                ArrayList items = (ArrayList) ClassLookup.getField(dialogStoriesInstance, "items");
                                if (items != null) {
                                    Context context = storiesCell.getContext();
                                    // getIdentifier returns 0 when the host package has no
                                    // drawable of that name.
                                    Object newItem = menuItemCtor.newInstance(
                                            2147482647,
                                            validTitle,
                                            context.getResources().getIdentifier(
                                                    "msg_menu_stories",
                                                    "drawable",
                                                    context.getPackageName()
                                            )
                                    );

                                    // The item goes right after the first item whose field is 16.
                                    // Failing that, it goes at the index of the first item with
                                    // 11, which pushes that item down one place.
                                    Integer insertIndex = MuteUtils.findIndexByField(items, menuItemsField, 16);
                                    if (insertIndex != null) {
                                        insertIndex = insertIndex + 1;
                                    } else {
                                        insertIndex = MuteUtils.findIndexByField(items, menuItemsField, 11);
                                    }

                                    if (insertIndex != null) {
                                        items.add(insertIndex.intValue(), newItem);
                                    } else {
                                        // When neither value is present, a null entry and then the
                                        // item are appended. findIndexByField skips null entries
                                        // on later passes.
                                        items.add(null);
                                        items.add(newItem);
                                    }

                                    // Stores the added item on menuItemClass under "SI", replacing
                                    // any earlier one.
                                    XposedHelpers.setAdditionalStaticField(menuItemClass, "SI", newItem);
                                }
                            }
                        }
                    }
                }
                default -> {
                    Object instance = param.thisObject;
                    if (instance != null) {
                        String chatText = null;
                        // If either lookup yields nothing, chatText stays null. Once all four
                        // labels are loaded, resolveMuteState then reports NONE and clears the
                        // flag.
                        Layout textLayout = (Layout) ClassLookup.getField(
                                (View) ClassLookup.getField(instance, "bottomOverlayChatText"), "textLayout");
                        if (textLayout != null) {
                            CharSequence text = textLayout.getText();
                            if (text != null) {
                                chatText = text.toString();
                            }
                        }
                        // Called only for its effect on the menu-open flag; the returned state is
                        // discarded.
                        MuteUtils.resolveMuteState(
                                (AtomicReference) this.targetClass,
                                (AtomicReference) this.dialogClass,
                                (AtomicReference) this.stateClass,
                                (AtomicReference) this.itemConstructor,
                                (AtomicBoolean) this.listField,
                                chatText
                        );
                    }
                }
            }
        } catch (Throwable thrown) {
            // Reflective construction can throw checked exceptions; they reach the caller
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
