/*
 * An Xposed after-hook with two modes, chosen by which constructor built it, that reuses the same
 * loosely typed fields for different objects. Mode 0 runs on a drawer adapter. It stores the
 * adapter statically under "SMA" and reads the weakly held dialogs activity stored under "DA".
 * When that activity's stories cell is tagged as shown, it builds a menu item through the given
 * constructor and inserts it into the adapter's "items" list, then stores the item under "SI".
 * Every other mode reads the chat overlay's text and passes it, with the five shared label and
 * flag objects, to MuteUtils.resolveMuteState so that the overlay flag reflects whether the text
 * is a known mute label.
 */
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

public final class ChatMenuHook extends HookBase {
    /**
     * Selects the afterHook branch: 0 is the drawer-menu path, and any other value takes the
     * overlay path.
     */
    public final int mode;
    /**
     * Holds the item Constructor in mode 0 and the channel-unmute label reference in mode 1.
     */
    public final Object itemConstructor;
    /**
     * Holds the dialogs activity class in mode 0 and the notifications-unmuted label reference in
     * mode 1.
     */
    public final Serializable dialogClass;
    /**
     * Holds the item id Field in mode 0 and the shared overlay AtomicBoolean in mode 1.
     */
    public final Object listField;
    /**
     * Holds the item class in mode 0 and the channel-mute label reference in mode 1.
     */
    public final Serializable stateClass;
    /**
     * Holds the drawer adapter class in mode 0, which is also where the adapter is stored, and the
     * notifications-muted label reference in mode 1.
     */
    public final Serializable targetClass;

    /**
     * Mode 0: the fields hold reflection handles, which afterHook casts back to their real types.
     */
    public ChatMenuHook(Class<?> drawerAdapterClass,
                        Class<?> dialogsActivityClass,
                        Constructor<?> itemCtor,
                        Field itemIdField,
                        Class<?> itemClass) {
        this.mode = 0;
        this.targetClass = drawerAdapterClass;
        this.dialogClass = dialogsActivityClass;
        this.itemConstructor = itemCtor;
        this.listField = itemIdField;
        this.stateClass = itemClass;
    }

    public ChatMenuHook(AtomicReference notifyMutedLabel,
                        AtomicReference notifyUnmutedLabel,
                        AtomicReference channelMuteLabel,
                        AtomicReference channelUnmuteLabel,
                        AtomicBoolean overlayFlag) {
        // In this mode the fields hold the shared label references and the overlay flag instead
        // of reflection handles.
        this.mode = 1;
        this.targetClass = notifyMutedLabel;
        this.dialogClass = notifyUnmutedLabel;
        this.stateClass = channelMuteLabel;
        this.itemConstructor = channelUnmuteLabel;
        this.listField = overlayFlag;
    }

    @Override
    public final void afterHook(XC_MethodHook.MethodHookParam param) {
        try {
            switch (this.mode) {
                case 0 -> {
                    Class dialogsActivityClass = (Class) this.dialogClass;
                    Class itemClass = (Class) this.stateClass;
                    Field itemIdField = (Field) this.listField;
                    Constructor itemCtor = (Constructor) this.itemConstructor;
                    Object drawerAdapter = param.thisObject;
                    if (drawerAdapter != null) {
                        // Runs on every call, even when no item is added later, replacing any
                        // adapter stored earlier.
                        XposedHelpers.setAdditionalStaticField((Class) targetClass, "SMA", drawerAdapter);
                        Object dialogsActivityRaw = XposedHelpers.getAdditionalStaticField(dialogsActivityClass, "DA");
                        // "DA" is used only if it is a WeakReference; any other value, or a
                        // cleared reference, passes a null activity on to getField.
                        Reference dialogsActivityRef = dialogsActivityRaw instanceof WeakReference
                                ? (WeakReference) dialogsActivityRaw : null;
                        View storiesCell = (View) ClassLookup.getField(
                                dialogsActivityRef != null ? dialogsActivityRef.get() : null, "dialogStoriesCell");
                        if (storiesCell != null) {
                            Object tag = storiesCell.getTag();
                            VisibilityInfo vi = tag instanceof VisibilityInfo ? (VisibilityInfo) tag : null;
                            // The item is added only when the cell carries a VisibilityInfo tag
                            // marked shown; a cell without such a tag is skipped.
                            if (vi != null && vi.shown) {
                                String validTitle = MuteUtils.getValidTitle(storiesCell);
                                // Rewrites the tag as shown with the checked title, which is null
                                // when getValidTitle rejects the title; the changed/unchanged
                                // result is not used.
                                MuteUtils.updateViewTag(storiesCell, true, validTitle);
                                ArrayList items = (ArrayList) ClassLookup.getField(drawerAdapter, "items");
                                if (items != null) {
                                    Context context = storiesCell.getContext();
                                    // The item gets a fixed id, the title and the id of the
                                    // "msg_menu_stories" drawable in the host package;
                                    // getIdentifier yields 0 when no such drawable exists.
                                    Object newItem = itemCtor.newInstance(
                                            2147482647,
                                            validTitle,
                                            context.getResources().getIdentifier(
                                                    "msg_menu_stories",
                                                    "drawable",
                                                    context.getPackageName()
                                            )
                                    );

                                    // The item goes right after the entry whose id field is 16;
                                    // failing that, it goes at the index of the entry with id 11,
                                    // which shifts that entry down by one.
                                    Integer insertIndex = MuteUtils.findIndexByField(items, itemIdField, 16);
                                    if (insertIndex != null) {
                                        insertIndex = insertIndex + 1;
                                    } else {
                                        insertIndex = MuteUtils.findIndexByField(items, itemIdField, 11);
                                    }

                                    if (insertIndex != null) {
                                        items.add(insertIndex.intValue(), newItem);
                                    } else {
                                        // When neither entry exists, a null entry is appended and
                                        // the item is placed after it, at the end of the list.
                                        items.add(null);
                                        items.add(newItem);
                                    }

                                    // Stores the added item on itemClass under "SI", replacing
                                    // any earlier one.
                                    XposedHelpers.setAdditionalStaticField(itemClass, "SI", newItem);
                                }
                            }
                        }
                    }
                }
                // Overlay path, used for mode 1 and for any other mode value.
                default -> {
                    Object instance = param.thisObject;
                    if (instance != null) {
                        String chatText = null;
                        // If the overlay view, its textLayout or the layout's text is missing,
                        // chatText stays null and resolveMuteState receives null.
                        Layout textLayout = (Layout) ClassLookup.getField(
                                (View) ClassLookup.getField(instance, "bottomOverlayChatText"), "textLayout");
                        if (textLayout != null) {
                            CharSequence text = textLayout.getText();
                            if (text != null) {
                                chatText = text.toString();
                            }
                        }
                        // Called only for its effect on the overlay flag; the returned state is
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
            // Passes any failure on unchanged, including reflective errors from newInstance, so
            // the hook framework sees the original exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
