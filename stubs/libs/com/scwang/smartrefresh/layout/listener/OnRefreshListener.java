// Stand-in for SmartRefreshLayout 1.x's refresh listener (com.scwang.smartrefresh 1.x is not
// served by any reachable registry).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
