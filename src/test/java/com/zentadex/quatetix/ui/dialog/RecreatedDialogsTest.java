/*
 * Shows three dialogs in a Robolectric activity, recreates the activity, and checks that each
 * dialog restored by the fragment manager still holds or shows what its constructor was given.
 */
package com.zentadex.quatetix.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookSignBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Turning the phone (or the process coming back) builds each open dialog anew through its empty
 * constructor: it must come back with what it showed.
 */
@RunWith(RobolectricTestRunner.class)
public class RecreatedDialogsTest {

    @Test
    public void openDialogsComeBackWithTheirContentWhenTheScreenIsRecreated() throws Exception {
        // setup() runs the activity up to the resumed state, so the dialogs can be shown at once.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        new ShareDialogFragment("http://127.0.0.1/post/12", null, "标题", "内容").showDialog(manager, "share");
        new BookSignDialogFragment(new Gson().fromJson("{\"continuous\":\"3\"}", BookSignBean.class))
                .showDialog(manager, "book_sign");
        new ChanelManageDialogFragment(null, Collections.singletonList("漫画")).show(manager, "channel_manage");
        // Commits the pending show transactions, so all three dialogs are in the manager before
        // the state is saved.
        manager.executePendingTransactions();

        // The fragments come back from saved state rather than from the constructors called above,
        // so the constructor arguments survive only if the dialogs keep them.
        controller.recreate();
        FragmentManager again = controller.get().getSupportFragmentManager();
        again.executePendingTransactions();
        // The field is private, so it is read through reflection on the restored instance.
        Field url = ShareDialogFragment.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals("http://127.0.0.1/post/12", url.get(again.findFragmentByTag("share")));
        DialogFragment sign = (DialogFragment) again.findFragmentByTag("book_sign");
        // The "3" from the JSON above must reappear inside the sign-days text.
        assertEquals("已连续签到3天", ((TextView) sign.getDialog().findViewById(R.id.tv_sign_days)).getText().toString());
        // Checks only that the list view was built again, not which channels it holds.
        assertNotNull(((DialogFragment) again.findFragmentByTag("channel_manage")).getDialog().findViewById(R.id.recyclerView));
    }
}
