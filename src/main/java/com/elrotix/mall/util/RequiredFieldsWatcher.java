/*
 * Watches a set of edit boxes and, on every text change in any of them, reports whether all of
 * them are non-empty. The constructor registers the watcher on each field. setListener must be
 * called before any text changes, because onTextChanged calls the listener without a null check.
 */
package com.elrotix.mall.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class RequiredFieldsWatcher implements TextWatcher {

    private EditText[] editTexts;

    private StateListener listener;

    /**
     * @param editTexts 被监听的编辑框
     */
    public RequiredFieldsWatcher(EditText... editTexts) {
        this.editTexts = editTexts;
        // With no fields, nothing is registered and allFilled would return true.
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    /**
     * 判断所有必须填写的内容是否已经都填写了
     */
    private boolean allFilled() {
        for (EditText editText : editTexts) {
            // Only zero-length text fails, so a lone space " " counts as filled.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The state is reported on every change, not only when it flips, so the listener may
        // receive true many times in a row.
        if (allFilled()) {
            listener.onStateChanged(true);
        } else {
            listener.onStateChanged(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public interface StateListener {
        void onStateChanged(boolean isAllFilled);
    }
}
