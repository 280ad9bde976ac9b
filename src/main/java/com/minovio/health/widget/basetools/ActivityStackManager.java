/*
 * Keeps a process-wide stack of open FragmentActivity screens so any code can reach the top
 * screen, finish screens by instance or by class, or close them all and end the process.
 * getInstance hands out one lazily created manager, but the stack itself is a static field that
 * the first push creates. Before any push, peekActivity returns null, getActivityCount returns
 * zero and hasActivity returns false. push adds to the top, and the finish methods take entries
 * off the stack and call finish on them.
 */
package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStackManager
{

    private Context context;

    private static ActivityStackManager instance;

    /**
     * Static, so it is shared no matter how the manager is reached; it stays null until the first
     * push.
     */
    private static Stack<FragmentActivity> activityStack;

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    // 压入Stack
    public void push(FragmentActivity activity) {

        // Only the first push creates the stack, so the application context is stored once, from
        // that first activity.
        if (activityStack == null) {
            activityStack = new Stack<FragmentActivity>();
            context = activity.getApplicationContext();
        }
        activityStack.add(activity);
    }

    /**
     * 取得栈顶Activity
     *
     * @return 栈顶Activity
     */
    public FragmentActivity peekActivity() {
        if (activityStack == null) {
            return null;
        }
        try {
            // lastElement throws on an empty stack; the catch turns that case into the null return
            // below.
            return activityStack.lastElement();
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 退出程序
     */
    public void exitApp() {
        try {
            // The activities are finished and the stack cleared before the process is killed, so
            // each open activity gets finish called first.
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    public void finishTopActivity() {
        Activity activity = null;
        try {
            // An empty or not yet created stack throws here; the exception is swallowed and
            // activity stays null, so nothing is finished.
            activity = activityStack.lastElement();
        } catch (Exception e) {
        }
        if (activity != null) {
            finishActivity(activity);
            // Replaces the closing animation with no enter animation and a slide out to the right.
            activity.overridePendingTransition(0, R.anim.slide_out_to_right);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // The contains check means an activity that was never pushed, or was already removed, is
        // neither removed nor finished.
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity的所有Activity
     */
    public void finishActivitiesOf(Class<?> cls) {
        try {
            // Loops over a copy because finishActivity removes entries from the stack during the
            // loop.
            for (Activity activity : new ArrayList<>(activityStack)) {
                // Exact class match only, so subclasses of cls are left open.
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束Task里的所有Activity
     */
    public void finishAll() {
        try {
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            // Finish calls leave the entries in place, so the stack is emptied here in one step.
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否存在指定的activity 如果存在返回true
     */
    public boolean hasActivity(Class<?> cls) {
        if (activityStack == null) {
            return false;
        }
        // Same exact class match as finishActivitiesOf; any instance of cls on the stack gives
        // true.
        for (Activity activity : activityStack)
            if (activity.getClass().equals(cls))
                return true;
        return false;
    }

    public int getActivityCount() {
        if (activityStack != null) {
            return activityStack.size();
        }
        return 0;
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }


    /** The screen on top, or null. */
    public FragmentActivity getCurrentActivity() {
        // getCurrentActivity and currentActivity both return the same top entry as peekActivity,
        // null when empty.
        return peekActivity();
    }

    public FragmentActivity currentActivity() {
        return peekActivity();
    }

    public void finishCurrentActivity() {
        finishTopActivity();
    }
}
