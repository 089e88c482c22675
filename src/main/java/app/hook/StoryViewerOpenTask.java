/*
 * Runs once story files are loaded and opens the story viewer on the activity's last fragment,
 * with a chosen list of dialog ids and a start index. It first checks whether every dialog except
 * the user's own has been read. It then builds the list as the target alone, as the dialogs with
 * unread stories, or as all dialogs with stories. Before opening, it registers a LoadingResetTask
 * for pivotId and closes any showing viewer. Afterwards it clears the GC slot that
 * StoryHookCallback uses for the pending load.
 */
package app.hook;

import android.app.Activity;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

import common.ClassLookup;

public final class StoryViewerOpenTask implements Runnable {
    public final Activity activity;
    public final ArrayList<Long> entries;
    public final Object storiesController;
    public final long userId;
    /**
     * StoryHookCallback sets this to whether targetId is the user's own id; when true, the target
     * may be opened alone.
     */
    public final boolean onlyUnread;
    public final long targetId;
    public final long pivotId;

    public StoryViewerOpenTask(
            Activity activity,
            ArrayList<Long> entries,
            Object storiesController,
            long userId,
            boolean onlyUnread,
            long targetId,
            long pivotId
    ) {
        this.activity = activity;
        this.entries = entries;
        this.storiesController = storiesController;
        this.userId = userId;
        this.onlyUnread = onlyUnread;
        this.targetId = targetId;
        this.pivotId = pivotId;
    }

    @Override
    public final void run() {
        // Nothing opens if the activity has no last fragment or that fragment has no parent
        // activity.
        Object lastFragment = ClassLookup.invoke(this.activity, "getLastFragment", new Object[]{});
        if (lastFragment == null) return;

        Object parentActivity = ClassLookup.invoke(lastFragment, "getParentActivity", new Object[]{});
        if (parentActivity == null) return;

        ArrayList openIds = new ArrayList<Long>();
        ArrayList allDialogIds = this.entries;

        // Проверка непрочитанных историй
        boolean targetUnread = false;

        // 1. Проверка: прочитаны ли все истории, кроме своих
        int size = allDialogIds.size();
        int i = 0;
        boolean allRead = true;
        
        // Stops at the first unread dialog other than userId, so the user's own unread state never
        // clears allRead.
        while (i < size) {
            long id = ((Number)allDialogIds.get(i)).longValue();
            Object hasUnread = ClassLookup.invoke(this.storiesController, "hasUnreadStories", new Object[]{id});
            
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
        
        // Example: with entries [self, 7] and 7 unread, only the target opens. With all read and
        // two entries, nothing is added and the all-stories branch below runs.
        if (this.onlyUnread) {
            if (!allRead) {
                // Есть непрочитанные -> открываем только конкретного
                openIds.add(targetId);
            } else {
                // Все прочитаны и диалог один -> открываем только его
                if (allDialogIds.size() == 1) {
                    openIds.add(targetId);
                }
            }
        }

        // Если список ещё не сформирован, проверяем непрочитанные
        if (openIds.isEmpty()) {
            // targetUnread can only become true when onlyUnread is false.
            if (!this.onlyUnread) {
                Object targetRaw = ClassLookup.invoke(this.storiesController, "hasUnreadStories", new Object[]{targetId});
                if (targetRaw != null) targetUnread = (Boolean) targetRaw;
            }
            
            // Example: ids [A, B, C] with A and C unread and target C give openIds [A, C] and index
            // 1.
            if (targetUnread) {
                // Берём только диалоги с непрочитанными историями
                newIndex = 1;
                int count = allDialogIds.size();
                
                int j = 0;
                while (j < count) {
                    long id = ((Number)allDialogIds.get(j)).longValue();
                    Object unreadRaw = ClassLookup.invoke(this.storiesController, "hasUnreadStories", new Object[]{id});
                    
                    boolean unread = false;
                    if (unreadRaw != null) unread = (Boolean) unreadRaw;
                    
                    if (!this.onlyUnread) {
                        if (unread) openIds.add(id);
                    }
                    
                    if (id == this.targetId) {
                        // newIndex becomes the target's position in openIds; if targetId is not
                        // among the entries, it stays 1.
                        newIndex = openIds.size() - 1;
                    }
                    j++;
                }
            } else {
                // Показываем все диалоги с историями
                newIndex = 1;
                // Example: ids [A, B, C] with A storyless give openIds [B, C]. The index starts at 1
                // and drops to 0 because A sits at or before it.
                int currentCount = allDialogIds.size();
                int cursorIndex = 0;
                
                while (cursorIndex < currentCount) {
                    long id = ((Number)allDialogIds.get(cursorIndex)).longValue();
                    Object hasStoriesRaw = ClassLookup.invoke(this.storiesController, "hasStories", new Object[]{id});
                    
                    boolean hasStories = false;
                    if (hasStoriesRaw != null) hasStories = (Boolean) hasStoriesRaw;
                    
                    if (hasStories) {
                        openIds.add(id);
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
                new LoadingResetTask(pivotId, storiesController));

        // 2. Подготовка viewer
        ClassLookup.invoke(ClassLookup.invoke(lastFragment, "getOrCreateStoryViewer"), "instantClose");

        // 3. Открываем viewer
        ClassLookup.invoke(
            ClassLookup.invoke(lastFragment, "getOrCreateStoryViewer"),
            "open",
            parentActivity, 
            null, 
            openIds, 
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
