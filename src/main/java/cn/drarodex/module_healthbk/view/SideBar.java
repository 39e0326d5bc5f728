/*
 * Draws a vertical index strip made of a search icon, A to Z and '#', and scrolls a RecyclerView
 * to the section under the finger. The strip is split into equal rows, one per entry in
 * indexLetters. onTouchEvent maps the touch Y to a row, shows that letter in a separate TextView,
 * and asks the adapter, through SectionIndexer, where that section starts.
 * setDiseaseByAlphabetListView and setTextView must both be called before the first touch, because
 * the touch handler uses the list, its layout manager and the dialog view without null checks.
 */
package cn.drarodex.module_healthbk.view;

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

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.adapter.DiseaseByAlphabetAdapter;

/**
 * RecyclerView右侧导航栏
 */
public class SideBar extends View {
	/**
	 * Icon drawn in the first row unless type is 2.
	 */
	Bitmap mbitmap;
	/**
	 * mShouldScroll and mToPosition carry a pending target from smoothMoveToPosition to the scroll
	 * listener it registers.
	 */
	private boolean mShouldScroll;
	private int mToPosition;
	private RecyclerView rvList;
	private TextView mDialogText;
	private int letterColor = 0xff858c94;
	private char[] indexLetters;
	//1表示第一个位置显示图片，2表示全部显示字母
	private int type=1;
	/**
	 * Starts null, and is filled from the adapter when the list is attached or, if the list has no
	 * adapter then, on the first touch.
	 */
	private SectionIndexer sectionIndexter = null;

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SideBar(Context context) {
		super(context);
		init();
	}

	private void init() {
		indexLetters = new char[]{'!', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
				'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
		mbitmap= BitmapFactory.decodeResource(this.getResources(),R.drawable.m_bk_scroll_bar_search_icon);

	}

	public void setDiseaseByAlphabetListView(RecyclerView list) {
		rvList = list;
		// If the list already has an adapter it must be a DiseaseByAlphabetAdapter, or this cast
		// throws. A null adapter leaves the indexer to be looked up on touch.
		sectionIndexter = (DiseaseByAlphabetAdapter) list.getAdapter();
	}

	public void setTextView(TextView mDialogText) {
		this.mDialogText = mDialogText;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		final int i = (int) event.getY();
		// Row height is the measured height divided by the 28 entries, in integer math. With a
		// height of 560 px each row is 20 px, so y = 45 gives row 2, which is 'B'. Touches above
		// or below the strip are clamped to the first or last row.
		final int idx = i / (getMeasuredHeight() / indexLetters.length);
		int pos;
		if (idx >= indexLetters.length) {
			pos = indexLetters.length - 1;
		} else if (idx < 0) {
			pos = 0;
		} else {
			pos = idx;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			setBackgroundResource(R.drawable.m_bk_sidebar_select);
			this.mDialogText.setVisibility(View.VISIBLE);
			// Row 0 is the icon row, so the bubble shows "A" for it, yet the lookup below still
			// uses '!'.
			if (pos == 0) {
				this.mDialogText.setText("A");
				this.mDialogText.setTextSize(34.0f);
			} else {
				this.mDialogText.setText(String.valueOf(indexLetters[pos]));
				this.mDialogText.setTextSize(34.0f);
			}
			if (sectionIndexter == null) {
				sectionIndexter = (SectionIndexer) rvList.getAdapter();
			}
			// The section key is the entry's character code, for example 66 for 'B'. A result of
			// -1 leaves the list where it is.
			int position = sectionIndexter.getPositionForSection((int) indexLetters[pos]);
			if (position == -1) {
				return true;
			}
			((LinearLayoutManager)rvList.getLayoutManager()).scrollToPositionWithOffset(position - 1, 0);
		} else {
			// Any other action, such as UP or CANCEL, hides the bubble, and only UP resets the
			// background below.
			this.mDialogText.setVisibility(View.INVISIBLE);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setBackgroundResource(R.color.transparent);
		}
		return true;
	}

	/**
	 * Aims to bring position to the top. If the target is above the visible range it jumps to the
	 * start of the list. If it is inside the range it scrolls by that child's top offset. If it is
	 * beyond the range it first brings the item into view, then repeats the move once the scroll
	 * state changes.
	 */
	private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
		int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
		int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
		if (position < firstItem) {
			recyclerView.scrollToPosition(0);
		} else if (position <= lastItem) {
			int movePosition = position - firstItem;
			if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
				int top = recyclerView.getChildAt(movePosition).getTop();
				recyclerView.scrollBy(0, top);
			}
		} else {
			recyclerView.scrollToPosition(position);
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
		paint.setTextSize(30);
		paint.setStyle(Paint.Style.FILL);//填满
		paint.setTextAlign(Paint.Align.CENTER);
		float centerX = getMeasuredWidth() / 2;
		if(indexLetters.length > 0){
			// Each entry gets an equal slice. Letters use the slice's bottom edge as their text
			// baseline, while the icon starts half a slice higher and 7 px left of centre.
			float per = getMeasuredHeight() / indexLetters.length;
			for (int i = 0; i < indexLetters.length; i++) {
				if(i==0&&type!=2){
					canvas.drawBitmap(mbitmap,centerX-7,(i + 1) * per - per / 2, paint);
				}else{
					canvas.drawText(String.valueOf(indexLetters[i]), centerX, (i + 1) * per, paint);
				}

			}
		}
		invalidate();
		super.onDraw(canvas);
	}


}
