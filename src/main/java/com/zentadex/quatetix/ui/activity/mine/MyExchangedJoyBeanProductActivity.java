/*
 * Lists the products the user exchanged for joy beans and lets the user fill in missing receiving
 * info for one of them. The list is loaded by user id from JoyBeanRepository into
 * MyExchangedJoyBeanProductAdapter, whose product actions go to a
 * MyExchangedJoyBeanProductListener built on this activity. The dialog's input is checked by
 * product type and sent, with the user's auth code, to a path chosen by that type. On success the
 * dialog closes and the list reloads.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MyExchangedJoyProductBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.JoyBeanRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.adapter.MyExchangedJoyBeanProductAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.ui.dialog.ExchangeJoyProductDialogFragment;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的兑换
 * The products the user got for joy beans. A product whose receiving info is still missing asks
 * for it (phone, receiver and address, or an email, by its type); the list reloads once it is saved.
 */
public class MyExchangedJoyBeanProductActivity extends BaseActivity {

    private final JoyBeanRepository joyBeanRepository = new JoyBeanRepository();

    private MyExchangedJoyBeanProductAdapter adapter;

    /**
     * Holds the dialog last opened by showItemMenu so that the success callback can dismiss it;
     * each call replaces it.
     */
    private ExchangeJoyProductDialogFragment infoDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_exchanged_joyproduct;
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("我的兑换")
                .build();
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and gets data only when loadExchanged completes.
        adapter = new MyExchangedJoyBeanProductAdapter(this, new ArrayList<>());
        adapter.setOnProductActionListener(new MyExchangedJoyBeanProductListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadTasks() {
        loadExchanged();
    }

    private void loadExchanged() {
        // Each load replaces the adapter's whole data set; on error the old list stays and the
        // message is shown as a toast.
        addSubscription(joyBeanRepository.fetchMyExchangedJoyProducts(UserManager.getInstance().getUserId())
                .subscribe(list -> {
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }, e -> ToastUtils.showToast(e.getMessage())));
    }

    /**
     * Asks for the missing receiving info of an exchanged product. Type 1 needs phone, receiver and
     * address, type 2 a phone, type 3 an email; an empty required field shows a toast and keeps the
     * dialog open.
     */
    final void showItemMenu(MyExchangedJoyProductBean item) {
        // The type given to the dialog is the same one that the callback below branches on.
        infoDialog = ExchangeJoyProductDialogFragment.newInstance(item.getType());
        infoDialog.setOnExchangeListener((phone, name, address, email) -> {
            HashMap<String, String> map = new HashMap<>();
            String path;
            // Fields are checked in the order phone, receiver, address, and the first empty one
            // stops the callback before any request is made.
            if (item.getType() == 1) {
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast(R.string.toast_phone_cannot_be_empty);
                    return;
                }
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showToast(R.string.toast_receiver_cannot_be_empty);
                    return;
                }
                if (StringUtils.isEmpty(address)) {
                    ToastUtils.showToast(R.string.toast_address_cannot_be_empty);
                    return;
                }
                map.put("mobile", phone);
                map.put("name", name);
                map.put("address", address);
                path = "user/update_gift_address";
            } else if (item.getType() == 2) {
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast(R.string.toast_phone_cannot_be_empty);
                    return;
                }
                map.put("mobile", phone);
                path = "user/update_gift_mobile";
            } else if (item.getType() == 3) {
                if (StringUtils.isEmpty(email)) {
                    ToastUtils.showToast(R.string.toast_mail_cannot_be_empty);
                    return;
                }
                map.put("email", email);
                path = "user/update_gift_email";
            } else {
                // Any type other than 1, 2 or 3 returns here, so no request is sent and the dialog
                // stays open.
                return;
            }
            // auth_code is added after the type's own fields, and it is added for every path.
            map.put("auth_code", UserManager.getInstance().getAuthCode());
            addSubscription(joyBeanRepository.updateBook(path, map)
                    .subscribe(o -> {
                        ToastUtils.showToast(getString(R.string.toast_commit_success));
                        // Only a successful update closes the dialog and reloads the list; a
                        // failure shows the error as a toast and leaves the input in place.
                        infoDialog.dismiss();
                        loadExchanged();
                    }, e -> ToastUtils.showToast(e.getMessage())));
        });
        infoDialog.showDialog(getSupportFragmentManager(), "exchange_info");
    }
}
