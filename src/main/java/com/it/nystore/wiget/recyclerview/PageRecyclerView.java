package com.it.nystore.wiget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分页网格：shows its items in pages of rows x columns, read row by row, and scrolls sideways one
 * whole page at a time. A PageIndicatorView given to setIndicator shows the pages.
 * Rows come from the caller's CallBack through the inner PageAdapter, created as
 * {@code pageRecyclerView.new PageAdapter(list, callBack)}.
 */
public class PageRecyclerView extends RecyclerView {

    private int spanRow = 1;
    private int spanColumn = 1;
    /**
     * 每个Item之间的间隔(像素)
     */
    private int pageMargin = 0;
    private int totalPage = 0;
    private int currentPage = 0;
    /**
     * Width of one page, taken from the width the view is measured with.
     */
    private int pageWidth = 0;
    /**
     * Horizontal offset scrolled so far, in pixels.
     */
    private int scrollX = 0;
    /**
     * Distance dragged since the finger went down; a drag over a quarter page turns the page.
     */
    private int slideDistance = 0;
    /**
     * Direction of the last fling (1 next page, -1 previous page, 0 none).
     */
    private int flingDirection = 0;
    private PageIndicatorView mIndicatorView;

    public PageRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(new GridLayoutManager(getContext(), spanRow, GridLayoutManager.HORIZONTAL, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setIndicator(PageIndicatorView indicatorView) {
        this.mIndicatorView = indicatorView;
    }

    /**
     * @param rows    行数
     * @param columns 列数
     */
    public void setPageSize(int rows, int columns) {
        this.spanRow = rows > 0 ? rows : 1;
        this.spanColumn = columns;
        setLayoutManager(new GridLayoutManager(getContext(), spanRow, GridLayoutManager.HORIZONTAL, false));
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        scrollX = 0;
        slideDistance = 0;
        currentPage = 0;
        totalPage = -1;
        super.setAdapter(adapter);
        scrollToPosition(0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED) {
            pageWidth = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollX += dx;
        if (getScrollState() == SCROLL_STATE_DRAGGING) {
            slideDistance += dx;
        }
    }

    /**
     * A fling does not run freely: it only says which way to turn the page when the drag ends.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        flingDirection = velocityX > 0 ? 1 : (velocityX < 0 ? -1 : 0);
        return false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            slideDistance = 0;
            flingDirection = 0;
        } else if (state == SCROLL_STATE_IDLE) {
            int page = currentPage;
            if (flingDirection != 0) {
                page = currentPage + flingDirection;
            } else if (Math.abs(slideDistance) > getPageStep() / 4) {
                page = currentPage + (slideDistance > 0 ? 1 : -1);
            }
            slideDistance = 0;
            flingDirection = 0;
            if (page > totalPage - 1) {
                page = totalPage - 1;
            }
            if (page < 0) {
                page = 0;
            }
            currentPage = page;
            if (mIndicatorView != null) {
                mIndicatorView.setSelectedPage(currentPage);
            }
            // The last page stops where the list can scroll no further, which can fall short of a
            // whole step (a width the columns don't divide, a list wider than its page).
            int dx = Math.min(currentPage * getPageStep(), computeHorizontalScrollRange() - computeHorizontalScrollExtent()) - scrollX;
            if (dx != 0) {
                smoothScrollBy(dx, 0);
            }
        }
    }

    /**
     * Width one page takes in the list: the column width times the columns.
     */
    private int getPageStep() {
        return spanColumn > 0 ? pageWidth / spanColumn * spanColumn : pageWidth;
    }

    private void updateTotalPage(int pages) {
        if (pages != totalPage) {
            totalPage = pages;
            if (currentPage > totalPage - 1) {
                currentPage = Math.max(totalPage - 1, 0);
            }
            if (mIndicatorView != null) {
                mIndicatorView.initIndicator(totalPage);
                mIndicatorView.setSelectedPage(currentPage);
            }
        }
    }

    public class PageAdapter extends Adapter<ViewHolder> {

        private List<?> dataList;
        private CallBack mCallBack;

        public PageAdapter(List<?> dataList, CallBack callBack) {
            this.dataList = dataList;
            this.mCallBack = callBack;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = mCallBack.onCreateViewHolder(parent, viewType);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams layoutParams = params instanceof LayoutParams
                    ? (LayoutParams) params
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each column takes an equal share of the page; the margin is split on both sides.
            layoutParams.width = pageWidth / spanColumn - pageMargin;
            layoutParams.leftMargin = pageMargin / 2;
            layoutParams.rightMargin = pageMargin - pageMargin / 2;
            holder.itemView.setLayoutParams(layoutParams);
            return holder;
        }

        /**
         * The grid fills each page column by column; the position is turned into the index of
         * the item that reads row by row at that place. Places past the end of the list stay
         * empty.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int perPage = spanRow * spanColumn;
            int page = position / perPage;
            int indexInPage = position % perPage;
            int column = indexInPage / spanRow;
            int row = indexInPage % spanRow;
            int index = page * perPage + row * spanColumn + column;
            if (index < dataList.size()) {
                holder.itemView.setVisibility(View.VISIBLE);
                mCallBack.onBindViewHolder(holder, index);
            } else {
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            int perPage = spanRow * spanColumn;
            int pages = perPage > 0 ? (dataList.size() + perPage - 1) / perPage : 0;
            updateTotalPage(pages);
            return pages * perPage;
        }
    }

    public interface CallBack {
        /**
         * 创建VieHolder
         */
        ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * 绑定数据到ViewHolder，position为数据在列表中的下标
         */
        void onBindViewHolder(ViewHolder holder, int position);
    }
}
