package garnora.a99114.com.garnora.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活Activity管理: activities register in onCreate and leave when they finish or are destroyed.
 */
public class YYAppManager {

    private static YYAppManager instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized YYAppManager getInstance() {
        if (instance == null) {
            instance = new YYAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * A copy in start order, so callers may finish activities while walking it.
     */
    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : getActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        synchronized (this) {
            activities.clear();
        }
    }
}
