package app.base.core.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

/** View binding of layout fragment_home: the notification access prompt. */
public final class FragmentHomeBinding {
    public final LinearLayout root;
    public final Button button2;

    public FragmentHomeBinding(LinearLayout root, Button button2) {
        this.root = root;
        this.button2 = button2;
    }
}
