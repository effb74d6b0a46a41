package com.elrotix.mall.widget;

import java.util.List;

/**
 * Receives the full set of selected indices after each change.
 */
public interface OnTagSelectedListener {
    /**
     * 选中的 tag 发生变化时回调
     * @param parent 所在的 FlowTagLayout
     * @param newSelectPositions 当前选中的 tag index
     */
    void onSelectionChanged(FlowTagLayout parent, List<Integer> newSelectPositions);
}
