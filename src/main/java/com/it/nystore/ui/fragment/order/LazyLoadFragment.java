/*
 * The two flags track the view and the load. Every trigger, whether view creation or a visibility
 * change, goes through isCanLoadData, so the same check decides both paths whichever comes first.
 */
package com.it.nystore.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A pager page that loads its data only when it is shown: lazyLoad() runs each time the page
 * becomes visible (setUserVisibleHint, as a FragmentPagerAdapter calls it) once its view exists,
 * and stopLoad() when a loaded page is hidden. A page outside a pager counts as visible.
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * The view of the page exists.
     */
    private boolean isInit = false;
    /**
     * lazyLoad() ran since the page last became visible.
     */
    private boolean isLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setContentView(), container, false);
        // Bound before finishCreateView, so the subclass can use its ButterKnife fields there.
        ButterKnife.bind(this, view);
        isInit = true;
        finishCreateView(view);
        // A visibility hint that came before the view existed was ignored, so it is checked again
        // here; the first page of a pager loads this way.
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Loads the page when it is visible with its view made; stops a loaded page that is hidden.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            showText();
            lazyLoad();
            isLoad = true;
        } else if (isLoad) {
            stopLoad();
            isLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a rebuilt view load again. It also keeps a hint that arrives
        // while no view exists from calling the subclass.
        isInit = false;
        isLoad = false;
    }

    /**
     * The layout of the page; called once for each view made.
     */
    protected abstract int setContentView();

    /**
     * Called with the new view after its fields are bound.
     */
    protected abstract void finishCreateView(View view);

    /**
     * Loads the page's data; called each time the page becomes visible.
     */
    protected abstract void lazyLoad();

    /**
     * Called when a loaded page is hidden.
     */
    protected void stopLoad() {
    }

    /**
     * Called when the page becomes visible, just before lazyLoad().
     */
    protected void showText() {
    }
}
