/*
 * Base fragment that logs each lifecycle callback under the "FragLifeCycle" tag, remembers its
 * host activity from onAttach, and tracks the user-visible hint. setUserVisibleHint stores the
 * flag and, once the fragment is added, passes it to the onVisibilityChanged hook that subclasses
 * override. The remembered activity backs getContext and the delayed-post helpers when it is a
 * CoreActivity; otherwise getContext falls back to the platform context and the helpers do
 * nothing. Rx streams can be tied to this fragment through bindAutoDispose.
 */
package com.weltatix.jike.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.core.callback.BundleCallback;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.library.mod_scaffold.CoreActivity;
import app.util.ContextUtils;
import app.util.RxUtils;
import com.uber.autodispose.AutoDisposeConverter;


public abstract class CoreFragment extends Fragment {
    /**
     * Alive means added to an activity, so visibility changes that arrive before that are stored
     * but not dispatched.
     */
    protected final boolean isAlive() {
        return isAdded();
    }

    /**
     * Set in onAttach from the attach context and not cleared in onDetach, so it still holds the
     * last host after detach.
     */
    private Activity coreActivity;
    private boolean userVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        coreActivity = ContextUtils.getActivity(context);
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName());
    }

    /**
     * Runs the callback only when arguments exist, so subclasses need no null check; with no
     * arguments nothing is called.
     */
    protected final void consumeArguments(final BundleCallback<Bundle> callback) {
        if (getArguments() != null) {
            callback.call(getArguments());
        }
    }

    /**
     * Final so the stored flag and the hook cannot be bypassed; subclasses react in
     * onVisibilityChanged instead.
     */
    @Override
    final public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // A hint set before the fragment is added only updates userVisible and does not reach the
        // hook.
        if (isAlive()) {
            onVisibilityChanged(isVisibleToUser);
        }
        Logger.tag("FragLifeCycle").log(getClass().getSimpleName() + " visible %s", isVisibleToUser);
    }

    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public CoreActivity getCoreActivity() {
        // Null when the host activity is not a CoreActivity (an older screen's page).
        return coreActivity instanceof CoreActivity ? (CoreActivity) coreActivity : null;
    }

    @Override
    public Context getContext() {
        // Uses the CoreActivity host first; otherwise the framework context, which is null while
        // the fragment is not attached.
        return getCoreActivity() != null ? getCoreActivity() : super.getContext();
    }

    /**
     * Drops the runnable without running it when the host is not a CoreActivity.
     */
    public void postDelayed2(Runnable runnable, long delayMills) {
        if (getCoreActivity() != null) {
            getCoreActivity().postDelayed(runnable, delayMills);
        }
    }

    public void removeCallbacks2(final Runnable runnable) {
        if (getCoreActivity() != null) {
            getCoreActivity().removeCallbacks(runnable);
        }
    }

    /**
     * Delegates to RxUtils.bindUntilDestroy with this fragment as the lifecycle owner.
     */
    protected <T> AutoDisposeConverter<T> bindAutoDispose() {
        return RxUtils.bindUntilDestroy(this);
    }

}
