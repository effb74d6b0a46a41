// Stand-in for Fragmentation's ISupportFragment: a fragment that SupportActivity can load, show and hide.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();
}
