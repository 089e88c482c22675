/*
 * Xposed callback with three behaviours fixed by the constructor that built it, each reusing the
 * four untyped fields differently. Kind 0 handles a press on a view: an allowed long press is
 * deferred 300 ms to a HookRunnable and the original call is skipped, while a short press updates
 * two shared flags. Kind 1 takes over one menu item click: it closes the drawer, starts loading
 * stories using the values ChatClickHook mode 1 stored on the menu adapter, and leaves the opening
 * to StoryViewerOpenTask. Kind 2 brackets a method with a temporary setOnClickListener hook and a
 * weak reference to the hooked object.
 */
package app.hook;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import app.settings.ModuleEnabledProvider;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import guard.ReactionGuard;
import common.HookBase;
import common.ClassLookup;

public final class StoryHookCallback extends HookBase {
   public final int kind;
   public final Object target;
   public final Object condition;
   public final Serializable flag;
   public final Serializable guard;

   /**
    * Kind 0: flag is cleared around each call, target decides whether to act at all, condition
    * allows long-press handling, and guard marks a press already handled.
    */
   public StoryHookCallback(AtomicBoolean flag, ReactionGuard target, ArrayList list, ModuleEnabledProvider condition, AtomicBoolean guard) {
      this.kind = 0;
      this.flag = flag;
      this.target = target;
      this.condition = condition;
      this.guard = guard;
   }

   /**
    * Kind 1: the fields hold the class carrying SMA, the class carrying DL, a static method that
    * maps an account to an object with getStoriesController, and the class declaring
    * ensureStoryFileLoaded.
    */
   public StoryHookCallback(Class<?> adapterHolder, Class<?> drawerHolder, Method controllerGetter, Class<?> loaderClass) {
      this.kind = 1;
      this.flag = adapterHolder;
      this.guard = drawerHolder;
      this.target = controllerGetter;
      this.condition = loaderClass;
   }

   /**
    * Kind 2: target's element receives a WeakReference to the hooked object, and condition holds the
    * temporary setOnClickListener unhook.
    */
   public StoryHookCallback(Ref.ObjectRef chatRef, AtomicReference<XC_MethodHook.Unhook> unhookRef, AtomicBoolean flag, AtomicBoolean guard) {
      this.kind = 2;
      this.target = chatRef;
      this.condition = unhookRef;
      this.flag = flag;
      this.guard = guard;
   }

   @Override
   public void afterHook(XC_MethodHook.MethodHookParam param) {
      switch (this.kind) {
         case 0:
            ((AtomicBoolean)this.flag).set(false);
            break;
         case 1:
         default:
            break;
         case 2:
            XC_MethodHook.Unhook unhook = (XC_MethodHook.Unhook)((AtomicReference)this.condition).get();
            if (unhook != null) {
               unhook.unhook();
            }

            Object thisObject = param.thisObject;
            if (thisObject != null) {
               // The weak reference is cleared only when thisObject is non-null, matching the
               // before hook, which stores it only in that case.
               MuteUtils.updateOverlayEnabled((AtomicBoolean)this.guard, thisObject);
               ((WeakReference)((Ref.ObjectRef)this.target).element).clear();
            }
      }

   }

   @Override
   public final void beforeHook(XC_MethodHook.MethodHookParam param) {
      switch (kind) {
         case 0: {
            ((AtomicBoolean) flag).set(false);
            // Clearing flag first means it is true only for a press that reaches the short-press
            // branch below.
            if (!(Boolean) ((ReactionGuard) target).invoke()) return;

            Object first = ArraysKt.getOrNull(param.args, 0);
            View view = (first instanceof View) ? (View) first : null;
            if (view == null) return;

            Object third = ArraysKt.getOrNull(param.args, 2);
            Boolean longPress = (third instanceof Boolean) ? (Boolean) third : null;
            // args[2] must be a Boolean; true takes the long-press branch.
            if (longPress == null) return;

            AtomicBoolean block = (AtomicBoolean) guard;
            if (longPress) {
               boolean longPressAllowed = (boolean)((ModuleEnabledProvider) condition).invoke();
               if (longPressAllowed) {
                  // The original call is skipped, and HookRunnable, given the guard, the param and
                  // the view, is posted on the view to run 300 ms later.
                  view.postDelayed(new HookRunnable(block, param, view, 0), 300L);
                  param.setResult(null);
               }
            } else {
               // A short press right after a handled one only consumes the guard. Otherwise flag
               // is set, and afterHook clears it again once the original call returns.
               if (!block.compareAndSet(true, false)) {
                  ((AtomicBoolean) flag).compareAndSet(false, true);
               }
            }
            return;
         }

         case 1: {
            Object[] args = param.args;
            Object item = (args != null) ? ArraysKt.getOrNull(args, 1) : null;

            Integer itemId = (item instanceof Integer) ? (Integer) item : null;
            if (itemId == null) return;

            Class adapterHolder = (Class) flag;
            Object menuAdapter = XposedHelpers.getAdditionalStaticField(adapterHolder, "SMA");
            if (menuAdapter == null) return;

            Integer clickedId = (Integer) ClassLookup.invoke(menuAdapter, "getId", itemId);
            // Only the item whose adapter id is 2147482647 is taken over, and its original click
            // is skipped from here on even if a later check returns early.
            if (clickedId == null || clickedId != 2147482647) return;
            param.setResult(null);

            Object dlRaw = XposedHelpers.getAdditionalStaticField((Class) guard, "DL");
            ViewGroup drawer = (dlRaw instanceof ViewGroup) ? (ViewGroup) dlRaw : null;
            if (drawer == null) return;

            ClassLookup.invoke(drawer, "closeDrawer", Boolean.FALSE);
            Context ctx = drawer.getContext();
            Activity activity = null;

            // Unwraps ContextWrapper layers until an Activity is found; reaching a context that is
            // not a wrapper ends the search with no activity.
            while (ctx instanceof ContextWrapper) {
               if (ctx instanceof Activity) {
                  activity = (Activity)ctx;
                  break;
               }
               ctx = ((ContextWrapper)ctx).getBaseContext();
            }

            if (activity == null) return;

            // These three values come from ChatClickHook mode 1; if any is missing or has the
            // wrong type, nothing opens.
            Object idsRaw = XposedHelpers.getAdditionalInstanceField(menuAdapter, "DIds");
            List ids = (idsRaw instanceof List) ? (List) idsRaw : null;
            if (ids == null) return;

            Object userIdRaw = XposedHelpers.getAdditionalInstanceField(menuAdapter, "UId");
            Long userIdValue = (userIdRaw instanceof Long) ? (Long) userIdRaw : null;
            if (userIdValue == null) return;
            long userId = userIdValue;

            Object accountRaw = XposedHelpers.getAdditionalInstanceField(menuAdapter, "CAcc");
            Integer account = (accountRaw instanceof Integer) ? (Integer) accountRaw : null;
            if (account == null) return;

            Object storiesController = ClassLookup.invoke(
                    ClassLookup.invokeMethod((Method) target, null, account), "getStoriesController");
            if (storiesController == null) return;

            ArrayList<Long> dialogIds = new ArrayList<>();
            for (Object id : ids) {
               if (id instanceof Long) {
                  dialogIds.add((Long) id);
               }
            }

            Method loadMethod = null;
            // The method is matched by name only, so the first one named ensureStoryFileLoaded in
            // the reflection result is used.
            for (Method method : ((Class<?>) condition).getDeclaredMethods()) {
               if ("ensureStoryFileLoaded".equals(method.getName())) {
                  loadMethod = method;
                  break;
               }
            }
            if (loadMethod == null) return;
            try {
               loadMethod.setAccessible(true);
            } catch (Throwable ignored) {
            }

            // Первый диалог из списка, который не является своим
            Long otherId = null;
            // Example: ids [self, 7, 9] pick 7, while ids [self] or [] fall back to the user's own
            // id, which then requires own stories.
            for (Long id : dialogIds) {
               if (id != userId) {
                  otherId = id;
                  break;
               }
            }
            long dialogId = (otherId != null) ? otherId : userId;
            boolean isSelf = dialogId == userId;

            // A null result from these controller queries counts as false.
            Boolean hasSelfRaw = (Boolean) ClassLookup.invoke(storiesController, "hasSelfStories");
            boolean hasSelfStories = hasSelfRaw != null ? hasSelfRaw : false;
            if (isSelf && !hasSelfStories) return;

            Boolean hasStoriesRaw = (Boolean) ClassLookup.invoke(storiesController, "hasStories", dialogId);
            boolean hasStories = hasStoriesRaw != null ? hasStoriesRaw : false;
            Boolean uploadingRaw = (Boolean) ClassLookup.invoke(storiesController, "hasUploadingStories", dialogId);
            boolean hasUploading = uploadingRaw != null ? uploadingRaw : false;
            if (!hasStories && !hasUploading) return;

            Object stories = ClassLookup.invoke(storiesController, "getStories", dialogId);

            // Отменяем предыдущую незавершённую загрузку
            Object pending = XposedHelpers.getAdditionalInstanceField(activity, "GC");
            // Cancelling the task stored under GC keeps only the newest load pending;
            // StoryViewerOpenTask clears GC when it runs.
            if (pending != null) {
               ClassLookup.invoke(pending, "cancel");
               XposedHelpers.setAdditionalInstanceField(activity, "GC", null);
            }

            Object loadTask;
            try {
               // The loader gets the stories and a StoryViewerOpenTask to run. isSelf becomes the
               // task's onlyUnread flag, and dialogId is both its target and the id whose loading
               // mark LoadingResetTask clears.
               loadTask = loadMethod.invoke(null, stories,
                       new StoryViewerOpenTask(activity, dialogIds, storiesController, userId, isSelf, dialogId, dialogId));
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
            // The loading mark and the GC entry are set only when the loader returns a task
            // object.
            if (loadTask != null) {
               ClassLookup.invoke(storiesController, "setLoading", dialogId, Boolean.TRUE);
               XposedHelpers.setAdditionalInstanceField(activity, "GC", loadTask);
            }
            return;
         }

         default: {
            Object thisObject = param.thisObject;
            if (thisObject != null) {
               WeakReference<Object> reference = new WeakReference<>(thisObject);
               ((Ref.ObjectRef) target).element = reference;
               // setOnClickListener is hooked only for the span of this call, and the Unhook is
               // kept for afterHook; if the method is not found, null is stored and afterHook
               // skips unhooking.
               Method method = XposedHelpers.findMethodExactIfExists(View.class, "setOnClickListener",
                       new Object[]{View.OnClickListener.class});
               XC_MethodHook.Unhook unhook = method != null
                       ? XposedBridge.hookMethod(method, new ChatClickHook(2, reference, (AtomicBoolean) flag)) : null;
               ((AtomicReference) condition).set(unhook);
            }
            return;
         }
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
