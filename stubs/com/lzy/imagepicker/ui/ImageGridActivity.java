// Stand-in for lzy ImagePicker: com.lzy.imagepicker.ui.ImageGridActivity.
// There is no gallery to browse here, so the grid hands back the images it is opened with (extra
// "IMAGES", the caller's current selection), cut to the picker's limit, as the real grid does:
// result code 1004 with the list under "extra_result_items". Opened with nothing, it is cancelled.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    static final String EXTRAS_IMAGES = "IMAGES";
    static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    static final int RESULT_CODE_ITEMS = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object handed = getIntent().getSerializableExtra(EXTRAS_IMAGES);
        ArrayList<ImageItem> picked = new ArrayList<>();
        if (handed instanceof List) {
            ImagePicker picker = ImagePicker.getInstance();
            int limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;
            for (Object item : (List<?>) handed) {
                if (picked.size() >= limit) {
                    break;
                }
                if (item instanceof ImageItem && ((ImageItem) item).path != null) {
                    picked.add((ImageItem) item);
                }
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT_ITEMS, picked);
            setResult(RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
