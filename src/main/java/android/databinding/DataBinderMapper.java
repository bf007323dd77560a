/*
 * Maps data-binding layouts to their generated binding classes, and maps binding names back to
 * ids. getDataBinder takes an inflated root view and a layout resource id and hands the view to
 * that layout's generated bind method. getLayoutId turns a layout tag string into the same kind of
 * layout id, so its result can be passed straight to getDataBinder. convertBrIdToString turns a
 * numeric binding-variable id into its name through a fixed table. The class keeps no mutable
 * state, so the lookups can be called in any order and from any instance.
 */
package android.databinding;

import android.view.View;

import com.cyvirel.antivirus.databinding.ActivityAntivirusBinding;
import com.cyvirel.antivirus.databinding.ActivityAppLockBinding;
import com.cyvirel.antivirus.databinding.ActivityAppManageBinding;
import com.cyvirel.antivirus.databinding.ActivityBatterySaverBinding;
import com.cyvirel.antivirus.databinding.ActivityBigFilesCleanBinding;
import com.cyvirel.antivirus.databinding.ActivityCpuCoolerBinding;
import com.cyvirel.antivirus.databinding.ActivityGestureSetBinding;
import com.cyvirel.antivirus.databinding.ActivityGestureVerifyBinding;
import com.cyvirel.antivirus.databinding.ActivityJunkFilesBinding;
import com.cyvirel.antivirus.databinding.ActivityMainBinding;
import com.cyvirel.antivirus.databinding.ActivityMemoryCleanBinding;
import com.cyvirel.antivirus.databinding.ActivityNotificationCleanerBinding;
import com.cyvirel.antivirus.databinding.ActivityResultBinding;
import com.cyvirel.antivirus.databinding.ActivityTermServicesBinding;
import com.cyvirel.antivirus.databinding.ActivityVirusInfoBinding;
import com.cyvirel.antivirus.databinding.DialogAppSearchBinding;
import com.cyvirel.antivirus.databinding.FragmentAppListBinding;
import com.cyvirel.antivirus.databinding.FragmentAppLockBinding;
import com.cyvirel.antivirus.databinding.FragmentHomeBinding;
import com.cyvirel.antivirus.databinding.FragmentMeBinding;
import com.cyvirel.antivirus.databinding.FragmentResultBinding;
import com.cyvirel.antivirus.databinding.FragmentToolsBinding;
import com.cyvirel.antivirus.databinding.IncludeItemVirusBinding;
import com.cyvirel.antivirus.databinding.RecycleItemVirusBinding;
import com.cyvirel.antivirus.databinding.RecycleItemVirusInfoBinding;
import com.cyvirel.antivirus.databinding.ViewAppCacheItemBinding;
import com.cyvirel.antivirus.databinding.ViewAppManageItemBinding;
import com.cyvirel.antivirus.databinding.ViewHomeItemBinding;
import com.cyvirel.antivirus.databinding.ViewJunkTypeItemBinding;
import com.cyvirel.antivirus.databinding.ViewResultCoolerHeadItemBinding;
import com.cyvirel.antivirus.databinding.ViewResultHeadItemBinding;
import com.cyvirel.antivirus.databinding.ViewResultListItemBinding;
import com.cyvirel.base_module.databinding.ListHandlerBinding;
import com.ry.imso.R;

/**
 * Package-private table of lookups over a fixed set of 33 layouts. Both switches below cover that
 * same set, so adding a layout means adding a case to getDataBinder and to getLayoutId together.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 17;
    public DataBinderMapper() {
    }
    /**
     * Selects the binding for a single-root layout by its R.layout id. Each case forwards both the
     * view and the component to the generated bind(view, component) of the matching binding class
     * and returns that new binding. No work is done here beyond the dispatch. The list_handler
     * case uses a binding class imported from another module's binding package, so that module's
     * layout can be bound through this mapper too.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The case labels are R.layout constants, so a layout id is matched by value. An id that
        // no case lists, including 0 from a failed getLayoutId lookup, falls through to the null
        // return.
        switch(layoutId) {
                case R.layout.activity_antivirus:
                    return ActivityAntivirusBinding.bind(view, component);
                case R.layout.activity_app_lock:
                    return ActivityAppLockBinding.bind(view, component);
                case R.layout.activity_app_manage:
                    return ActivityAppManageBinding.bind(view, component);
                case R.layout.activity_battery_saver:
                    return ActivityBatterySaverBinding.bind(view, component);
                case R.layout.activity_big_files_clean:
                    return ActivityBigFilesCleanBinding.bind(view, component);
                case R.layout.activity_cpu_cooler:
                    return ActivityCpuCoolerBinding.bind(view, component);
                case R.layout.activity_gesture_set:
                    return ActivityGestureSetBinding.bind(view, component);
                case R.layout.activity_gesture_verify:
                    return ActivityGestureVerifyBinding.bind(view, component);
                case R.layout.activity_junk_files:
                    return ActivityJunkFilesBinding.bind(view, component);
                case R.layout.activity_main:
                    return ActivityMainBinding.bind(view, component);
                case R.layout.activity_memory_clean:
                    return ActivityMemoryCleanBinding.bind(view, component);
                case R.layout.activity_notification_cleaner:
                    return ActivityNotificationCleanerBinding.bind(view, component);
                case R.layout.activity_result:
                    return ActivityResultBinding.bind(view, component);
                case R.layout.activity_term_services:
                    return ActivityTermServicesBinding.bind(view, component);
                case R.layout.activity_virus_info:
                    return ActivityVirusInfoBinding.bind(view, component);
                case R.layout.dialog_app_search:
                    return DialogAppSearchBinding.bind(view, component);
                case R.layout.fragment_app_list:
                    return FragmentAppListBinding.bind(view, component);
                case R.layout.fragment_app_lock:
                    return FragmentAppLockBinding.bind(view, component);
                case R.layout.fragment_home:
                    return FragmentHomeBinding.bind(view, component);
                case R.layout.fragment_me:
                    return FragmentMeBinding.bind(view, component);
                case R.layout.fragment_result:
                    return FragmentResultBinding.bind(view, component);
                case R.layout.fragment_tools:
                    return FragmentToolsBinding.bind(view, component);
                case R.layout.include_item_virus:
                    return IncludeItemVirusBinding.bind(view, component);
                case R.layout.list_handler:
                    return ListHandlerBinding.bind(view, component);
                case R.layout.recycle_item_virus:
                    return RecycleItemVirusBinding.bind(view, component);
                case R.layout.recycle_item_virus_info:
                    return RecycleItemVirusInfoBinding.bind(view, component);
                case R.layout.view_app_cache_item:
                    return ViewAppCacheItemBinding.bind(view, component);
                case R.layout.view_app_manage_item:
                    return ViewAppManageItemBinding.bind(view, component);
                case R.layout.view_home_item:
                    return ViewHomeItemBinding.bind(view, component);
                case R.layout.view_junk_type_item:
                    return ViewJunkTypeItemBinding.bind(view, component);
                case R.layout.view_result_cooler_head_item:
                    return ViewResultCoolerHeadItemBinding.bind(view, component);
                case R.layout.view_result_head_item:
                    return ViewResultHeadItemBinding.bind(view, component);
                case R.layout.view_result_list_item:
                    return ViewResultListItemBinding.bind(view, component);
        }
        // Null means no binding is known for this layout id. The caller must handle it rather than
        // expect an exception.
        return null;
    }
    /**
     * Overload for layouts whose binding spans several root views. It returns null for any array
     * and any layout id, so none of the layouts listed here can be bound through the multi-view
     * path.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        return null;
    }
    /**
     * Converts a layout tag to its layout resource id. The tags have the form "layout/<layout
     * name>_0", for example "layout/fragment_home_0" gives R.layout.fragment_home. A null key
     * returns 0 at once, before hashCode() is called on it, so null never throws. The result is 0
     * when nothing matches; Android never assigns 0 as a resource id, so 0 can safely mean "no
     * match".
     */
    int getLayoutId(String key) {
        if (key == null) {
            return 0;
        }
        // Dispatch on the tag's hash code, then confirm with equals()
        final int code = key.hashCode();
        // Each case label must be the String.hashCode() of the exact tag tested inside it. If a
        // tag is renamed without updating its label, that tag stops matching, and this method
        // returns 0 for it.
        switch(code) {
            // Inside every case the equals check guards against a hash collision. A different
            // string with the same hash reaches the break and is treated as unknown instead of
            // being mapped to the wrong layout.
            case -2146641239: {
                if(key.equals("layout/activity_cpu_cooler_0")) {
                    return R.layout.activity_cpu_cooler;
                }
                // The break leaves the switch without returning, so a collision ends at the shared
                // return 0 below, the same result as a hash that hits no case.
                break;
            }
            case -2112742178: {
                if(key.equals("layout/activity_notification_cleaner_0")) {
                    return R.layout.activity_notification_cleaner;
                }
                break;
            }
            case -2099439721: {
                if(key.equals("layout/fragment_app_list_0")) {
                    return R.layout.fragment_app_list;
                }
                break;
            }
            case -2094383900: {
                if(key.equals("layout/fragment_app_lock_0")) {
                    return R.layout.fragment_app_lock;
                }
                break;
            }
            case -1676998221: {
                if(key.equals("layout/fragment_me_0")) {
                    return R.layout.fragment_me;
                }
                break;
            }
            case -1424925525: {
                if(key.equals("layout/activity_gesture_verify_0")) {
                    return R.layout.activity_gesture_verify;
                }
                break;
            }
            case -1416727033: {
                if(key.equals("layout/view_result_cooler_head_item_0")) {
                    return R.layout.view_result_cooler_head_item;
                }
                break;
            }
            case -1122809831: {
                if(key.equals("layout/activity_result_0")) {
                    return R.layout.activity_result;
                }
                break;
            }
            case -1115993926: {
                if(key.equals("layout/fragment_home_0")) {
                    return R.layout.fragment_home;
                }
                break;
            }
            case -924543255: {
                if(key.equals("layout/activity_battery_saver_0")) {
                    return R.layout.activity_battery_saver;
                }
                break;
            }
            case -898531789: {
                if(key.equals("layout/recycle_item_virus_0")) {
                    return R.layout.recycle_item_virus;
                }
                break;
            }
            case -859784204: {
                if(key.equals("layout/view_app_cache_item_0")) {
                    return R.layout.view_app_cache_item;
                }
                break;
            }
            case -847821921: {
                if(key.equals("layout/list_handler_0")) {
                    return R.layout.list_handler;
                }
                break;
            }
            case -780122025: {
                if(key.equals("layout/activity_term_services_0")) {
                    return R.layout.activity_term_services;
                }
                break;
            }
            case -752895425: {
                if(key.equals("layout/activity_app_manage_0")) {
                    return R.layout.activity_app_manage;
                }
                break;
            }
            case -715732804: {
                if(key.equals("layout/recycle_item_virus_info_0")) {
                    return R.layout.recycle_item_virus_info;
                }
                break;
            }
            case -712743362: {
                if(key.equals("layout/include_item_virus_0")) {
                    return R.layout.include_item_virus;
                }
                break;
            }
            case -357657578: {
                if(key.equals("layout/view_result_head_item_0")) {
                    return R.layout.view_result_head_item;
                }
                break;
            }
            case -95830120: {
                if(key.equals("layout/view_result_list_item_0")) {
                    return R.layout.view_result_list_item;
                }
                break;
            }
            case 110039660: {
                if(key.equals("layout/activity_virus_info_0")) {
                    return R.layout.activity_virus_info;
                }
                break;
            }
            case 260281065: {
                if(key.equals("layout/dialog_app_search_0")) {
                    return R.layout.dialog_app_search;
                }
                break;
            }
            case 347256591: {
                if(key.equals("layout/view_home_item_0")) {
                    return R.layout.view_home_item;
                }
                break;
            }
            case 423753077: {
                if(key.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 538122695: {
                if(key.equals("layout/activity_memory_clean_0")) {
                    return R.layout.activity_memory_clean;
                }
                break;
            }
            case 666996421: {
                if(key.equals("layout/activity_app_lock_0")) {
                    return R.layout.activity_app_lock;
                }
                break;
            }
            case 957817288: {
                if(key.equals("layout/activity_big_files_clean_0")) {
                    return R.layout.activity_big_files_clean;
                }
                break;
            }
            case 1161499762: {
                if(key.equals("layout/activity_gesture_set_0")) {
                    return R.layout.activity_gesture_set;
                }
                break;
            }
            case 1227021803: {
                if(key.equals("layout/view_app_manage_item_0")) {
                    return R.layout.view_app_manage_item;
                }
                break;
            }
            case 1330929249: {
                if(key.equals("layout/activity_antivirus_0")) {
                    return R.layout.activity_antivirus;
                }
                break;
            }
            case 1421799928: {
                if(key.equals("layout/fragment_result_0")) {
                    return R.layout.fragment_result;
                }
                break;
            }
            case 1572413820: {
                if(key.equals("layout/activity_junk_files_0")) {
                    return R.layout.activity_junk_files;
                }
                break;
            }
            case 1826112546: {
                if(key.equals("layout/fragment_tools_0")) {
                    return R.layout.fragment_tools;
                }
                break;
            }
            case 1966683751: {
                if(key.equals("layout/view_junk_type_item_0")) {
                    return R.layout.view_junk_type_item;
                }
                break;
            }
        }
        // Reached for an unknown hash or for a hash collision. Passing this 0 to getDataBinder
        // hits no case there and yields null.
        return 0;
    }
    /**
     * Turns a binding variable id into its name by using the id as an index into the table. With
     * 23 entries, id 0 gives "_all", id 21 gives "virus" and id 22 gives "virus_info_activity".
     */
    String convertBrIdToString(int id) {
        // The range check keeps bad input from throwing ArrayIndexOutOfBoundsException and returns
        // null instead. Both -1 and 23 return null, since 23 equals the array length.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // An in-range id returns the stored string as it is. An id only gets a meaningful name if
        // the ids passed in were assigned in the same order as this table.
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Holds the name table in a nested class, so the array is built only when convertBrIdToString
     * first touches InnerBrLookup, under the JVM's class-initialization rules.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its id. The entries run in ascending string order by
         * character code, so "_all" is first at 0 and "appSearch_dialog" comes before
         * "app_manage_activity". Inserting a name therefore shifts the index of every name after
         * it. The array is a non-final static field, so code in this class could replace or change
         * it.
         */
        static String[] sKeys = {
            "_all"
            ,"antivirus_activity"
            ,"appInfo"
            ,"appLock_activity"
            ,"appSearch_dialog"
            ,"app_manage_activity"
            ,"app_manage_fragment"
            ,"batterySaverActivity"
            ,"bigFilesCleanActivity"
            ,"cpuCoolerActivity"
            ,"gestureSet_activity"
            ,"home_fragment"
            ,"junkFilesActivity"
            ,"listHandle"
            ,"main_activity"
            ,"me_fragment"
            ,"notificationClean_activity"
            ,"resultActivity"
            ,"resultFragment"
            ,"sacn"
            ,"tools_fragment"
            ,"virus"
            ,"virus_info_activity"};
    }
}
