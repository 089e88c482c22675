package app.hook;

import android.app.Activity;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

import common.ClassLookup;

/**
 * Runs once the story file is loaded. It builds the dialog list and start index for the viewer,
 * opens it, then clears "GC".
 */
public final class StoryViewerOpenTask implements Runnable {
    public final Activity activity;
    public final ArrayList<Long> entries;
    public final Object viewer;
    public final long userId;
    /**
     * StoryHookCallback passes isSelf here.
     */
    public final boolean onlyUnread;
    public final long targetId;
    public final long pivotId;

    public StoryViewerOpenTask(
            Activity activity,
            ArrayList<Long> entries,
            Object viewer,
            long userId,
            boolean onlyUnread,
            long targetId,
            long pivotId
    ) {
        this.activity = activity;
        this.entries = entries;
        this.viewer = viewer;
        this.userId = userId;
        this.onlyUnread = onlyUnread;
        this.targetId = targetId;
        this.pivotId = pivotId;
    }

    @Override
    public final void run() {
        Activity act = this.activity;

        // Stops quietly without a fragment or parent activity, and "GC" then stays set.
        Object lastFragment = ClassLookup.invoke(act, "getLastFragment", new Object[]{});
        if (lastFragment == null) return;

        Object parentActivity = ClassLookup.invoke(lastFragment, "getParentActivity", new Object[]{});
        if (parentActivity == null) return;

        ArrayList files = new ArrayList<Long>();
        ArrayList allDialogIds = this.entries;

        // Проверка непрочитанных историй
        boolean indexChanged = false;

        // 1. Проверка: прочитаны ли все истории, кроме своих
        int size = allDialogIds.size();
        int i = 0;
        boolean allRead = true;
        
        // The own userId is ignored. allRead turns false at the first other dialog with unread
        // stories, and a null reply counts as read.
        while (i < size) {
            long id = ((Number)allDialogIds.get(i)).longValue();
            Object hasUnread = ClassLookup.invoke(this.viewer, "hasUnreadStories", new Object[]{id});
            
            boolean isUnread = false;
            if (hasUnread != null) {
                isUnread = (Boolean) hasUnread;
            }
            
            if (id != this.userId) {
                if (isUnread) {
                    allRead = false;
                    break;
                }
            }
            i++;
        }

        // 2. Логика формирования списка
        int newIndex = 0;
        
        // With onlyUnread set, the list is just targetId when another dialog is unread or when
        // there is only one dialog.
        if (this.onlyUnread) {
            if (!allRead) {
                // Есть непрочитанные -> открываем только конкретного
                files.add(targetId);
            } else {
                // Все прочитаны и диалог один -> открываем только его
                if (allDialogIds.size() == 1) {
                    files.add(targetId);
                }
            }
        }

        // Если список ещё не сформирован, проверяем непрочитанные
        if (files.isEmpty()) {
            // Whether the target has unread stories is looked up only when onlyUnread is false.
            if (!this.onlyUnread) {
                Object targetRaw = ClassLookup.invoke(this.viewer, "hasUnreadStories", new Object[]{targetId});
                if (targetRaw != null) indexChanged = (Boolean) targetRaw;
            }
            
            // Example: ids [A, B, C] with A and C unread and target C give files [A, C] and index
            // 1.
            if (indexChanged) {
                // Берём только диалоги с непрочитанными историями
                newIndex = 1;
                int count = allDialogIds.size();
                
                int j = 0;
                while (j < count) {
                    long id = ((Number)allDialogIds.get(j)).longValue();
                    Object uRaw = ClassLookup.invoke(this.viewer, "hasUnreadStories", new Object[]{id});
                    
                    boolean u = false;
                    if (uRaw != null) u = (Boolean) uRaw;
                    
                    if (!this.onlyUnread) {
                        if (u) files.add(id);
                    }
                    
                    if (id == this.targetId) {
                        newIndex = files.size() - 1;
                    }
                    j++;
                }
            } else {
                // Показываем все диалоги с историями
                newIndex = 1;
                // Example: ids [A, B, C] with A storyless give files [B, C]. The index starts at 1
                // and drops to 0 because A sits at or before it.
                int currentCount = allDialogIds.size();
                int cursorIndex = 0;
                
                while (cursorIndex < currentCount) {
                    long id = ((Number)allDialogIds.get(cursorIndex)).longValue();
                    Object hRaw = ClassLookup.invoke(this.viewer, "hasStories", new Object[]{id});
                    
                    boolean h = false;
                    if (hRaw != null) h = (Boolean) hRaw;
                    
                    if (h) {
                        files.add(id);
                    } else if (cursorIndex <= newIndex) {
                        newIndex--;
                    }
                    cursorIndex++;
                }
            }
        }

        // Запуск открытия
        // 1. Сброс состояния загрузки после анимации
        ClassLookup.invoke(ClassLookup.invoke(lastFragment, "getOrCreateStoryViewer"), "doOnAnimationReady",
                new LoadingResetTask(pivotId, viewer));

        // 2. Подготовка viewer
        ClassLookup.invoke(ClassLookup.invoke(lastFragment, "getOrCreateStoryViewer"), "instantClose");

        // 3. Открываем viewer
        ClassLookup.invoke(
            ClassLookup.invoke(lastFragment, "getOrCreateStoryViewer"),
            "open",
            parentActivity, 
            null, 
            files, 
            newIndex, 
            null, 
            null, 
            null, 
            Boolean.FALSE
        );

        // 4. Очистка задачи
        XposedHelpers.setAdditionalInstanceField(this.activity, "GC", null);
    }
}
