/** Stand-in for EasyRefreshLayout (not served by any registry here): only the members this app calls. */
package com.ajguan.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one content view. Pulling down while the content is at its top, past the trigger distance, calls
 * {@link EasyEvent#onRefreshing()} until {@link #refreshComplete()}; scrolling a RecyclerView content to its end
 * calls {@link EasyEvent#onLoadMore()} (unless the model is NONE) until {@link #loadMoreComplete()} or
 * {@link #closeLoadView()}.
 */
public class EasyRefreshLayout extends ViewGroup {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final List<EasyEvent> events = new ArrayList<>();
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private RecyclerView scrollTarget;
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean pullEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;
    private int offset;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = makeIndicator(context, "下拉刷新");
        footer = makeIndicator(context, "正在加载...");
        footer.setVisibility(GONE);
        addView(header);
        addView(footer);
        setChildrenDrawingOrderEnabled(true);
    }

    private static TextView makeIndicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
    }

    public void setEnablePullToRefresh(boolean enable) {
        pullEnabled = enable;
    }

    public void refreshComplete() {
        refreshing = false;
        // The header and content jump back to the top at once, because the new offset only goes
        // through requestLayout; the library scrolls them back over time.
        setOffset(0);
    }

    public void loadMoreComplete() {
        closeLoadView();
    }

    public void closeLoadView() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    content = child;
                    scrollTarget = findRecyclerView(child);
                    if (scrollTarget != null) {
                        scrollTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView rv, int dx, int dy) {
                                if (dy > 0 && !rv.canScrollVertically(1)) {
                                    startLoadMore();
                                }
                            }
                        });
                    }
                    break;
                }
            }
        }
        return content;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void startLoadMore() {
        if (loadModel == LoadModel.NONE || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onLoadMore();
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        // As with refreshComplete, the offset is set in one step with no scrolling, so a release
        // past the trigger distance snaps the header to triggerDistance.
        setOffset(triggerDistance);
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onRefreshing();
        }
    }

    private void setOffset(int value) {
        offset = value;
        if (!refreshing) {
            header.setText(offset >= triggerDistance ? "释放刷新" : "下拉刷新");
        }
        requestLayout();
    }

    private boolean contentAtTop() {
        View target = scrollTarget != null ? scrollTarget : content();
        return target == null || !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullEnabled || refreshing || loading || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullEnabled || refreshing || loading || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setOffset(Math.max(0, (int) ((ev.getY() - downY) / 2)));
                } else if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (offset != 0) {
                    setOffset(0);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View child = content();
        if (child != null && child.getVisibility() != GONE) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = child.getMeasuredHeight();
            }
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = child.getMeasuredWidth();
            }
        }
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(indicatorWidth, MeasureSpec.makeMeasureSpec(triggerDistance, MeasureSpec.EXACTLY));
        footer.measure(indicatorWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        View child = content();
        if (child != null) {
            child.layout(0, offset, child.getMeasuredWidth(), offset + child.getMeasuredHeight());
        }
        footer.layout(0, height - footer.getMeasuredHeight(), width, height);
    }

    /** The load-more footer is drawn over the content. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int footerIndex = indexOfChild(footer);
        if (i == childCount - 1) {
            return footerIndex;
        }
        return i >= footerIndex ? i + 1 : i;
    }
}
