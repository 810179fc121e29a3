/*
 * Adapter that picks an ItemBinder for each item by the item's runtime class and lets it create
 * and bind the view holder. When isAutoLoadEnabled() returns true, view type, creation and binding
 * go through this adapter's registry; otherwise they defer to the superclass. The view type is a
 * registration index plus a resolver offset, and the binder is later fetched by that same number.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.BaseViewHolder;
import com.weltatix.jike.library.mod_scaffold.recyclerview.BaseLoadMoreAdapter;
import app.logging.LogForest;
import app.util.ContextUtils;

import kotlin.jvm.functions.Function0;

public abstract class MultiTypeRecyclerAdapter<DATA, VH extends BaseViewHolder<DATA>> extends BaseLoadMoreAdapter<DATA, VH> {
  /**
   * Per-adapter registry whose indices are the view types this adapter reports.
   */
  private final TypeRegistry registry = new DefaultTypeRegistry();
  protected LayoutInflater inflater;

  public MultiTypeRecyclerAdapter(Class<VH> viewHolderClass) {
    super(viewHolderClass);
  }

  @Override
  protected boolean hasCustomViewType() {
    return isAutoLoadEnabled();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    // Shared binders are copied only when auto-load is on, since only then does the adapter
    // consult its registry.
    if (isAutoLoadEnabled()) {
      registerUnregisteredTypes();
    }
    super.onAttachedToRecyclerView(recyclerView);
  }

  private void registerUnregisteredTypes() {
    for (int i = 0; i < BinderRegistry.getDataClasses().size(); i++) {
      Class dataClass = BinderRegistry.getDataClasses().get(i);
      ItemBinder binder = BinderRegistry.getBinders().get(i);
      // A class this adapter registered itself keeps its own binder; only missing classes are
      // taken from the shared registry.
      if (!registry.getDataClasses().contains(dataClass)) {
        registerType(dataClass, binder);
      }
    }
  }

  public final void registerType(
      Class<? extends DATA> dataClass,
      ItemBinder<DATA, ?> binder) {
    registerTypeWithResolver(dataClass, binder, new DefaultTypeResolver<DATA>());
  }

  public final <T> void registerTypeWithResolver(
      Class<? extends T> dataClass,
      ItemBinder<T, ?> binder,
      TypeResolver<T> resolver) {
    registry.register(dataClass, binder, resolver);
  }

  public final <T> void unregisterType(Class<? extends T> dataClass) {
    registry.unregister(dataClass);
  }

  private ItemBinder getBinder(int viewType) {
    return registry.getBinder(viewType);
  }

  @Override
  public int getCustomViewType(int position) {
    if (!isAutoLoadEnabled()) return super.getCustomViewType(position);

    // -1 stands for no item type, for an empty list or a negative position.
    if (isDataEmpty()) return -1;

    if (position < 0) return -1;

    DATA data = getItem(position);

    return resolveViewType(position, data);
  }

  private int resolveViewType(final int position, final DATA data) throws ContextClassMismatchException {
    int index = registry.getTypeIndex(data.getClass());

    if (index != -1) {
      @SuppressWarnings({"unchecked", "rawtypes"})
      TypeResolver<DATA> typeResolver = (TypeResolver) registry.getTypeResolver(index);

      // Example: a class at index 2 with the default resolver gets view type 2, the same number
      // later passed to getBinder.
      return index + typeResolver.resolveType(position, data);
    }

    LogForest.INSTANCE.warn(null, new Function0<String>() {
      @Override
      public String invoke() {
        return "data unknown " + data.getClass().getCanonicalName() + "  " + position;
      }
    });

    // Built before the fallback check so the same exception is either logged when a fallback
    // applies or thrown otherwise.
    ContextClassMismatchException e = new ContextClassMismatchException(
        ContextUtils.unwrapContext(recyclerView.getContext()), data.getClass());

    // fall back to a registered type instead of crashing, if the subclass provides one
    Class<?> fallbackClass = getFallbackDataClass();

    if (fallbackClass != null) {
      int fallbackIndex = registry.getTypeIndex(fallbackClass);

      // The fallback is used only if its class, or one of its supertypes, is itself registered;
      // otherwise the mismatch is thrown.
      if (fallbackIndex != -1) {
        LogForest.INSTANCE.error(null, e);
        return fallbackIndex;
      }
    }

    throw e;
  }

  /**
   * Subclasses may return a registered class whose view type stands in for unknown items; null
   * turns the fallback off.
   */
  protected Class<?> getFallbackDataClass() {
    return null;
  }

  @Override
  protected void bindItem(VH holder, int position) {
    if (!isAutoLoadEnabled()) {
      super.bindItem(holder, position);
      return;
    }

    DATA data = getItem(position);
    // The view type is recomputed from the item, so binding uses the same lookup, fallback and
    // exception as getCustomViewType.
    int viewType = resolveViewType(position, data);
    @SuppressWarnings({"unchecked", "rawtypes"})
    ItemBinder<DATA, VH> binder = getBinder(viewType);

    binder.bindViewHolder(holder, data, position);
  }

  @Override
  protected VH createCustomViewHolder(ViewGroup parent, int viewType) {
    if (!isAutoLoadEnabled()) return super.createCustomViewHolder(parent, viewType);

    // Created from the first parent's context and reused for every later holder.
    if (inflater == null) {
      inflater = LayoutInflater.from(parent.getContext());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    ItemBinder<DATA, VH> binder = getBinder(viewType);

    // The adapter itself is handed to the new holder as its FeedHost.
    return binder.createViewHolder(inflater, parent, this);
  }
}
