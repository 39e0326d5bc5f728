/*
 * Draws a vertical strip of index letters and turns touches on it into jumps in a linked
 * RecyclerView. Drawing and touch both split the view's height into one row per entry of charArr,
 * so a touch maps to the letter drawn under the finger. While the finger is down or moving, the
 * letter appears in an external TextView and the list scrolls to the position its SectionIndexer
 * gives for that letter. setTextView and setCheckInListView must be called before the first touch,
 * because onTouchEvent uses both.
 */
package cn.drarodex.module_logistics.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.ui.adapter.room.CheckInInfoAdapter;

/**
 * 类名：字母栏
 **/
public class SideBar extends View
{
    /**
     * Letters are shown top to bottom. setCharArr replaces them, and touch and drawing split
     * the height into one row per letter.
     */
    private char[] charArr;

    /**
     * 顶部显示的字母
     * */
    private TextView mDialogText;

    private RecyclerView rvList;


    private SectionIndexer sectionIndexter = null;
    private int type = 1;
    /**
     * Opaque ARGB color used for every drawn letter.
     */
    private int letterColor = 0xff1aac19;
    private int mToPosition;
    private boolean mShouldScroll;
    Bitmap mbitmap;

    public char[] getCharArr() {
        return charArr;
    }

    public void setCharArr(char[] charArr) {
        this.charArr = charArr;
    }

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The default set has 28 entries: '!' first, then A to Z, then '#'.
     */
    private void init() {
        charArr = new char[] {
                '!', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
                'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z','#'};
        mbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_log_scroll_bar_search_icon);
    }

    /**
     * The list's adapter must be a CheckInInfoAdapter, or the cast throws. If the adapter is still
     * null here, onTouchEvent looks up the indexer again on the first touch.
     */
    public void setCheckInListView(RecyclerView _list) {
        rvList = _list;
        sectionIndexter = (CheckInInfoAdapter) _list.getAdapter();
    }

    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        final int i = (int) event.getY();
        // Row height is the measured height / the number of letters. For example, a height of 560
        // with 28 letters gives 20 px rows, and y = 45 gives index 2, which is
        // 'B'.
        int index = i * charArr.length / getMeasuredHeight();
        // Clamps touches past either edge. With a height of 560 and 28 letters, y = 600 gives 30,
        // which is stored as 27 ('#'); y = -30 gives -1, which is stored as 0 ('!').
        if (index >= charArr.length) {
            index = charArr.length - 1;
        } else if (index < 0) {
            index = 0;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            setBackgroundResource(R.drawable.m_log_sidebar_select);
            mDialogText.setVisibility(View.VISIBLE);
            mDialogText.setText(String.valueOf(charArr[index]));
            mDialogText.setTextSize(34);
            // Fallback for when the list had no adapter at setCheckInListView time. Any adapter
            // that implements SectionIndexer works here.
            if (sectionIndexter == null) {
                sectionIndexter = (SectionIndexer)rvList.getAdapter();
            }
            // The letter's character code is passed as the section number, so the adapter must
            // index its sections by char value. A result of -1 means no entry exists for that
            // letter, and the touch is consumed without scrolling.
            int position = sectionIndexter.getPositionForSection((int)charArr[index]);
            if (position == -1) {
                return true;
            }
            ((LinearLayoutManager)rvList.getLayoutManager()).scrollToPositionWithOffset(position-1, 0 );
        } else {
            // Any action other than down or move, including up and cancel, hides the popup letter.
            // Only up also clears the highlighted background.
            mDialogText.setVisibility(View.INVISIBLE);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            setBackgroundResource(R.color.transparent);
        }
        // Always consumes the event, so later moves and the up event keep arriving at this view.
        return true;
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.scrollToPosition(0);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.scrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.scrollToPosition(position);
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mToPosition = position;
            mShouldScroll = true;
        }

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rvList, mToPosition);
                }
            }
        });
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(letterColor);
        // Text size 30 is in raw pixels and is not scaled for screen density.
        paint.setTextSize(30);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // 获取当前控件的中心
        float centerX = getMeasuredWidth() / 2;
        // An empty charArr draws nothing. For a height of 560 and 28 letters, each row is 20 px,
        // so the baselines fall at 20, 40 and so on up to 560.
        if (charArr.length > 0) {
            float singleHeight = (float) getMeasuredHeight() / charArr.length;
            for (int i = 0; i < charArr.length; i++) {
                String strCharacter = String.valueOf(charArr[i]);
                // The baseline of letter i sits at the bottom of row i, using the same one-row-per-letter
                // split as touch.
                canvas.drawText(strCharacter, centerX, singleHeight * (i + 1), paint);

            }
        }
        invalidate();
        super.onDraw(canvas);
    }

}
