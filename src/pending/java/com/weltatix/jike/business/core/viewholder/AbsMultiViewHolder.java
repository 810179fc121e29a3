/*
 * Wraps a second JViewHolder built on the same itemView and forwards binding, payload and
 * attach/detach calls to it, passing the dto's entity rather than the dto itself. delegateFactory
 * creates the delegate lazily on first use, so a holder built without a factory forwards nothing.
 */
package com.weltatix.jike.business.core.viewholder;

import android.view.View;

import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.data.base.MultiTypeDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public abstract class AbsMultiViewHolder<T extends MultiTypeDto> extends JViewHolder<T> {
    /**
     * Left null by the two-argument constructor, in which case getDelegate returns null and every
     * forwarding step is skipped.
     */
    protected ViewHolderFactory<View, ViewHolderHost, JViewHolder> delegateFactory;
    private JViewHolder delegate;

    public AbsMultiViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    public AbsMultiViewHolder(View itemView, ViewHolderHost host, ViewHolderFactory<View, ViewHolderHost, JViewHolder> delegateFactory) {
        this(itemView, host);
        this.delegateFactory = delegateFactory;
    }


    @Override
    public void bindData(T dto, int position) {
        JViewHolder delegate = getDelegate();
        // dto itself must be non-null. A null entity skips the delegate and leaves its views as
        // last bound.
        if (delegate != null && dto.entity() != null) {
            delegate.bindData(dto.entity(), position);
            delegate.setItem(dto.entity());
        }

    }


    protected JViewHolder getDelegate() {
        // The delegate is built at most once, and any forwarding call may trigger it. onBind runs
        // before setParent, and both run before the delegate is first returned.
        if (delegate == null && delegateFactory != null) {
            delegate = delegateFactory.create(itemView, getHost());
            delegate.onBind();
            delegate.setParent(this);
        }
        return delegate;
    }

    @Override
    public void onPayload(int what, Object arg) {
        super.onPayload(what, arg);
        final JViewHolder delegate = getDelegate();
        if (delegate != null) {
            delegate.onPayload(what, arg);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        JViewHolder delegate = getDelegate();
        if (delegate != null) {
            delegate.onAttach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        JViewHolder delegate = getDelegate();
        if (delegate != null) {
            delegate.onDetach();
        }
    }
}
