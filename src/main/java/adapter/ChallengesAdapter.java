/*
 * RecyclerView adapter whose rows describe themselves: each ListItem gives its layout resource as
 * the view type, creates its own holder and binds it. Filtering runs through a main-looper
 * handler. filterItems keeps the unfiltered rows in originalItems and posts them; handleMessage
 * drops header rows, keeps the rows that pass filterText and rebuilds headers with withHeaders
 * when headersShown is set. updateDataSet replaces the rows and discards that base list. Holders
 * receive this adapter when they are created, and onItemClick forwards a position to
 * clickListener.
 */
package adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapters.AffirmationActionListener;
import items.FilterableItem;
import items.HeaderItem;
import items.ListItem;

/**
 * The list adapter of the app's screens. Its rows are ListItems, each bringing its layout and
 * holder; once headers are shown, a row's section header is shown above the first row of the
 * section. The listener given at construction receives the row clicks when it is an
 * AffirmationActionListener.
 */
public final class ChallengesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Message of handler that filters the rows it carries with filterText. */
    public static final int MSG_FILTER = 2;

    /** The rows shown, headers included. */
    public List<ListItem> items;
    /** The rows before filtering; null until a filter is applied. */
    public List<ListItem> originalItems;
    /**
     * Read when the posted filter runs, not when it is set. A null value or one whose toString is
     * empty lets every non-header row pass.
     */
    public Serializable filterText;
    /**
     * Bound to the main looper, so filter results replace items and notify RecyclerView on the UI
     * thread.
     */
    public final Handler handler;
    /**
     * Set while attached and null otherwise; DelayedAdapterAction checks it before scrolling.
     */
    public RecyclerView recyclerView;
    /**
     * Within this class it is only ever set to true, never cleared.
     */
    public boolean headersShown;
    /**
     * Only the latest AffirmationActionListener given to addListener; other listener types are
     * ignored.
     */
    public AffirmationActionListener clickListener;
    /** The last row seen for each view type, which creates the holders of that type. */
    private final SparseArray<ListItem> typeItems = new SparseArray<>();

    public ChallengesAdapter(List<? extends ListItem> items, Object listener, boolean stableIds) {
        // Copies the list, so later changes to the caller's list do not show here; null gives an
        // empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        // this::handleMessage acts as the Handler.Callback, so MSG_FILTER messages are handled by
        // this adapter.
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        if (stableIds) {
            // With stable ids, RecyclerView uses getItemId, which is each row's hashCode.
            setHasStableIds(true);
        }
        addListener(listener);
    }

    /** Redraws every item, e.g. after the rows' data changed in place. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void addListener(Object listener) {
        if (listener instanceof AffirmationActionListener) {
            clickListener = (AffirmationActionListener) listener;
        }
    }

    public void removeListener(Object listener) {
        // Clears only when the same instance is passed, so removing any other listener keeps the
        // current one.
        if (listener != null && listener == clickListener) {
            clickListener = null;
        }
    }

    public boolean onItemClick(int position) {
        // False when no listener is set; otherwise it returns whatever the listener reports.
        return clickListener != null && clickListener.onItemClick(position);
    }

    public ListItem getItem(int position) {
        // An out-of-range position, such as -1 or size(), returns null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setDisplayHeadersAtStartUp(boolean displayHeaders) {
        // False is ignored: this call can switch headers on but never off.
        if (displayHeaders) {
            headersShown = true;
        }
    }

    /** Shows the header of each section above its first row. */
    public void showAllHeaders() {
        headersShown = true;
        // Runs over the current rows. withHeaders keeps each header only once, so a second call
        // adds no duplicates.
        items = withHeaders(items);
        notifyDataSetChanged();
    }

    /** Replaces the rows; any filter is dropped. */
    public void updateDataSet(List<? extends ListItem> newItems) {
        // Dropping the base list makes the next filterItems start from these new rows instead of
        // the old ones.
        originalItems = null;
        List<ListItem> rows = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        // Headers are rebuilt only if they were switched on earlier; otherwise the rows are shown
        // as given.
        items = headersShown ? withHeaders(rows) : rows;
        notifyDataSetChanged();
    }

    public void addItem(ListItem item) {
        // Appended as is, with no header inserted for it here.
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /** Removes the row only; the caller notifies the change. */
    public void removeItem(int position) {
        // An out-of-range position is ignored without an error.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
        }
    }

    public void clear() {
        // The count is taken before clearing, so the removal notice covers every former row.
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void setFilter(Serializable filter) {
        // Only stores the value; nothing is filtered again until filterItems runs.
        filterText = filter;
    }

    /** Filters the rows with filterText, starting each time from the unfiltered rows. */
    public void filterItems() {
        // The first filter keeps the current rows as the base and later calls reuse them. For
        // example, narrowing "ab" to "abc" still starts from all the rows, not from the "ab"
        // result.
        if (originalItems == null) {
            originalItems = items;
        }
        // Any filter still pending is dropped, so during quick typing only the latest request
        // runs.
        handler.removeMessages(MSG_FILTER);
        // The base list travels in the message object, while filterText is read only when the
        // message is handled.
        handler.sendMessage(Message.obtain(handler, MSG_FILTER, originalItems));
    }

    private boolean handleMessage(Message message) {
        // Any other message code returns false, so the Handler handles it itself.
        if (message.what != MSG_FILTER) {
            return false;
        }
        List<?> unfiltered = (List<?>) message.obj;
        List<ListItem> rows = new ArrayList<>();
        boolean noFilter = filterText == null || filterText.toString().isEmpty();
        for (Object row : unfiltered) {
            // Headers are skipped here and rebuilt from the rows that are kept, so a section with
            // no matching rows loses its header.
            if (row instanceof HeaderItem) {
                continue;
            }
            // While a filter is active, rows that are not FilterableItems are dropped.
            if (noFilter || (row instanceof FilterableItem && ((FilterableItem) row).filter(filterText))) {
                rows.add((ListItem) row);
            }
        }
        // items becomes a new list, and originalItems stays the unfiltered base for the next
        // filter.
        items = headersShown ? withHeaders(rows) : rows;
        notifyDataSetChanged();
        return true;
    }

    /** The rows with each section's header before its first row, each header once. */
    private static List<ListItem> withHeaders(List<ListItem> rows) {
        List<ListItem> out = new ArrayList<>();
        Set<HeaderItem> shown = new HashSet<>();
        for (ListItem row : rows) {
            if (row instanceof HeaderItem) {
                // Set.add returns false for a header already placed, so a header row that appears
                // twice is kept once.
                if (shown.add((HeaderItem) row)) {
                    out.add(row);
                }
                continue;
            }
            HeaderItem header = row == null ? null : row.getHeader();
            // A header goes in just before the first row that names it. For example, rows A1, A2
            // and B1 with headers A and B give A, A1, A2, B, B1, and a later A3 gets no second A.
            if (header != null && shown.add(header)) {
                out.add(header);
            }
            out.add(row);
        }
        return out;
    }

    // The names the screens call some of these members by.

    public void update(List<? extends ListItem> newItems) {
        // Same as updateDataSet, like the other aliases below.
        updateDataSet(newItems);
    }

    public void updateItems(List<? extends ListItem> newItems) {
        updateDataSet(newItems);
    }

    public void setHeadersShown(boolean displayHeaders) {
        setDisplayHeadersAtStartUp(displayHeaders);
    }

    public void setHeadersEnabled(boolean displayHeaders) {
        setDisplayHeadersAtStartUp(displayHeaders);
    }

    public void expandItems() {
        showAllHeaders();
    }

    public void refreshHeaders() {
        showAllHeaders();
    }

    public void setupItems() {
        showAllHeaders();
    }

    public void setupAdapter() {
        showAllHeaders();
    }

    public void detachFragment(Object listener) {
        removeListener(listener);
    }

    public void release() {
        clear();
    }

    /** Rows keep no selection state in this adapter, so only false is meaningful. */
    public void setSelectable(boolean selectable) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        int type = item.getLayoutRes();
        // The layout id is used as the view type, and the row is remembered under it because
        // onCreateViewHolder receives only the type.
        typeItems.put(type, item);
        return type;
    }

    @Override
    public long getItemId(int position) {
        ListItem item = getItem(position);
        // NO_ID for a position that has no row.
        return item != null ? item.hashCode() : RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Normally filled by getItemViewType just before this call. The scan of items is a
        // fallback, and an unknown type throws IllegalStateException.
        ListItem item = typeItems.get(viewType);
        if (item == null) {
            for (ListItem row : items) {
                if (row.getLayoutRes() == viewType) {
                    item = row;
                    break;
                }
            }
        }
        if (item == null) {
            throw new IllegalStateException("No row for view type " + viewType);
        }
        // viewType is a layout resource id, so it is inflated directly; passing false for
        // attachToRoot leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return item.createViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sends the two-argument bind through the payload version with an empty list, so ListItem
        // has only one bind path.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        items.get(position).bindViewHolder(holder, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        recyclerView = null;
    }
}
