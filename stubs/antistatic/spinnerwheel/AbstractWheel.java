// Stand-in for android-spinnerwheel's wheel: a vertical column of the visible item texts around
// the current item (shown brightest); tapping an item makes it the current one.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class AbstractWheel extends LinearLayout {

    private AbstractWheelTextAdapter adapter;
    private int current;
    private int visibleItems = 5;
    private boolean cyclic;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        setCurrentItem(current);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setCurrentItem(current);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        current = index;
        removeAllViews();
        int n = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = -visibleItems / 2; n > 0 && i <= visibleItems / 2; i++) {
            int idx = cyclic ? ((current + i) % n + n) % n : current + i;
            if (idx < 0 || idx >= n) {
                continue;
            }
            final int target = idx;
            View v = adapter.getItem(idx, null, this);
            v.setAlpha(i == 0 ? 1f : 0.4f);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCurrentItem(target);
                }
            });
            addView(v);
        }
    }
}
