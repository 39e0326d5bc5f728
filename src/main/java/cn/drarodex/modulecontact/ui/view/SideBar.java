/*
 * Draws a vertical index bar: a search icon followed by letter characters, each in an equal-height
 * slot. A touch is mapped from its Y coordinate to one slot. The chosen character is shown in a
 * separate dialog TextView, and the attached RecyclerView jumps to the start of that character's
 * section, found through a SectionIndexer. One of the setList methods and setTextView must run
 * before the first touch, because onTouchEvent uses both rvList and mDialogText without null
 * checks. charArr is shared by drawing and touch handling, so setCharArr changes both at once.
 */
package cn.drarodex.modulecontact.ui.view;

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

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.ui.adapter.ContactSearchByAdminRightAdapter;
import cn.drarodex.modulecontact.ui.adapter.DepartContactByPyAdapter;
import cn.drarodex.modulecontact.ui.adapter.DepartmentAdapter;

public class SideBar extends View {

    /**
     * Index characters in on-screen order. Slot 0 is the search slot, drawn as a bitmap unless
     * type is 2.
     */
    private char[] charArr;

    private TextView mDialogText;
    private RecyclerView rvList;
    /**
     * Comes from one of the setList methods, or is taken lazily from the adapter in onTouchEvent.
     */
    private SectionIndexer sectionIndexter = null;
    Bitmap mbitmap;
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Only the value 2 is tested: in that case onDraw prints charArr[0] as text instead of the
     * search bitmap.
     */
    private int type = 1;

    private int letterColor = 0xff1aac19;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public char[] getCharArr() {
        return charArr;
    }

    public void setCharArr(char[] charArr) {
        this.charArr = charArr;
    }

    /**
     * The default array holds 28 characters: the search mark, A to Z, and '#'. The search icon
     * bitmap is decoded once here and reused on every draw.
     */
    private void init() {
        // 搜索符号、26个字母及#
        charArr = new char[] { '!', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
                'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
        mbitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.m_contact_scroll_bar_search_icon);
    }

    public void setListView(RecyclerView _list) {
        rvList = _list;
        // The list must already have its adapter set, and that adapter must be a
        // DepartmentAdapter, or the cast throws.
        sectionIndexter = (DepartmentAdapter) _list.getAdapter();
    }

    public void setContactListView(RecyclerView _list) {
        rvList = _list;
        sectionIndexter = (ContactSearchByAdminRightAdapter) _list.getAdapter();
    }

    public void setDepartContactListView(RecyclerView _list) {
        rvList = _list;
        sectionIndexter = (DepartContactByPyAdapter) _list.getAdapter();
    }
    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int i = (int) event.getY();
        // Each slot is the measured height divided by the character count, using integer division.
        // For example, 560 px over 28 characters gives 20 px slots, so y = 45 maps to slot 2
        // ('B'). The view must be at least charArr.length pixels tall, or the divisor becomes
        // zero.
        int idx = (i / (getMeasuredHeight() / charArr.length));

        // Clamps the index for touches dragged above or below the bar, so a MOVE outside the view
        // still selects an end slot.
        if (idx >= charArr.length) {
            idx = charArr.length - 1;
        } else if (idx < 0) {
            idx = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            setBackgroundResource(R.drawable.m_contact_sidebar_select);
            mDialogText.setVisibility(View.VISIBLE);
            // 首位是搜索图标，不显示字符
            if (idx != 0) {
                mDialogText.setText(String.valueOf(charArr[idx]));
                mDialogText.setTextSize(34);
            }
            // Used when no setter provided an indexer. The list's adapter must then implement
            // SectionIndexer.
            if (sectionIndexter == null) {
                sectionIndexter = (SectionIndexer) rvList.getAdapter();
            }
            // The section number passed is the character code, not the array index. For example,
            // 'B' sends 66. A result of -1 means that letter has no section, so the touch is
            // consumed without scrolling.
            final int position = sectionIndexter.getPositionForSection((int)charArr[idx]);
            if (position == -1) {
                return true;
            }
            //RecyclerView移动到当前位置
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvList.getLayoutManager();
            // An offset of 0 places the item's top edge at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(position - 1,0);
        } else {
            // Any action other than DOWN or MOVE hides the letter dialog.
            mDialogText.setVisibility(View.INVISIBLE);
        }

        // Only UP restores the transparent background; other non-move actions leave the selected
        // background in place.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setBackgroundResource(R.color.transparent);
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 跳转位置在第一个可见位置之前，滚动到顶部
            mRecyclerView.scrollToPosition(0);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // 调用scrollBy滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.scrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用scrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法，进入上一个判断中
            mRecyclerView.scrollToPosition(position);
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


    // 绘制
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(letterColor);
        paint.setTextSize(30);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        final float widthCenter = getMeasuredWidth() / 2;
        if (charArr.length > 0) {
            // Uses the same slot height as onTouchEvent, so drawn positions line up with touch
            // positions.
            final float height = getMeasuredHeight() / charArr.length;
            for (int i = 0; i < charArr.length; i++) {
                if (i == 0 && type != 2) {
                    // The bitmap's top edge sits at the slot's vertical midpoint.
                    canvas.drawBitmap(mbitmap, widthCenter - 7, ((i + 1)
                            * height - height / 2), paint);
                } else {
                    // The text baseline sits at the bottom of slot i. For example, with 20 px
                    // slots, 'A' at i = 1 is drawn at y = 40.
                    canvas.drawText(String.valueOf(charArr[i]), widthCenter, ((i + 1)
                            * height), paint);
                }
            }
        }

        // Requests another frame on every draw, so the bar keeps redrawing as long as it is shown.
        invalidate();
        super.onDraw(canvas);
    }

}
