/*
 * Phone input that regroups its text after each edit, removing all spaces and then inserting one
 * before the 4th and 8th characters.
 */
package com.elrotix.mall.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框，输入时按 3 4 4 用空格分组
 */
public class SpaceEditText extends EditText {

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spaces are stripped; any other characters keep their places in the
                // grouping.
                String digits = s.toString().replace(" ", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Indices 3 and 7 give the 3-4-4 split, so 12345678901 becomes 123 4567 8901.
                    if (i == 3 || i == 7)
                        formatted.append(' ');
                    formatted.append(digits.charAt(i));
                }
                // 替换后会再次回调，此时内容已相同，不再替换
                if (!formatted.toString().equals(s.toString()))
                    s.replace(0, s.length(), formatted);
            }
        });
    }

    /**
     * 去掉空格后的手机号
     */
    public String getTextWithoutSpace() {
        // Returns the bare characters for validation or submission, for example to
        // Navigator.isPhoneValid.
        return getText().toString().replace(" ", "");
    }
}
