package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.cyvirel.antivirus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    /** Every layout that DataBinderMapper names. */
    private static final String[] LAYOUTS = {
            "activity_antivirus", "activity_app_lock", "activity_app_manage", "activity_battery_saver",
            "activity_big_files_clean", "activity_cpu_cooler", "activity_gesture_set", "activity_gesture_verify",
            "activity_junk_files", "activity_main", "activity_memory_clean", "activity_notification_cleaner",
            "activity_result", "activity_term_services", "activity_virus_info", "dialog_app_search",
            "fragment_app_list", "fragment_app_lock", "fragment_home", "fragment_me", "fragment_result",
            "fragment_tools", "include_item_virus", "list_handler", "recycle_item_virus",
            "recycle_item_virus_info", "view_app_cache_item", "view_app_manage_item", "view_home_item",
            "view_junk_type_item", "view_result_cooler_head_item", "view_result_head_item",
            "view_result_list_item"};

    /**
     * Each layout inflates into the binding class named after it: its root tag matches bind(), the
     * views land in slots of the classes the binding casts to, and the marker tags are cleared.
     */
    @Test
    public void everyMappedLayoutBindsToItsClass() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.AvTheme_NoActionBar));
        for (String name : LAYOUTS) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.class.getField(name).getInt(null),
                    null, false);
            assertNotNull(name, binding);
            StringBuilder cls = new StringBuilder();
            for (String part : name.split("_")) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(cls + "Binding", binding.getClass().getSimpleName());
            assertNull(name, binding.getRoot().getTag());
            binding.executePendingBindings();
        }
    }
}
