/*
 * Keeps three static groups of activities so that a caller can close a whole group at once, or
 * close one member of a group. Callers register an activity with the add method that has the
 * matching suffix. They then close the group with the matching finish method, or close one
 * activity by instance or by exact class. Each method touches only the list with its own suffix,
 * so one activity may sit in several lists.
 */
package com.renmelor.dogal.renmelor.publicway;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

    /**
     * These lists are public and mutable, so code outside these methods can change the groups
     * directly.
     */
    public static List<Activity> activityList1 = new ArrayList<Activity>();
    public static List<Activity> activityList2 = new ArrayList<Activity>();
    public static List<Activity> activityList5 = new ArrayList<Activity>();

    //添加Activity到List中-1
    public static void addActivity1(Activity activity){
        // Because of the contains check, adding the same activity twice stores it once.
        if(!activityList1.contains(activity)){
            activityList1.add(activity);
        }
    }

    //添加Activity到List中-2
    public static void addActivity2(Activity activity){
        if(!activityList2.contains(activity)){
            activityList2.add(activity);
        }
    }

    //添加Activity到List中-5
    public static void addActivity5(Activity activity){
        if(!activityList5.contains(activity)){
            activityList5.add(activity);
        }
    }

    //关闭LIst1中所有Activity
    public static void finishActivity1(){
        for(Activity activity : activityList1){
            activity.finish();
        }
        // The list is cleared after the loop, not inside it, so it stays unchanged while it is
        // being iterated.
        activityList1.clear();
    }

    //关闭LIst2中所有Activity
    public static void finishActivity2(){
        for(Activity activity : activityList2){
            activity.finish();
        }
        activityList2.clear();
    }

    //关闭List5中所有Activity
    public static void finishActivity5(){
        for(Activity activity : activityList5){
            activity.finish();
        }
        activityList5.clear();
    }

    //关闭单个Activity-1
    public static void finishSingleActivity1(Activity activity){
        // A null activity is ignored, and the by-class methods rely on this when nothing matches.
        // An activity that is not in the list is still finished.
        if(activity != null){
            if(activityList1.contains(activity)){
                activityList1.remove(activity);
            }
            activity.finish();
        }
    }

    //关闭单个Activity-2
    public static void finishSingleActivity2(Activity activity){
        if(activity != null){
            if(activityList2.contains(activity)){
                activityList2.remove(activity);
            }
            activity.finish();
        }
    }

    //关闭单个Activity-5
    public static void finishSingleActivity5(Activity activity){
        if(activity != null){
            if(activityList5.contains(activity)){
                activityList5.remove(activity);
            }
            activity.finish();
        }
    }

    //按照指定类名找到List-1-Activity并关闭
    public static void finishSingleActivityByClass1(Class<?> cls){
        Activity tempActivity = null;
        for(Activity activity : activityList1){
            // Only the exact class matches, not a subclass, and the last match wins. With two
            // instances of one class, only the one added later is closed.
            if(activity.getClass().equals(cls)){
                tempActivity = activity;
            }
        }
        // When nothing matched, this passes null and nothing happens.
        finishSingleActivity1(tempActivity);
    }

    //按照指定类名找到List-2-Activity并关闭
    public static void finishSingleActivityByClass2(Class<?> cls){
        Activity tempActivity = null;
        for(Activity activity : activityList2){
            if(activity.getClass().equals(cls)){
                tempActivity = activity;
            }
        }
        finishSingleActivity2(tempActivity);
    }

    //按照指定类名找到List-5-Activity并关闭
    public static void finishSingleActivityByClass5(Class<?> cls){
        Activity tempActivity = null;
        for(Activity activity : activityList5){
            if(activity.getClass().equals(cls)){
                tempActivity = activity;
            }
        }
        finishSingleActivity5(tempActivity);
    }
}
