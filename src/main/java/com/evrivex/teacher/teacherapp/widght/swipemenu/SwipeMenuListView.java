/*
 * Wraps the caller's adapter so that each row is a MenuRow: the caller's view, with a strip of
 * menu buttons laid out past its right edge. For each gesture, touch handling decides between
 * vertical scrolling and a horizontal swipe. A swipe scrolls the touched row to reveal its
 * buttons, and on release the row snaps open or shut. mOpenRow tracks the single open row, and a
 * press outside its buttons only closes it. A scroll listener asks for more data once the last row
 * is shown.
 */
package com.evrivex.teacher.teacherapp.widght.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * 可左滑出菜单的ListView。每一行包在MenuRow里：左边是adapter给的行，右边是菜单按钮，
 * 横向滑动时整行跟着手指滚动，把菜单露出来。滚到底部停下时回调加载更多。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @param position 行位置
         * @param menu     该行的菜单
         * @param index    按钮序号（添加顺序）
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Called once each time the list comes to rest with its last row visible, then not again until
     * setLoaderMoreSuccess.
     */
    public interface OnSwipLoaderListener {
        void onLoadMore();
    }

    /**
     * One state per gesture, reset on each ACTION_DOWN. Once a gesture is judged a swipe or a
     * scroll, that choice holds until the next press.
     */
    private static final int STATE_NONE = 0;
    /** 正在横向滑动一行 */
    private static final int STATE_SWIPE = 1;
    /** 纵向滚动，交给ListView */
    private static final int STATE_SCROLL = 2;
    /** 这次按下只用来收起已展开的菜单 */
    private static final int STATE_IGNORE = 3;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipLoaderListener mOnSwipLoaderListener;
    /**
     * True from an onLoadMore call until setLoaderMoreSuccess, so repeated idle events do not
     * request more data twice.
     */
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The row's scroll offset at the press, so a drag continues from wherever an already open row
     * sits.
     */
    private int mDownScroll;
    private int mTouchState = STATE_NONE;
    private MenuRow mTouchRow;
    /**
     * The one row currently open. open() sets it, and close() on that same row clears it.
     */
    private MenuRow mOpenRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 停止滚动且最后一行可见时加载更多，setLoaderMoreSuccess之前不再触发
                if (scrollState == SCROLL_STATE_IDLE && !mLoadingMore && mOnSwipLoaderListener != null
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    // The count test matters here. On an empty list, getLastVisiblePosition()
                    // returns -1, which equals getCount() - 1 and would otherwise trigger a load.
                    mLoadingMore = true;
                    mOnSwipLoaderListener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
        // 已经显示的行重新绑定，换上新菜单
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipLoaderListener(OnSwipLoaderListener listener) {
        mOnSwipLoaderListener = listener;
    }

    /**
     * 本次加载更多结束（成功或失败），之后滚到底部可再次加载
     */
    public void setLoaderMoreSuccess() {
        mLoadingMore = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows only get menus through MenuAdapter, so every adapter set on this list is wrapped;
        // passing null still clears the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // handleDown runs here because ACTION_DOWN reaches this method first, even when a
            // child row goes on to handle the press.
            handleDown(ev);
            if (mTouchState == STATE_IGNORE) {
                // Intercepting the press keeps it away from the row, so the tap that closes a menu
                // never becomes a row click.
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event of an ignored press is consumed, so the list neither scrolls nor clicks
        // until the finger lifts.
        if (mTouchState == STATE_IGNORE) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mTouchState = STATE_NONE;
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // checkSwipe is also tried here because, once the list itself owns the gesture,
                // later moves skip onInterceptTouchEvent. mTouchRow is non-null in STATE_SWIPE,
                // since only checkSwipe sets that state and only when a row is present.
                if (mTouchState == STATE_SWIPE || checkSwipe(ev)) {
                    // Dragging left raises the scroll. A closed row dragged 50 px left scrolls to
                    // 50; an open row at 200 dragged 80 px right goes to 120. swipeTo clamps both.
                    mTouchRow.swipeTo(mDownScroll + (int) (mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == STATE_SWIPE) {
                    // With a 200 px menu, a release at 120 px opens the row (240 > 200), and a
                    // release at exactly 100 px closes it.
                    mTouchState = STATE_NONE;
                    // 滑过菜单宽度一半就展开，否则收起
                    if (mTouchRow.getScrollX() * 2 > mTouchRow.getMenuWidth()) {
                        mTouchRow.open();
                    } else {
                        mTouchRow.close();
                    }
                    return true;
                }
                mTouchState = STATE_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void handleDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mTouchState = STATE_NONE;
        mTouchRow = null;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        if (position != INVALID_POSITION) {
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index. Header or footer views are not MenuRows and
            // leave mTouchRow null.
            View child = getChildAt(position - getFirstVisiblePosition());
            if (child instanceof MenuRow) {
                mTouchRow = (MenuRow) child;
                mDownScroll = mTouchRow.getScrollX();
            }
        }
        // 有展开的菜单时，按在它的按钮以外只收起菜单
        if (mOpenRow != null && !(mTouchRow == mOpenRow && mOpenRow.isOnMenu(mDownX))) {
            mOpenRow.close();
            mTouchState = STATE_IGNORE;
        }
    }

    /**
     * 判断是否开始横向滑动；开始时取消ListView自己的按下状态
     */
    private boolean checkSwipe(MotionEvent ev) {
        // A state already set, no row under the press, or a menu that is empty or not yet measured
        // each rule out a swipe for this gesture.
        if (mTouchState != STATE_NONE || mTouchRow == null || mTouchRow.getMenuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // Ties go to scrolling: once both distances pass the slop, equal horizontal and vertical
        // movement counts as vertical.
        if (dy > mTouchSlop && dy >= dx) {
            mTouchState = STATE_SCROLL;
            return false;
        }
        if (dx > mTouchSlop && dx > dy) {
            mTouchState = STATE_SWIPE;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // The synthetic cancel ends the ListView's own handling of this gesture, so it does
            // not also scroll, press or click the row.
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return false;
    }

    /**
     * 包装调用方的adapter，把每一行放进MenuRow
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = (MenuRow) convertView;
            // Passing the row's old content as convertView lets the caller's adapter recycle its
            // own view. setContent swaps views only if a different one comes back.
            View content = mAdapter.getView(position, row == null ? null : row.mContent, parent);
            if (row == null) {
                row = new MenuRow(getContext());
            }
            row.setContent(content);
            // The menu is rebuilt only for new rows or after the creator changed. The
            // invalidateViews call in setMenuCreator triggers this rebind.
            if (row.mCreator != mMenuCreator || row.mMenu == null) {
                row.setMenu(mMenuCreator);
            }
            row.mPosition = position;
            // Each bind shows the row closed. If a recycled row was the open one, close() also
            // clears mOpenRow.
            row.close();
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * 一行：内容占满宽度，菜单排在内容右边（屏幕外），scrollX为露出的菜单宽度
     */
    private class MenuRow extends ViewGroup {
        View mContent;
        final LinearLayout mMenuView;
        /**
         * The menu and creator from the last setMenu call; getView compares them to decide whether
         * to rebuild.
         */
        SwipeMenu mMenu;
        SwipeMenuCreator mCreator;
        int mPosition;

        MenuRow(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mMenuView);
        }

        void setContent(View content) {
            if (content == mContent) {
                return;
            }
            if (mContent != null) {
                removeView(mContent);
            }
            mContent = content;
            addView(content, 0);
        }

        /**
         * 用creator建这一行的菜单，每个按钮一个TextView，点击回调OnMenuItemClickListener
         */
        void setMenu(SwipeMenuCreator creator) {
            mCreator = creator;
            // A fresh menu each time, so items from an earlier creator never carry over. With a
            // null creator the strip stays empty and the row cannot be swiped.
            mMenu = new SwipeMenu();
            if (creator != null) {
                creator.create(mMenu);
            }
            mMenuView.removeAllViews();
            List<SwipeMenuItem> items = mMenu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.getTitle());
                tv.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                tv.setBackground(item.getBackground());
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        }
                    }
                });
                mMenuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        int getMenuWidth() {
            return mMenuView.getMeasuredWidth();
        }

        /**
         * x为行内（ListView坐标）横坐标，判断是否落在露出的菜单上
         */
        boolean isOnMenu(float x) {
            // The menu begins at x = width in the row's own coordinates. For a 400 px row scrolled
            // 200, a press at x 250 maps to 450, which is on the menu; a press at 150 maps to 350,
            // which is on the content.
            return x - getLeft() + getScrollX() >= getWidth();
        }

        void swipeTo(int x) {
            scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
        }

        void open() {
            swipeTo(getMenuWidth());
            // At most one row is open at a time, because a press on any other row first closes
            // this one through handleDown.
            mOpenRow = this;
        }

        void close() {
            scrollTo(0, 0);
            if (mOpenRow == this) {
                mOpenRow = null;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = mContent.getLayoutParams();
            int contentWidthSpec = widthMeasureSpec;
            // The content is forced to the full row width, so the menu strip laid out right after
            // it starts exactly at the row's right edge.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                contentWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.EXACTLY);
            }
            mContent.measure(contentWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            int width = mContent.getMeasuredWidth();
            int height = mContent.getMeasuredHeight();
            // 菜单与内容同高，宽度为各按钮宽度之和
            mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row reports only the content's size, so the menu lies outside its bounds and
            // becomes visible only by scrolling.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            mContent.layout(0, 0, width, height);
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
        }
    }
}
