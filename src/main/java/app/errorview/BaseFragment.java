/*
 * Base for fragments that logs each lifecycle callback it overrides under the "FragLifeCycle" tag,
 * using the subclass's simple name, and keeps the Activity it was attached to. That Activity is
 * resolved in onAttach and backs getCoreActivity, getContext and the post helpers, so those reach
 * the CoreActivity only after attachment. setUserVisibleHint records the visibility flag, passes
 * changes to onVisibilityChanged only while the fragment is added, and logs the new state lazily.
 */
package app.errorview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.weltatix.jike.library.mod_scaffold.CoreActivity;

import app.logging.LogForest;
import app.util.ContextUtils;
import functional.Consumer;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach from the attaching context. It is null until then, so getCoreActivity
     * returns null and post calls do nothing.
     */
    private Activity activity;
    /**
     * Last value passed to setUserVisibleHint, and false until the first call.
     */
    private boolean userVisible;

    private String describeVisibility(boolean state) {
        return getClass().getSimpleName() + " visible " + state;
    }

    /**
     * The cast is unchecked at compile time. A non-null activity that is not a CoreActivity throws
     * ClassCastException, and a null one returns null.
     */
    public CoreActivity getCoreActivity() {
        return (CoreActivity) activity;
    }

    public Context getContext() {
        // Prefers the attached CoreActivity and falls back to the framework context, which is null
        // when the fragment is not attached.
        return getCoreActivity() != null ? getCoreActivity() : super.getContext();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is the first callback that receives the context, so the Activity is resolved here.
        // Every method that reads activity depends on this step.
        activity = ContextUtils.getActivity(context);
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());

    }

    @Override
    public void onPause() {
        super.onPause();
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());

    }

    @Override
    public void onResume() {
        super.onResume();
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(getClass().getSimpleName());
    }

    protected final boolean isFragmentAdded() {
        return isAdded();
    }

    public boolean getUserVisible() {
        return userVisible;
    }

    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        this.userVisible = visible;
        // The flag is stored even when the fragment is not added, but the callback runs only once
        // it is added. A hint set before attachment is therefore readable through getUserVisible
        // but is not delivered to onVisibilityChanged by this call.
        if (isFragmentAdded()) {
            onVisibilityChanged(visible);
        }
        // The message is passed as a lambda, so the string is built only if the logger invokes it.
        LogForest.INSTANCE.tag("FragLifeCycle").verbose(() -> describeVisibility(visible));
    }

    // fragment 已添加时，可见性变化的回调
    protected void onVisibilityChanged(boolean isVisibleToUser) {

    }

    public void post(Runnable run) {
        // A zero delay goes through postDelayed, so it gets the same null check.
        postDelayed(run, 0);
    }

    public void postDelayed(Runnable run, long delay) {
        // Before attachment there is no CoreActivity, so the runnable is dropped without being
        // queued.
        if (getCoreActivity() == null) {
            return;
        }
        getCoreActivity().postDelayed(run, delay);
    }

    protected final void consumeArguments(Consumer<Bundle> consume) {
        // The consumer runs only when arguments were set. With no arguments it is not called, so
        // it needs no null handling.
        if (getArguments() != null) {
            consume.accept(getArguments());
        }
    }

    public final BaseFragment self() {
        return this;
    }
}
